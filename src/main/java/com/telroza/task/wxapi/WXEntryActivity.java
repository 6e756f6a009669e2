package com.telroza.task.wxapi;

import com.melvilia.ad.utils.wechat.WeiXinCallbackActivity;

/**
 * Reuses WeiXinCallbackActivity's behaviour unchanged under the wxapi entry class name.
 */
public class  WXEntryActivity extends WeiXinCallbackActivity {
}
