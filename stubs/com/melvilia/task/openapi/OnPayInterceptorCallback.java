/*
 * Stand-in for the ad SDK's pay interceptor callback.
 */
package com.melvilia.task.openapi;

import android.app.Activity;

public interface OnPayInterceptorCallback {
    boolean payInterceptorWithUrl(Activity activity, String url);
}
