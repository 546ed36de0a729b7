// Stand-in for Google Play services' Plus client: no Play services here, so connect() answers
// "not signed in" through the failure listener with a result that has no resolution;
// disconnect() does nothing.
package com.google.android.gms.plus.internal;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;

public class PlusClientImpl {
    private final GooglePlayServicesClient.OnConnectionFailedListener failedListener;

    public PlusClientImpl(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
                          GooglePlayServicesClient.OnConnectionFailedListener failedListener, String[] scopesAndActions) {
        this.failedListener = failedListener;
    }

    public void connect() {
        failedListener.onConnectionFailed(new ConnectionResult(null));
    }

    public void disconnect() {
    }
}
