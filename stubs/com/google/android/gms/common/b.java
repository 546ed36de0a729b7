// Stand-in for Google Play services: a client, with its connection callbacks (a) and its
// connection-failure listener (b_2).
package com.google.android.gms.common;

import android.os.Bundle;

public interface b {
    interface a {
        void a(Bundle connectionHint);

        void a();
    }

    interface b_2 {
        void a(com.google.android.gms.common.a result);
    }
}
