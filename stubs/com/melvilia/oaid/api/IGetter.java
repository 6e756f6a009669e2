/*
 * Stand-in for the OAID library's result callback.
 */
package com.melvilia.oaid.api;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
