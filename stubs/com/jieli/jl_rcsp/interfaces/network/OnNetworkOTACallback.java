/*
 * Stand-in for the JieLi RCSP SDK (jl_rcsp vendor AAR, not served by any registry): only the
 * members the app calls.
 */
package com.jieli.jl_rcsp.interfaces.network;

public interface OnNetworkOTACallback {
    void onStart();

    void onProgress(int progress);

    void onStop();

    void onCancel();

    void onError(int code, String message);
}
