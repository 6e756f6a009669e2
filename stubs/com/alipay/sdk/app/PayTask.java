/*
 * Stand-in for Alipay's SDK, a billing service. It takes only Alipay pages and answers every
 * payment unpaid (result code 4000); the answer is changed by tests alone.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {

    public static String resultCode = "4000";

    public PayTask(Activity activity) {
    }

    public boolean payInterceptorWithUrl(String url, boolean showLoading, H5PayCallback callback) {
        String host = Uri.parse(url).getHost();
        if (host == null || !host.endsWith("alipay.com")) {
            return false;
        }
        callback.onPayResult(new H5PayResultModel(resultCode));
        return true;
    }
}
