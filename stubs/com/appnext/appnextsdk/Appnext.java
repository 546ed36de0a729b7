// Stand-in for the Appnext SDK: no ad to show here, so showBubble() closes the popup at once and
// calls the closed callback; isBubbleVisible() tells whether the popup is up, which it never stays.
package com.appnext.appnextsdk;

import android.content.Context;

public class Appnext {
    private PopupClosedInterface popupClosedCallback;

    public Appnext(Context context) {
    }

    public void setAppID(String appId) {
    }

    public void setPopupClosedCallback(PopupClosedInterface callback) {
        popupClosedCallback = callback;
    }

    public void showBubble() {
        if (popupClosedCallback != null) {
            popupClosedCallback.popupClosed();
        }
    }

    public boolean isBubbleVisible() {
        return false;
    }
}
