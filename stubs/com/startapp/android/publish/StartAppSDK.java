// Stand-in for the StartApp ad SDK: nothing to initialise without an ad network.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String developerId, String appId, boolean returnAds) {
    }
}
