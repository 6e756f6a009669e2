/*
 * Adapts the MSA identifier SDK to a single-method callback. getDeviceIds starts the SDK with this
 * object as its listener. The SDK answers through OnSupport, which forwards the OAID to the
 * AppIdsUpdater given at construction. When there is no supplier or the OAID is empty, the
 * listener is simply never called, so callers get no failure signal.
 */
package com.melvilia.ad.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Asks the device's MSA service for its OAID and hands a non-empty one to the listener.
 */
public class MiitHelper implements IIdentifierListener {

    private final AppIdsUpdater listener;

    public MiitHelper(AppIdsUpdater listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context context) {
        MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // isSupport is ignored; only a null supplier stops the call here, and then the
        // empty-string check below does the rest.
        if (supplier == null) return;
        String oaid = supplier.getOAID();
        if (!TextUtils.isEmpty(oaid)) {
            listener.OnIdsAvalid(oaid);
        }
    }

    /**
     * Implemented by the caller to receive the OAID; it is called at most once per OnSupport
     * callback.
     */
    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid);
    }
}
