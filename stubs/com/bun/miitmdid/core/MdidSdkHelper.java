/*
 * Stand-in for the MSA device-identifier SDK. The device's OAID is read from the system setting
 * Settings.Global "oaid"; without it the device reports no support.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    public static void InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        String oaid = Settings.Global.getString(context.getContentResolver(), "oaid");
        if (oaid == null) {
            listener.OnSupport(false, null);
        } else {
            listener.OnSupport(true, () -> oaid);
        }
    }
}
