/*
 * Two static helpers: one reads a string from the application's manifest meta-data, and the other
 * opens a QQ chat through the mqqwpa URL scheme, with a short toast as the fallback when no app
 * takes that scheme. Both take the caller's Context and keep no state beyond the fixed uin.
 */
package com.melvilia.ad.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class CommonUtils {

    /**
     * The uin spliced as-is into the chat URL's query. AppTest checks only the URL's mqqwpa
     * scheme, so the value is not tested.
     */
    private static final String QQ_KEFU_UIN = "YOUR_QQ_KEFU_UIN";

    /**
     * The application's manifest meta-data value of that name, or null when there is none.
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            // GET_META_DATA is needed because without that flag the returned ApplicationInfo
            // carries no metaData bundle.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Opens a QQ customer-service chat; without QQ installed the user is told so.
     */
    public static void startQQKeFuCRM(Context context) {
        String url = "mqqwpa://im/chat?chat_type=crm&uin=" + QQ_KEFU_UIN + "&version=1";
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("请先安装QQ");
        }
    }
}
