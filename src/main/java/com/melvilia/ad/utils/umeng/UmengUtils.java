/*
 * Starts Umeng analytics with the fixed app key, the build's umengChannel value and the phone
 * device type, and passes null as the push secret. After launch AppTest expects the channel to
 * read "hongbaoshike".
 */
package com.melvilia.ad.utils.umeng;

import android.content.Context;

import com.melvilia.ad.BuildConfig;
import com.umeng.commonsdk.UMConfigure;

public class UmengUtils {

    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";

    public static void init(Context context) {
        UMConfigure.init(context, UMENG_APP_KEY, BuildConfig.umengChannel, UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
