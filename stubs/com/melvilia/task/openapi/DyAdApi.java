/*
 * Stand-in for the ad SDK's entry point. It keeps what the app hands it; the SDK's pages, which
 * call the pay interceptor with each URL they open, are not part of it.
 */
package com.melvilia.task.openapi;

import android.content.Context;

public class DyAdApi {

    private static final DyAdApi API = new DyAdApi();

    public String appId;
    public String appKey;
    public String channel;
    public OnPayInterceptorCallback payInterceptorCallback;

    public static DyAdApi getDyAdApi() {
        return API;
    }

    public void init(Context context, String appId, String appKey, String channel) {
        this.appId = appId;
        this.appKey = appKey;
        this.channel = channel;
    }

    public void setOnPayInterceptorCallback(OnPayInterceptorCallback callback) {
        payInterceptorCallback = callback;
    }
}
