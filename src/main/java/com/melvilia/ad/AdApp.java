/*
 * Sets up the application process. On creation it initializes analytics, the task SDK and the ID
 * SDK, and records each created activity in a static list, except those whose class name contains
 * "CheckActivity". On Android 10 and later it starts OAID collection, and it installs a payment
 * interceptor that hands URLs to Alipay's PayTask and shows a toast for the result code. exit()
 * walks the static list to finish the tracked screens, so CheckActivity can close the rest of the
 * app while staying open itself.
 */
package com.melvilia.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.melvilia.ad.utils.CommonUtils;
import com.melvilia.ad.utils.MiitHelper;
import com.melvilia.ad.utils.ToastUtils;
import com.melvilia.ad.utils.umeng.UmengUtils;
import com.melvilia.dyid.sdk.openapi.DyIdApi;
import com.melvilia.oaid.api.DeviceID;
import com.melvilia.oaid.api.IGetter;
import com.melvilia.task.openapi.DyAdApi;
import com.melvilia.task.openapi.OnPayInterceptorCallback;

import java.util.ArrayList;
import java.util.List;

public class AdApp extends Application {

    /**
     * Holds the running Application instance for getApp(); it stays null until onCreate assigns
     * it.
     */
    private static AdApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;

        UmengUtils.init(this);
        // Credentials come from manifest meta-data first. Only appId is checked: when it is empty
        // or still contains the text "dy-task-", the BuildConfig values are used instead.
        // Otherwise apiKey and apiChannel are passed through as read.
        String apiId = CommonUtils.getAppMetaData(this, "dy-task-appId");
        String apiKey = CommonUtils.getAppMetaData(this, "dy-task-appKey");
        String apiChannel = CommonUtils.getAppMetaData(this, "dy-task-channel");
        if (TextUtils.isEmpty(apiId) || apiId.contains("dy-task-")) {
            DyAdApi.getDyAdApi().init(this, BuildConfig.APP_ID, BuildConfig.APP_KEY, BuildConfig.FLAVOR);
        }else{
            DyAdApi.getDyAdApi().init(this, apiId, apiKey, apiChannel);
        }
        DyIdApi.getApi().init(this,"YOUR_DYID_APP_ID","YOUR_DYID_APP_KEY");

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Log.i("json", "getname = " + activity.getClass().getName());
                // Activities whose class name contains "CheckActivity" are skipped, so exit()
                // never finishes the check screen that calls it.
                if (activity.getClass().getName().contains("CheckActivity")) return;
                activityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity.getClass().getName().contains("CheckActivity")) return;
                // Removing on destroy keeps finished activities out of the list. The same name
                // filter as in onActivityCreated keeps adding and removing symmetric.
                activityList.remove(activity);
            }
        });

        try {
            // OAID lookups run only on API 29 (Q) and later. Any exception thrown while creating
            // or starting the helpers is caught and printed, so startup continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {

                    @Override
                    public void OnIdsAvalid(String oaid) {
                        Log.i("json", "oaid = " + oaid);
                        DyIdApi.getApi().setOAID(getApplicationContext(), oaid);
                    }

                });
                Log.i("json", "oaid = 获取OAID");
                // Two sources are tried: the MiitHelper callback now and DeviceID after 300 ms.
                // Both hand their value to setOAID, so whichever non-empty result arrives last is
                // the one the ID SDK holds.
                miitHelper.getDeviceIds(this);
                getThirdOAIDDelay(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        DyAdApi.getDyAdApi().setOnPayInterceptorCallback(new OnPayInterceptorCallback() {
            @Override
            public boolean payInterceptorWithUrl(Activity activity, String url) {
                PayTask task = new PayTask(activity);
                // Returns PayTask's own boolean for whether the URL was taken over. The result
                // toast is posted through runOnUiThread so it is shown on the activity's UI thread
                // whatever thread delivers the callback.
                return task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel result) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result != null) {
                                    // A null result shows nothing and "9000" shows the success
                                    // toast. Each listed failure code gets its own message
                                    // prefixed by the code, and any other code, e.g. "7000", falls
                                    // through to the generic text "(7000)支付失败".
                                    if ("9000".equals(result.getResultCode())) {
                                        ToastUtils.showShort("支付成功");
                                    } else {
                                        // 判断resultCode 为非“9000”返回
                                        if ("8000".equals(result.getResultCode())) {
                                            ToastUtils.showShort("(" + result.getResultCode() + ")正在处理中");
                                        } else if ("4000".equals(result.getResultCode())) {
                                            ToastUtils.showShort("(" + result.getResultCode() + ")订单支付失败");
                                        } else if ("5000".equals(result.getResultCode())) {
                                            ToastUtils.showShort("(" + result.getResultCode() + ")重复请求");
                                        } else if ("6001".equals(result.getResultCode())) {
                                            ToastUtils.showShort("(" + result.getResultCode() + ")支付取消");
                                        } else if ("6002".equals(result.getResultCode())) {
                                            ToastUtils.showShort("(" + result.getResultCode() + ")网络连接出错");
                                        } else {
                                            ToastUtils.showShort("(" + result.getResultCode() + ")支付失败");
                                        }
                                    }

                                }
                            }
                        });
                    }
                });

            }
        });


    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static AdApp getApp() {
        return app;
    }


    /**
     * Static, so it outlives every individual activity; the lifecycle callbacks registered in
     * onCreate are what keep it current.
     */
    private static List<Activity> activityList = new ArrayList<>();

    public static void exit() {
        try {
            // Calls finish() on every tracked activity. Entries leave the list only when each
            // activity's onActivityDestroyed fires, and an exception ends the loop early and is
            // only printed.
            for (Activity activity : activityList) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the third-party OAID lookup 300 ms later on a Handler bound to the calling thread's
     * Looper, which is the main thread when called from onCreate. Empty results are ignored, so
     * they never clear a value already set, and errors are dropped.
     */
    public void getThirdOAIDDelay(Context context) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DeviceID.getOAID(context, new IGetter() {
                    @Override
                    public void onOAIDGetComplete(String result) {
                        Log.i("json", "oaid third = " + result);
                        if (TextUtils.isEmpty(result)) return;
                        DyIdApi.getApi().setOAID(getApplicationContext(), result);
                    }

                    @Override
                    public void onOAIDGetError(Exception e) {
                    }
                });
            }
        }, 300);
    }


}
