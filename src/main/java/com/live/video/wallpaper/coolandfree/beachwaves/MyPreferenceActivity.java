/*
 * Settings screen built from the settings XML resource and stored in the SharedPreferences file
 * named "settings". On creation it starts StartApp with MainActivity's shared id, shows an ad and
 * loads another, links the more_apps entry to the developer's store page, and posts a task that
 * fills ad_container_apps with one inflated row per native ad. It registers as a preference-change
 * listener in onCreate and unregisters in onDestroy, though the callback does nothing. The back
 * button offers an Appnext bubble once before finishing, as MainActivity does.
 */
package com.live.video.wallpaper.coolandfree.beachwaves;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appnext.appnextsdk.Appnext;
import com.appnext.appnextsdk.PopupClosedInterface;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.NativeAdPreferences;
import com.startapp.android.publish.nativead.StartAppNativeAd;

public class MyPreferenceActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        StartAppSDK.init(this, MainActivity.appId, "YOUR_STARTAPP_APP_ID", false);

        // The file name must be set before addPreferencesFromResource, so the entries read and
        // write "settings" instead of the default file.
        getPreferenceManager().setSharedPreferencesName("settings");
		addPreferencesFromResource(R.xml.settings);
        // Paired with the unregister call in onDestroy, so the preferences do not keep a listener
        // on a destroyed activity.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        appnext = new Appnext(this);
        appnext.setAppID(appnextId);

        startAppAd.showAd();
        startAppAd.loadAd();

        // The settings XML must define a preference keyed more_apps; otherwise this is null.
        Preference preference = findPreference("more_apps");
		preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
                // The store app gets a publisher search for account_name; the fallback is the
                // developer's web page.
                MainActivity.StoreLinks.openStoreLink(MyPreferenceActivity.this, "market://search?q=pub:" + getResources().getString(R.string.account_name),
                        "https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.account_name));


                // Returning false lets the preference's default click handling run as well.
                return false;
            }
        });




        final Handler h = new Handler();
        // Posting runs the load on a later main-thread message, after onCreate has returned.
        h.post(new Runnable() {
            @Override
            public void run() {
                NativeAdPreferences nativeAdPreferences = new NativeAdPreferences()
                        .setAdsNumber(10)
                        .setAutoBitmapDownload(true)
                        .setImageSize(NativeAdPreferences.NativeAdBitmapSize.SIZE100X100);

                nativeAd.loadAd(nativeAdPreferences, new AdEventListener() {
                    @Override
                    public void onReceiveAd(Ad ad) {
                        // ad_container_apps must exist in the view hierarchy by the time ads
                        // arrive; each ad adds one row to it.
                        LinearLayout adContainer = (LinearLayout) findViewById(R.id.ad_container_apps);

                        for (NativeAdDetails nativeAdDetails : nativeAd.getNativeAds()) {
                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // Inflated without a parent, so the row gets the container's default
                            // layout parameters when it is added.
                            LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.app_list_item, null);

                            // retrieve ad details
                            ImageView image = (ImageView) adView.findViewById(R.id.icon);
                            TextView title = (TextView) adView.findViewById(R.id.title);
                            TextView description = (TextView) adView.findViewById(R.id.description);
                            image.setImageBitmap(nativeAdDetails.getImageBitmap());
                            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            title.setText(nativeAdDetails.getTitle());
                            description.setText(nativeAdDetails.getInstalls() + " installed this amazing app.");
                            // Each row carries its own ad details as a tag, so the click handler
                            // reports the click for the right ad.
                            adView.setTag(nativeAdDetails);
                            adView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NativeAdDetails item = (NativeAdDetails) v.getTag();
                                    item.sendClick(MyPreferenceActivity.this);
                                }
                            });
                            adContainer.addView(adView);
                        }
                    }

                    @Override
                    public void onFailedToReceiveAd(Ad ad) {
                    }
                });
            }
        });
    }

    @Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Constructed with this activity during field initialisation, before onCreate runs.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	private StartAppNativeAd nativeAd = new StartAppNativeAd(this);

    Appnext appnext;
    /**
     * Never reset, so the bubble is offered at most once per activity instance.
     */
    boolean popupShown=false;
    @Override
    public void onBackPressed() {
        if (!popupShown && !appnext.isBubbleVisible()) {
            popupShown = true;

            // Set popup is closed callback to finish the activity
            appnext.setPopupClosedCallback(new PopupClosedInterface() {
                @Override
                public void popupClosed() {
                    finish();
                }
            });

            appnext.showBubble();
        } else {
            super.onBackPressed();
        }
    }

    @Override
	protected void onPause() {
	    super.onPause();
	}

	@Override
	protected void onDestroy() {
        // Must mirror the registration in onCreate: the same listener on the preferences from the
        // same manager.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(android.content.SharedPreferences sharedPreferences, String key) {
	}
    /**
     * Passed to Appnext.setAppID in onCreate.
     */
    private String appnextId="YOUR_APPNEXT_APP_ID";
}
