// Stand-in for the Appnext SDK: no ad to show here, so a() closes the popup at once and calls
// the closed callback; c() tells whether the popup is up, which it never stays.
package com.appnext.appnextsdk;

import android.content.Context;

public class Appnext {
    private n popupClosedCallback;

    public Appnext(Context context) {
    }

    public void setAppID(String appId) {
    }

    public void setPopupClosedCallback(n callback) {
        popupClosedCallback = callback;
    }

    public void a() {
        if (popupClosedCallback != null) {
            popupClosedCallback.a();
        }
    }

    public boolean c() {
        return false;
    }
}
