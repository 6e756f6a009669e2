/*
 * Stand-in for the OAID library. The device's advertising id is read from the system setting
 * Settings.Global "oaid"; without it the lookup fails.
 */
package com.melvilia.oaid.api;

import android.content.Context;
import android.provider.Settings;

public class DeviceID {

    public static void getOAID(Context context, IGetter getter) {
        String oaid = Settings.Global.getString(context.getContentResolver(), "oaid");
        if (oaid == null) {
            getter.onOAIDGetError(new IllegalStateException("OAID not supported on this device"));
        } else {
            getter.onOAIDGetComplete(oaid);
        }
    }
}
