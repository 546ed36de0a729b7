/*
 * Preference subclass whose three constructors pass their arguments straight to Preference, so it
 * can be built in code or inflated from XML with or without a style. onCreateView returns the
 * parent's view unchanged.
 */
package com.live.video.wallpaper.coolandfree.beachwaves;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class AdPreference extends Preference {
    public AdPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdPreference(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        return super.onCreateView(parent);
    }
}
