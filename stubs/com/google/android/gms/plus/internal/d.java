// Stand-in for Google Play services' Plus client: no Play services here, so e() (connect)
// answers "not signed in" through the failure listener with a result that has no resolution;
// h() disconnects.
package com.google.android.gms.plus.internal;

import android.content.Context;

import com.google.android.gms.common.a;
import com.google.android.gms.common.b;

public class d {
    private final b.b_2 failedListener;

    public d(Context context, b.a callbacks, b.b_2 failedListener, String[] scopesAndActions) {
        this.failedListener = failedListener;
    }

    public void e() {
        failedListener.a(new a(null));
    }

    public void h() {
    }
}
