// Stand-in for Google Play services: collects the Plus client's scopes and activity types.
package com.google.android.gms.plus.internal;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlusSettings {
    private final List<String> requested = new ArrayList<>();

    public PlusSettings(Context context) {
    }

    public void setScopes(String... scopes) {
        requested.addAll(Arrays.asList(scopes));
    }

    public void setActions(String... actions) {
        requested.addAll(Arrays.asList(actions));
    }

    public String[] scopesAndActions() {
        return requested.toArray(new String[0]);
    }
}
