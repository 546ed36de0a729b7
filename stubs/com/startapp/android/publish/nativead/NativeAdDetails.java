// Stand-in for the StartApp ad SDK: one native ad; sendClick records the click.
package com.startapp.android.publish.nativead;

import android.content.Context;
import android.graphics.Bitmap;

public class NativeAdDetails {
    private final String title, installs;
    private final Bitmap imageBitmap;
    private int clicks;

    public NativeAdDetails(String title, String installs, Bitmap imageBitmap) {
        this.title = title;
        this.installs = installs;
        this.imageBitmap = imageBitmap;
    }

    public String getTitle() {
        return title;
    }

    public String getInstalls() {
        return installs;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    /**
     * Only counts here; StartApp's sendClick reports the click and opens the ad.
     */
    public void sendClick(Context context) {
        clicks++;
    }

    public int getClicks() {
        return clicks;
    }
}
