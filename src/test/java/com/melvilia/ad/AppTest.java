/*
 * Robolectric tests drive the app the way a phone would: they launch the manifest's launcher
 * activity, start the check screen with its extras, fake a system "oaid" setting or an emulator
 * fingerprint, then read what the stubbed SDKs kept. Most assertions read the public fields those
 * stubs fill. DyIdApi and DyAdApi are singletons and PayTask.resultCode is static, so tests that
 * change them set them back (api.oaid = null, the finally block), otherwise the values would leak
 * into later tests.
 */
package com.melvilia.ad;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.melvilia.dyid.sdk.openapi.DyIdApi;
import com.melvilia.task.openapi.DyAdApi;
import com.melvilia.task.openapi.OnPayInterceptorCallback;
import com.telroza.task.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Robolectric builds this application from the manifest for each test and has already run its
     * onCreate once before the test body starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the manifest's launcher activity, as the phone's home screen does. */
    @SuppressWarnings("unchecked")
    private Activity launch() throws Exception {
        // Resolving the MAIN/LAUNCHER intent from the manifest, rather than naming MainActivity,
        // makes the tests also cover the manifest's launcher entry.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<Activity> launcher = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so everything onCreate
        // starts has already happened when this returns.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private CheckActivity check(String errorCode, String message) {
        // A null message is stored as a null extra, which is how the tests reach the check
        // screen's default text.
        Intent intent = new Intent(app, CheckActivity.class).putExtra("errorCode", errorCode).putExtra("message", message);
        return Robolectric.buildActivity(CheckActivity.class, intent).setup().get();
    }

    @Test
    public void launchStartsSdksAndStaysOnNormalDevice() throws Exception {
        Activity main = launch();
        assertTrue(main instanceof MainActivity);
        assertSame(app, AdApp.getApp());
        assertEquals("hongbaoshike", UMConfigure.channel);
        // The ad SDK's app id and channel come from BuildConfig.APP_ID and the flavor name when
        // the manifest's dy-task-* values are left unfilled.
        assertEquals(BuildConfig.APP_ID, DyAdApi.getDyAdApi().appId);
        assertEquals(BuildConfig.FLAVOR, DyAdApi.getDyAdApi().channel);
        assertNotNull(DyIdApi.getApi().appId);
        assertFalse(main.isFinishing());
        // No activity was started, so on a normal fingerprint the risk result (200 in the stub)
        // leaves the launch screen in place.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void filledManifestIdsReachAdSdk() {
        // getInternalMutablePackageInfo returns the live package info that getApplicationInfo
        // reads, so these puts act as if written in the manifest.
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        meta.putString("dy-task-appId", "app-1");
        meta.putString("dy-task-appKey", "key-1");
        meta.putString("dy-task-channel", "store");
        // Running onCreate again makes the app read the three dy-task-* keys again and pass them
        // to DyAdApi.init.
        app.onCreate();
        assertEquals("app-1", DyAdApi.getDyAdApi().appId);
        assertEquals("key-1", DyAdApi.getDyAdApi().appKey);
        assertEquals("store", DyAdApi.getDyAdApi().channel);
    }

    @Test
    public void checkScreenClosesOtherScreensButStaysOpen() throws Exception {
        Activity main = launch();
        CheckActivity check = check("403", null);
        assertTrue(main.isFinishing());
        assertFalse(check.isFinishing());
    }

    @Test
    public void oaidReachesRiskSdkOnlyWhenDeviceHasOne() {
        DyIdApi api = DyIdApi.getApi();
        // The singleton may still hold a value from an earlier onCreate, so it is cleared first.
        api.oaid = null;
        app.onCreate();
        // Waits past the 300 ms delay so that the delayed delivery also proves nothing arrives
        // without a device OAID.
        shadowOf(Looper.getMainLooper()).idleFor(300, MILLISECONDS);
        assertNull(api.oaid);

        Settings.Global.putString(app.getContentResolver(), "oaid", "oaid-1");
        app.onCreate();
        // With the setting present the OAID arrives synchronously inside onCreate; the stub calls
        // back before InitSdk returns.
        assertEquals("oaid-1", api.oaid);
        api.oaid = null;
        // A second delivery is posted 300 ms after onCreate: after clearing, 299 ms leaves null,
        // and the 300th millisecond sets "oaid-1" again.
        shadowOf(Looper.getMainLooper()).idleFor(299, MILLISECONDS);
        assertNull(api.oaid);
        shadowOf(Looper.getMainLooper()).idleFor(1, MILLISECONDS);
        assertEquals("oaid-1", api.oaid);
    }

    @Test
    public void payInterceptorTakesAlipayPagesAndToastsResult() throws Exception {
        // launch() gives a live Activity for the interceptor and runs the app start that registers
        // payInterceptorCallback.
        Activity main = launch();
        OnPayInterceptorCallback pay = DyAdApi.getDyAdApi().payInterceptorCallback;
        String alipay = "https://mclient.alipay.com/cashier/mobilepay.htm?order=1";
        assertTrue(pay.payInterceptorWithUrl(main, alipay));
        // With the stub's default 4000, the interceptor takes the Alipay page (returns true) and
        // toasts the code in parentheses before the failure text.
        assertEquals("(4000)订单支付失败", ShadowToast.getTextOfLatestToast());
        PayTask.resultCode = "9000";
        try {
            assertTrue(pay.payInterceptorWithUrl(main, alipay));
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restores the static default so later tests see 4000 again.
            PayTask.resultCode = "4000";
        }
    }

    @Test
    public void emulatorIsSentToCheckScreen() throws Exception {
        // A fingerprint starting with "generic" makes the DyIdApi stub judge the device 403.
        // Robolectric resets ShadowBuild after each test.
        ShadowBuild.setFingerprint("generic/sdk_phone64/emulator64:15/AP3A/1:user/release-keys");
        Activity main = launch();
        assertTrue(main.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CheckActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("403", next.getStringExtra("errorCode"));
    }

    @Test
    public void checkScreenShowsErrorAndOpensQQCustomerService() {
        CheckActivity check = check("403", null);
        // The text is "(" + errorCode + ")" followed by the message, or by the default
        // device-error text when the message is null.
        assertEquals("(403)设备异常", ((TextView) check.findViewById(R.id.device_problem_tv)).getText().toString());
        CheckActivity withMessage = check("503", "请求频繁");
        assertEquals("(503)请求频繁", ((TextView) withMessage.findViewById(R.id.device_problem_tv)).getText().toString());

        // Robolectric records the started intent without resolving it, so the no-QQ toast path is
        // not reached here.
        check.findViewById(R.id.kefu_tv).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("mqqwpa", started.getData().getScheme());
    }

    @Test
    public void backOnCheckScreenClosesEverything() throws Exception {
        CheckActivity check = check("403", null);
        // The check screen is opened before the launcher, which shows that back closes screens
        // started after it as well.
        Activity main = launch();
        check.onBackPressed();
        assertTrue(check.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void wechatEntryClosesAfterReply() {
        SendAuth.Resp resp = new SendAuth.Resp();
        // A user-cancel reply is used, so the test asserts only that the entry activity closes,
        // not what it does with a successful login.
        resp.errCode = SendAuth.Resp.ErrCode.ERR_USER_CANCEL;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // WeChat sends its reply the way the SDK sends messages, with its token beside it.
        MMessageActV2.send(app, args);
        Intent reply = shadowOf(app).getNextStartedActivity()
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // isFinishing right after setup shows the entry activity closed during creation rather
        // than staying open.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get().isFinishing());
    }
}
