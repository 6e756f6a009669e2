/*
 * Handles WeChat callbacks. onCreate creates the IWXAPI with the fixed app id and hands it the
 * launch intent. When that intent holds a WeChat message, the SDK calls back onReq or onResp.
 * Every path ends in finish(), so the screen never stays open, and the request or reply content is
 * not read.
 */
package com.melvilia.ad.utils.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives WeChat's requests and replies, then closes.
 */
public class WeiXinCallbackActivity extends Activity implements IWXAPIEventHandler {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Set in onCreate before handleIntent runs; handleIntent would fail on a null api if the order
     * changed.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument of createWXAPI is checkSignature, so WeChat's app signature is not
        // checked here.
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {
        // An intent that carries no WeChat message has nothing to wait for.
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    /**
     * The request is discarded; the activity only closes.
     */
    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
