/*
 * Stand-in for the risk SDK's callback: code is the call's status, result the device's verdict.
 */
package com.melvilia.dyid.sdk.openapi;

public interface OnRiskCallback {
    void onRiskCallback(int code, int result);
}
