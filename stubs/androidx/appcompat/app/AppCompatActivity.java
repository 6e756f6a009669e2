/*
 * Stand-in for AndroidX AppCompat's AppCompatActivity. The library is a tree of AARs with resources
 * that this Maven build does not link; the app only extends the class.
 */
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Empty here, unlike AndroidX, where it extends FragmentActivity and adds the support action bar
 * and theme handling.
 */
public class AppCompatActivity extends Activity {
}
