/*
 * Reports, through the shared instance, whether the device has a connected network right now.
 */
package com.rd.rdhttp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.rd.rdutils.AppProvider;

/**
 * 网络状态
 */
public class NetUtil {

    public static final NetUtil instance = new NetUtil();

    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppProvider.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The answer is false when there is no ConnectivityManager or no active network, and also
        // when a network exists but is not connected.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
