/*
 * Passes itself to CheckActivity.riskControl from onCreate and does nothing else. AppTest shows
 * that on a normal device it stays open, and on an emulator fingerprint it finishes and the check
 * screen starts with errorCode 403.
 */
package com.melvilia.ad;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen: runs the device risk check as soon as the app opens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckActivity.riskControl(this);
    }
}
