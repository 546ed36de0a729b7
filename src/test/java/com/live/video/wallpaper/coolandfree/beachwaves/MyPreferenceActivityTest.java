/*
 * Robolectric tests of the settings screen, MyPreferenceActivity. launch returns the controller so
 * a test can drive later lifecycle steps such as destroy. The stub's offered ads are cleared after
 * each test, so they never reach a later launch.
 */
package com.live.video.wallpaper.coolandfree.beachwaves;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.Preference;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.StartAppNativeAd;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyPreferenceActivityTest {

   @After
   public void clearAds() {
      StartAppNativeAd.offer(Collections.<NativeAdDetails>emptyList());
   }

   static ActivityController<MyPreferenceActivity> launch() {
      return Robolectric.buildActivity(MyPreferenceActivity.class).setup();
   }

   @Test
   public void settingsBindToSettingsFileAndListenUntilDestroyed() {
      ActivityController<MyPreferenceActivity> controller = launch();
      MyPreferenceActivity activity = controller.get();
      SharedPreferences settings = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
      // The preferences are backed by the private settings file. The context hands back the same
      // cached instance, so assertSame holds.
      assertSame(settings, activity.findPreference("more_apps").getSharedPreferences());
      // Reads the listener map inside Android's SharedPreferences implementation to see whether
      // the activity is registered.
      Map<?, ?> listeners = ReflectionHelpers.getField(settings, "mListeners");
      assertTrue(listeners.containsKey(activity));
      controller.destroy();
      // Destroying the activity removes its change listener.
      assertFalse(listeners.containsKey(activity));
   }

   @Test
   public void moreAppsOpensDeveloperSearch() {
      MyPreferenceActivity activity = launch().get();
      Preference moreApps = activity.findPreference("more_apps");
      // The listener returns false, leaving the click unconsumed, and it starts a market search
      // under the placeholder account.
      assertFalse(moreApps.getOnPreferenceClickListener().onPreferenceClick(moreApps));
      Intent intent = shadowOf(activity).getNextStartedActivity();
      assertEquals("market://search?q=pub:YOUR_ACCOUNT_NAME", intent.getDataString());
      assertEquals("com.android.vending", intent.getComponent().getPackageName());
   }

   @Test
   public void nativeAdsBecomeRowsThatReportClicks() {
      Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
      NativeAdDetails first = new NativeAdDetails("First", "5,000", icon);
      StartAppNativeAd.offer(Arrays.asList(first, new NativeAdDetails("Second", "10", icon)));
      // Each ad becomes a child view of the container, with no adapter in between.
      LinearLayout container = launch().get().findViewById(R.id.ad_container_apps);
      assertEquals(2, container.getChildCount());

      View row = container.getChildAt(0);
      assertEquals("First", ((TextView) row.findViewById(R.id.title)).getText().toString());
      assertEquals("5,000 installed this amazing app.", ((TextView) row.findViewById(R.id.description)).getText().toString());
      row.performClick();
      assertEquals(1, first.getClicks());
   }

   @Test
   public void noNativeAdsLeaveContainerEmpty() {
      LinearLayout container = launch().get().findViewById(R.id.ad_container_apps);
      assertEquals(0, container.getChildCount());
   }

   @Test
   public void backShowsPopupOnceThenFinishes() {
      MyPreferenceActivity activity = launch().get();
      activity.onBackPressed();
      // As on the home screen, the stub closes the popup at once, so one back press marks it shown
      // and finishes.
      assertTrue(activity.popupShown);
      assertTrue(activity.isFinishing());
   }
}
