/*
 * Robolectric tests of MainActivity's home screen, driven through its public methods, its fields
 * and the stubbed ad and Plus SDKs. Before each test, AsyncTask work is routed into a paused
 * executor, so the AppLoaderTask started at launch stays queued and fetches nothing. Tests that
 * need loaded links run their own task on a second executor against a local HttpServer. serve
 * starts that server lazily and tearDown stops it. tearDown also clears the stub's offered ads, so
 * one test's ads never reach a later launch.
 */
package com.live.video.wallpaper.coolandfree.beachwaves;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.plus.PlusOneButton;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.StartAppNativeAd;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
   /**
    * The activity builds its store, +1 and market links from this package name, so every expected
    * URL ends in it.
    */
   static final String PACKAGE = "com.live.video.wallpaper.coolandfree.beachwaves";
   /**
    * The web form of a store details link. Candidate lists served to AppLoaderTask and the
    * expected fallback intents both use it.
    */
   static final String STORE = "https://play.google.com/store/apps/details?id=";

   /**
    * Tasks handed to this executor are queued but never run until runAll is called.
    */
   PausedExecutorService executor = new PausedExecutorService();
   HttpServer server;

   @Before
   public void holdBackgroundTasks() {
      // The launch's own AppLoaderTask stays queued: its hidden links are never fetched here.
      ShadowPausedAsyncTask.overrideExecutor(executor);
   }

   @After
   public void tearDown() {
      StartAppNativeAd.offer(Collections.<NativeAdDetails>emptyList());
      if (server != null) server.stop(0);
   }

   /**
    * setup() drives the activity through create, start, postCreate, resume and visible, so onStart
    * work such as the Plus connect has already run.
    */
   static MainActivity launch() {
      return Robolectric.buildActivity(MainActivity.class).setup().get();
   }

   /**
    * The button's handler posts the listener call and the dismissal to the main looper. idle()
    * runs them before the test checks the result.
    */
   static void press(AlertDialog dialog, int button) {
      dialog.getButton(button).performClick();
      shadowOf(dialog.getContext().getMainLooper()).idle();
   }

   /**
    * Each call consumes one started intent and gives null once none are left. A null result
    * therefore means nothing new was started.
    */
   static Intent started(Activity activity) {
      return shadowOf(activity).getNextStartedActivity();
   }

   /**
    * Checks the view action, the exact URL and that the intent is pinned to the Play Store app's
    * package.
    */
   static void assertStoreIntent(String url, Intent intent) {
      assertEquals(Intent.ACTION_VIEW, intent.getAction());
      assertEquals(url, intent.getDataString());
      assertEquals("com.android.vending", intent.getComponent().getPackageName());
   }

   @Test
   public void homeScreenStarts() {
      MainActivity activity = launch();
      assertNotNull(activity.findViewById(R.id.app_list));
      // The rate dialog is already showing right after launch.
      assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
      assertEquals("https://market.android.com/details?id=" + PACKAGE,
              ((PlusOneButton) activity.findViewById(R.id.plus_one_button)).getUrl());
      // The launch did queue its AppLoaderTask, but the paused executor kept it from running.
      assertTrue(executor.hasQueuedTasks());
   }

   @Test
   public void rateDialogYesOpensStorePageAndNotNowOnlyCloses() {
      MainActivity activity = launch();
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      // Not cancelable: back and outside touches cannot dismiss it. Only its buttons can.
      assertFalse(shadowOf(dialog).isCancelable());
      press(dialog, AlertDialog.BUTTON_POSITIVE);
      assertStoreIntent("market://details?id=" + PACKAGE, started(activity));

      // Yes dismissed the first dialog, so a fresh one is shown for the Not now half.
      activity.showRateDialog();
      dialog = ShadowAlertDialog.getLatestAlertDialog();
      press(dialog, AlertDialog.BUTTON_NEGATIVE);
      assertFalse(dialog.isShowing());
      assertNull(started(activity));
   }

   @Test
   public void storeLinkFallsBackToWebLinkWhenStoreAppIsMissing() {
      MainActivity activity = launch();
      // With checkActivities on, starting an intent that nothing resolves throws. The pinned Play
      // Store intent fails, while the browser registered below resolves the plain web intents.
      shadowOf(activity.getApplication()).checkActivities(true);
      Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE + PACKAGE));
      ResolveInfo browser = new ResolveInfo();
      browser.activityInfo = new ActivityInfo();
      browser.activityInfo.packageName = "browser";
      browser.activityInfo.name = "Browser";
      shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
      String search = "https://play.google.com/store/search?q=pub:dev";
      shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
              new Intent(Intent.ACTION_VIEW, Uri.parse(search)), browser);

      press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
      Intent intent = started(activity);
      assertEquals(STORE + PACKAGE, intent.getDataString());
      // The fallback carries no component, so the resolver picks the browser.
      assertNull(intent.getComponent());

      activity.moreAppsQuery = "q=pub:dev";
      activity.getMoreApps(null);
      // The fetched query falls back to the web search form of the same query.
      assertEquals(search, started(activity).getDataString());
   }

   @Test
   public void setWallpaperOpensPreviewOfOwnService() {
      MainActivity activity = launch();
      // The cast selects setWallpaper(View) over the Activity's other setWallpaper overloads,
      // which a bare null would make ambiguous.
      activity.setWallpaper((View) null);
      Intent intent = started(activity);
      assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
      ComponentName service = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
      assertEquals(new ComponentName(activity, MyWallpaperService.class), service);
      // Resolving the named component proves the manifest declares this service.
      assertNotNull(activity.getPackageManager().resolveService(new Intent().setComponent(service), 0));
   }

   @Test
   public void rateMeOpensStorePage() {
      MainActivity activity = launch();
      activity.rateMe(null);
      assertStoreIntent("market://details?id=" + PACKAGE, started(activity));
   }

   @Test
   public void moreAppsUsesFetchedQueryElseDeveloperPage() {
      MainActivity activity = launch();
      activity.getMoreApps(null);
      // With no fetched query, the developer page with the placeholder account name opens.
      assertStoreIntent("https://play.google.com/store/apps/developer?id=YOUR_ACCOUNT_NAME", started(activity));
      activity.moreAppsQuery = "q=pub:dev";
      activity.getMoreApps(null);
      assertStoreIntent("market://search?q=pub:dev", started(activity));
   }

   /**
    * Binds one server per test to loopback on port 0, so the system picks a free port. Each call
    * adds one path, and createContext throws if a path is registered twice. The response length is
    * the UTF-8 byte count of the body.
    */
   String serve(String path, int status, String body) throws Exception {
      if (server == null) {
         server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
         server.start();
      }
      server.createContext(path, exchange -> {
         byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
         exchange.sendResponseHeaders(status, bytes.length);
         exchange.getResponseBody().write(bytes);
         exchange.close();
      });
      return "http://127.0.0.1:" + server.getAddress().getPort() + path;
   }

   /**
    * Registers the package with Robolectric's package manager, so the activity sees it as
    * installed.
    */
   static void install(String packageName) {
      PackageInfo info = new PackageInfo();
      info.packageName = packageName;
      info.applicationInfo = new ApplicationInfo();
      info.applicationInfo.packageName = packageName;
      shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
   }

   @Test
   public void appOfTheDayIsFirstCandidateNotInstalled() throws Exception {
      // One line of three candidates separated by ';'. Text after the newline must not change the
      // result.
      String apps = serve("/apps", 200, STORE + "a.app;" + STORE + "b.app;" + STORE + "c.app\nignored");
      String query = serve("/query", 200, "q=pub:dev");
      install("b.app");
      MainActivity activity = launch();
      View button = activity.findViewById(R.id.app_of_the_day);
      // The button stays hidden until a link has been resolved.
      assertEquals(View.GONE, button.getVisibility());

      // A fresh executor, so only this task runs: runAll does the fetches, then idle() delivers
      // onPostExecute on the main looper.
      PausedExecutorService own = new PausedExecutorService();
      ShadowPausedAsyncTask.overrideExecutor(own);
      // Arguments in order: the candidate list URL, then the query URL.
      activity.new AppLoaderTask().execute(apps, query);
      own.runAll();
      shadowOf(activity.getMainLooper()).idle();

      // b.app is installed, so with a, b and c on offer the choice lands on c.app.
      assertEquals(STORE + "c.app", activity.appOfTheDay);
      assertEquals("q=pub:dev", activity.moreAppsQuery);
      assertEquals(View.VISIBLE, button.getVisibility());
      button.performClick();
      // The click turns the chosen web link into a market details link with the same id.
      assertStoreIntent("market://details?id=c.app", started(activity));
   }

   @Test
   public void appLoaderRules() throws Exception {
      MainActivity activity = launch();
      // The task's helpers are called directly here without executing it.
      MainActivity.AppLoaderTask task = activity.new AppLoaderTask();
      String missing = serve("/missing", 404, "q=pub:dev");
      // A non-2xx status yields null rather than the body.
      assertNull(task.fetchUrl(missing));
      // Nothing listens on port 1 here, so the connection fails and yields null.
      assertNull(task.fetchUrl("http://127.0.0.1:1/"));

      // A failed candidate fetch resolves nothing: the default link opens unchanged.
      assertNull(task.resolveLinks(missing, missing));
      activity.getAppOfTheDay(null);
      // Nothing was resolved, so the link from the defaultappday string opens.
      assertStoreIntent(activity.getString(R.string.defaultappday), started(activity));

      // Every later candidate installed: the first one stays.
      install("b.app");
      install("c.app");
      String apps = serve("/apps", 200, STORE + "a.app;" + STORE + "b.app;" + STORE + "c.app");
      // Every candidate after a.app is installed, so a.app stays. The query fetch answers 500,
      // which does not block the resolved link and leaves moreAppsQuery unset.
      assertEquals(STORE + "a.app", task.resolveLinks(apps, serve("/query", 500, "")));
      assertNull(activity.moreAppsQuery);
   }

   @Test
   public void nativeAdsFillAppListAndReportClicks() {
      Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
      NativeAdDetails first = new NativeAdDetails("First", "5,000", icon);
      // The stub delivers at most the number of ads the activity asks for, so a count of 2 below
      // also shows the activity requests at least two.
      StartAppNativeAd.offer(Arrays.asList(first, new NativeAdDetails("Second", "10", icon)));
      // The stub's answer is posted to the main looper, and it has already arrived by the time
      // launch returns.
      ListView list = launch().findViewById(R.id.app_list);
      ListAdapter adapter = list.getAdapter();
      assertEquals(2, adapter.getCount());

      // A null convertView makes the adapter inflate a new row.
      View row = adapter.getView(0, null, list);
      assertEquals("First", ((TextView) row.findViewById(R.id.title)).getText().toString());
      assertEquals("5,000 installed this amazing app.", ((TextView) row.findViewById(R.id.description)).getText().toString());
      // assertSame proves the ad's own bitmap object reaches the icon.
      assertSame(icon, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.icon)).getDrawable()).getBitmap());
      row.performClick();
      assertEquals(1, first.getClicks());
   }

   @Test
   public void noNativeAdsLeaveAppListEmpty() {
      ListView list = launch().findViewById(R.id.app_list);
      // With nothing offered, the stub reports failure and the list never gets an adapter.
      assertNull(list.getAdapter());
   }

   @Test
   public void backShowsPopupOnceThenFinishes() {
      MainActivity activity = launch();
      // The Appnext stub closes its popup at once and calls the closed callback, so one back press
      // both marks the popup shown and finishes the activity.
      activity.onBackPressed();
      assertTrue(activity.popupShown);
      assertTrue(activity.isFinishing());
   }

   @Test
   public void plusConnectionFailureSavedAndResolvedByReconnect() throws Exception {
      MainActivity activity = launch();
      // Launch connected the Plus client, and the stub failed it with a result that has no
      // resolution, which the activity saved.
      ConnectionResult failure = ReflectionHelpers.getField(activity, "connectionResult");
      assertNotNull(failure);
      // A cancelled resolution keeps the saved result.
      activity.onActivityResult(MainActivity.REQUEST_CODE_RESOLVE_ERR, Activity.RESULT_CANCELED, null);
      assertSame(failure, ReflectionHelpers.getField(activity, "connectionResult"));
      activity.onActivityResult(MainActivity.REQUEST_CODE_RESOLVE_ERR, Activity.RESULT_OK, null);
      // RESULT_OK reconnects, and the stub fails again with a new result object.
      assertNotSame(failure, ReflectionHelpers.getField(activity, "connectionResult"));

      PendingIntent resolution = PendingIntent.getActivity(activity, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
      activity.onConnectionFailed(new ConnectionResult(resolution));
      // A resolvable failure is not acted on while the sign-in dialog is hidden.
      assertNull(shadowOf(activity).getLastIntentSenderRequest());
      ProgressDialog signIn = ReflectionHelpers.getField(activity, "progressDialog");
      signIn.show();
      activity.onConnectionFailed(new ConnectionResult(resolution));
      // Once the sign-in dialog shows, the resolution starts with the activity's request code.
      assertEquals(MainActivity.REQUEST_CODE_RESOLVE_ERR, shadowOf(activity).getLastIntentSenderRequest().requestCode);

      activity.onConnected(null);
      assertFalse(signIn.isShowing());
      activity.onDisconnected();
      // Only the last log entry under the Wallpapers tag is compared.
      assertEquals("disconnected", ShadowLog.getLogsForTag("Wallpapers").get(ShadowLog.getLogsForTag("Wallpapers").size() - 1).msg);
   }
}
