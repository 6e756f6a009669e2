/*
 * Stand-in for Umeng's analytics SDK, which would send device data to its vendor's servers that no
 * run here may reach. It keeps the channel it is given.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static String channel;

    /**
     * Keeps only the channel here, unlike Umeng's SDK, which also uses the app key to start its
     * analytics.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.channel = channel;
    }
}
