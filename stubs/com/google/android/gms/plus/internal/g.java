// Stand-in for Google Play services: collects the Plus client's scopes and activity types.
package com.google.android.gms.plus.internal;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class g {
    private final List<String> requested = new ArrayList<>();

    public g(Context context) {
    }

    public void a(String... scopes) {
        requested.addAll(Arrays.asList(scopes));
    }

    public void b(String... actions) {
        requested.addAll(Arrays.asList(actions));
    }

    public String[] a() {
        return requested.toArray(new String[0]);
    }
}
