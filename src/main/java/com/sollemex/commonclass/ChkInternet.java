/*
 * Reports whether the device has an active, connected network, asking ConnectivityManager afresh
 * on every isOnline call.
 */
package com.sollemex.commonclass;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tells whether a network is connected. */
public class ChkInternet {
    private final Context context;

    public ChkInternet(Context context) {
        this.context = context;
    }

    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
