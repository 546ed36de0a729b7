// Stand-in for the Appnext SDK: called when the popup closes.
package com.appnext.appnextsdk;

public interface PopupClosedInterface {
    void popupClosed();
}
