/*
 * Stand-in for the device-ID and risk SDK, whose risk service can't be reached from here. It keeps
 * what the app hands it and judges the device locally: an emulator build (fingerprint starting
 * with "generic") is a risk, result 403; any other device is normal, result 200.
 */
package com.melvilia.dyid.sdk.openapi;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public class DyIdApi {

    private static final DyIdApi API = new DyIdApi();

    public String appId;
    public String oaid;

    public static DyIdApi getApi() {
        return API;
    }

    public void init(Context context, String appId, String appKey) {
        this.appId = appId;
    }

    public void setOAID(Context context, String oaid) {
        this.oaid = oaid;
    }

    /**
     * Answers on the main thread, as a call that succeeded (code 200).
     */
    public void checkRisk(OnRiskCallback callback) {
        int result = Build.FINGERPRINT.startsWith("generic") ? 403 : 200;
        new Handler(Looper.getMainLooper()).post(() -> callback.onRiskCallback(200, result));
    }
}
