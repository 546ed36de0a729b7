/*
 * Activity for the live wallpaper app that starts two ad SDKs, shows a splash ad and a rating
 * dialog, fills a list with native ads, and opens store pages from its buttons. onCreate builds
 * the PlusClient and ProgressDialog, and onStart, onStop and the connection callbacks depend on
 * both existing first. AppLoaderTask fetches two remote lines off the main thread and stores the
 * app of the day and the more-apps query in fields that the click handlers read later. StoreLinks
 * turns hex strings into text with a keystream built from a fixed key, and opens links in the
 * store app with a browser fallback.
 */
package com.live.video.wallpaper.coolandfree.beachwaves;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.appnext.appnextsdk.Appnext;
import com.appnext.appnextsdk.PopupClosedInterface;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.PlusOneButton;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.nativead.NativeAdPreferences;
import com.startapp.android.publish.nativead.StartAppNativeAd;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class MainActivity extends Activity implements GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener {

   /**
    * Public and static so that MyPreferenceActivity passes the same id to StartAppSDK.init.
    */
   public static String appId="YOUR_STARTAPP_DEVELOPER_ID";

   /**
    * Created in onCreate; onBackPressed uses it to show a bubble once before the activity leaves.
    */
   Appnext appnext;

   /**
    * Request code for auto Google Play Services error resolution.
    */
   protected static final int REQUEST_CODE_RESOLVE_ERR = 9000;

   /**
    * Built in onCreate; onConnectionFailed only tries a resolution while it is showing, and
    * onConnected dismisses it.
    */
   private ProgressDialog progressDialog;
   private PlusClient plusClient;
   private PlusOneButton plusOneButton;

   /**
    * Last failure reported by the Plus client; onActivityResult clears it once a resolution
    * succeeds.
    */
   private ConnectionResult connectionResult;
   @Override
   public void onConnectionFailed(ConnectionResult result) {
      if (progressDialog.isShowing()) {
         // While signing in, try to resolve the connection error.
         if (result.hasResolution()) {
            try {
               result.startResolutionForResult(this, REQUEST_CODE_RESOLVE_ERR);
            } catch (IntentSender.SendIntentException e) {
               // If the resolution intent cannot be sent, the client reconnects instead, and any
               // new failure comes back through this same callback.
               plusClient.connect();
            }
         }
      }

      // Save the result.
      connectionResult = result;
   }

   @Override
   protected void onActivityResult(int requestCode, int responseCode,
                                   Intent intent) {
      // Only a successful return from the resolution started in onConnectionFailed clears the
      // saved failure and reconnects; other request codes and results are ignored.
      if (requestCode == REQUEST_CODE_RESOLVE_ERR && responseCode == RESULT_OK) {
         connectionResult = null;
         plusClient.connect();
      }
   }

   @Override
   protected void onStart() {
      super.onStart();
      // Each start connects and onStop disconnects, so the connection is tied to the visible
      // period; plusClient exists by now because onCreate built it.
      plusClient.connect();
   }

   @Override
   protected void onStop() {
      super.onStop();
      plusClient.disconnect();
   }

   @Override
   public void onConnected(Bundle connectionHint) {
      // Update the UI after signin
      progressDialog.dismiss();
   }

   @Override
   public void onDisconnected() {
      Log.d(logTag, "disconnected");
   }

   @Override
   protected void onResume() {
      super.onResume();
      String url = "https://market.android.com/details?id=com.live.video.wallpaper.coolandfree.beachwaves";

      // Runs on every resume with this app's listing URL; the second argument is the activity
      // request code given to the button.
      plusOneButton.initialize(url, 0);
   }



   @Override
   public void onBackPressed() {
      // On the first press the bubble is shown and finishing waits for the popup-closed callback;
      // once popupShown is set, or while the bubble is visible, back works as normal.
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

   /**
    * Never reset, so the bubble is offered at most once per activity instance.
    */
   boolean popupShown=false;
   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The no-title feature must be requested before setContentView; here it is requested both
      // before and after super.onCreate.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      super.onCreate(savedInstanceState);
      requestWindowFeature(Window.FEATURE_NO_TITLE);

      appnext = new Appnext(this);
      appnext.setAppID(appnextId);

      // The SDK must be initialised before the splash and native ads below are used.
      StartAppSDK.init(this, appId, "YOUR_STARTAPP_APP_ID", false);

      startAppAd.showSplash(this, savedInstanceState);



      setContentView(R.layout.main_activity);

      handler.post(new Runnable() {
         @Override
         public void run() {
         }
      });




      // Asks for ten native ads and has their 100x100 images downloaded automatically, so the
      // adapter gets ready bitmaps.
      NativeAdPreferences nativeAdPreferences = new NativeAdPreferences()
              .setAdsNumber(10)
              .setAutoBitmapDownload(true)
              .setImageSize(NativeAdPreferences.NativeAdBitmapSize.SIZE100X100);

      nativeAd.loadAd(nativeAdPreferences, new AdEventListener() {
         @Override
         public void onReceiveAd(Ad ad) {
            // Builds the list adapter from all received native ads and attaches it to app_list; on
            // failure the list gets no adapter.
            AppListAdapter arrayAdapter = new AppListAdapter(
                    MainActivity.this,
                    nativeAd.getNativeAds());
            ListView listView = (ListView) findViewById(R.id.app_list);
            listView.setAdapter(arrayAdapter);
         }

         @Override
         public void onFailedToReceiveAd(Ad ad) {
         }
      });



      // Each argument is a hex string decoded by StoreLinks.decrypt with the package name
      // appended. The first gives the app-of-the-day candidates and the second the more-apps
      // query, both fetched off the main thread.
      new AppLoaderTask().execute(StoreLinks.decrypt(
              "4e61f6bce39672b14b86158f983395e3aaf999744f3550de41250e11453e2caee910356fcd4be6a79340a271dc631a11bc9e340e77f3248de5d114") + getPackageName(),
              StoreLinks.decrypt(
                      "4e61f6bce39672b14b86158f983395e3aaf999744f3550de41250e11453e2caee90d3579e049fef9bc47b411c16f42") + getPackageName());


      // This activity serves as context and as both listeners, so results arrive in onConnected
      // and onConnectionFailed.
      plusClient = new PlusClient.Builder(this, this, this)
              .setActions("http://schemas.google.com/AddActivity", "http://schemas.google.com/BuyActivity")
              .setScopes("https://www.googleapis.com/auth/plus.login")
              .build();

      progressDialog = new ProgressDialog(this);
      progressDialog.setMessage("Signing in...");

      plusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);
      // Runs on every onCreate, including when the activity is recreated.
      showRateDialog();
   }

   /**
    * Reads the two links on a background thread and writes appOfTheDay and moreAppsQuery of the
    * outer activity; onPostExecute then runs on the main thread to show the result.
    */
   class AppLoaderTask extends AsyncTask<String, Object, String> {

      @Override
      protected String doInBackground(String... uri) {
         return resolveLinks(uri);
      }

      @Override
      protected void onPostExecute(String s) {
         showAppOfTheDay(s);
      }

      /**
       * Returns only the first line of a 200 response body. Any other status, or a protocol or I/O
       * error, gives null. Each call creates a fresh client, and the finally block shuts its
       * connection manager down on every path.
       */
      String fetchUrl(String uri) {
         HttpClient httpclient = new DefaultHttpClient();
         HttpGet httpget = new HttpGet(
                 uri);
         try {
            HttpResponse response = httpclient.execute(httpget);
            StatusLine statusLine = response.getStatusLine();
            if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
               ByteArrayOutputStream out = new ByteArrayOutputStream();
               response.getEntity().writeTo(out);
               out.close();
               // Example: a body of "x;y\nz" yields "x;y"; an empty body yields an empty string
               // rather than null.
               return out.toString().split("\n")[0];
            } else {
               // Closes the connection.
               response.getEntity().getContent().close();
            }
         } catch (ClientProtocolException e) {
            e.printStackTrace();
         } catch (IOException e) {
            e.printStackTrace();
         } finally {
            httpclient.getConnectionManager().shutdown();
         }
         return null;
      }

      protected String resolveLinks(String... uris) {
         // go through the entries until one that's not installed on the phone is found; otherwise keep the first one
         if (appOfTheDay == null) {
            // Skipped when a value is already set. The first entry is kept as the fallback and is
            // never checked; each later entry is tested in order. Example: for "A;B;C" with B
            // installed and C not, the result is C; if both are installed, it is A.
            String data = fetchUrl(uris[0]);
            // A failed fetch gives no candidates, so appOfTheDay stays null and the default is used.
            String[] parts = data == null ? new String[0] : data.split(";");
            String newAppOfTheDay = null, originalApp = null;
            for (String part : parts) {
               newAppOfTheDay = part;
               if (originalApp != null) {
                  if (!isAppInstalled(newAppOfTheDay))
                     break;

                  newAppOfTheDay = originalApp;
               } else {
                  originalApp = part;
               }
            }
            appOfTheDay = newAppOfTheDay;
         }

         // fetch the query for "more applications".
         if (moreAppsQuery == null) {
            // Stored as fetched; a failed fetch leaves null, which makes getMoreAppsUrl fall back
            // to the developer page.
            moreAppsQuery = fetchUrl(uris[1]);

         }


         return appOfTheDay;
      }

      protected void showAppOfTheDay(String appOfTheDay) {
         // Checks the field rather than the parameter; when it is null the view keeps the
         // visibility set in the layout.
         if (MainActivity.this.appOfTheDay != null)
            MainActivity.this.findViewById(R.id.app_of_the_day).setVisibility(View.VISIBLE);
         super.onPostExecute(appOfTheDay);
      }

      /**
       * Takes the text between "id=" and the next "&" as the package name and compares it with
       * every installed application. Example: "details?id=com.x.y&hl=en" gives "com.x.y".
       */
      public boolean isAppInstalled(String packageName) {
         try {
            List<ApplicationInfo> packages;
            packages = MainActivity.this.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            String targetPackageName = "";
            try {
               // A null argument becomes the text "null" through the concatenation; without "id="
               // the index throws, the inner catch swallows it, and the target stays empty.
               targetPackageName = ("" + packageName).split("id=")[1];
               targetPackageName = targetPackageName.split("&")[0];
            } catch (Exception e) {
            }
            for (ApplicationInfo packageInfo : packages) {
               if (targetPackageName.equals(packageInfo.packageName))
                  return true;
            }
         } catch (Exception e) {
         }
         // Also reached when any exception occurs while listing packages.
         return false;
      }
   }

   /**
    * Constructed with this activity during field initialisation, before onCreate runs.
    */
   private StartAppAd startAppAd = new StartAppAd(this);
   private StartAppNativeAd nativeAd = new StartAppNativeAd(this);


   /**
    * setCancelable(false) means only the two buttons close the dialog. Yes opens this app's
    * listing with a web fallback, and Not now cancels.
    */
   public void showRateDialog() {

      AlertDialog.Builder dialog = new AlertDialog.Builder(this);
      dialog.setTitle(getString(R.string.rate_title));
      dialog.setMessage(getString(R.string.yes_to_to_store, getString(R.string.yes))).setCancelable(false).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int id) {
            StoreLinks.openStoreLink(MainActivity.this, "market://details?id=" + getPackageName(), "https://play.google.com/store/apps/details?id=" + getPackageName());
         }
      }).setNegativeButton(getString(R.string.not_now), new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
         }
      });
      AlertDialog alert = dialog.create();
      alert.show();
   }

   @Override
   protected void onPause() {
      super.onPause();
   }

   private Handler handler = new Handler();
   private String logTag = "Wallpapers";

   /**
    * Above API 15 it opens the change-live-wallpaper screen with MyWallpaperService preselected.
    * On older versions it opens the general chooser and shows a toast asking the user to pick this
    * wallpaper by name.
    */
   public void setWallpaper(View view) {

      Intent intent = new Intent();
      Log.w(logTag, "Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);
      intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
         intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
         // The component is built from the service class's own package and canonical name, so it
         // follows the class if it moves.
         intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(MyWallpaperService.class.getPackage().getName(), MyWallpaperService.class.getCanonicalName()));
      } else {
         Resources r = getResources();
         Toast.makeText(this, r.getString(R.string.select_the_wallpaper, r.getString(R.string.app_name)), Toast.LENGTH_LONG).show();
      }
      startActivity(intent);
   }

   static class StoreLinks {

      private static String key = "iij382mfiejw923ooomwi9998giiji";
      /**
       * Permuted once in the static block and afterwards only cloned, so each decrypt call starts
       * from the same state.
       */
      private static byte[] sBox = new byte[256];
      private static byte[] keyStream = new byte[256];

      static {
         // Starts from the identity permutation 0..255 and swaps each position with one picked
         // from a running sum of permutation and key bytes. The bytes are signed, so the sum can
         // be negative; & 0xFF after % 256 maps it into 0..255, e.g. -3 % 256 = -3 and -3 & 0xFF =
         // 253.
         int keyPoz = 0;
         byte[] keyBytes = key.getBytes();
         for (int i = 0; i < 256; i++) {
            int keySize = keyBytes.length;
            sBox[i] = (byte)i;
            // The key bytes repeat cyclically to fill all 256 entries.
            keyStream[i] = keyBytes[i % keySize];
         }

         int swapTmp = 0;
         for (int i = 0; i < 256; i++) {
            keyPoz = (keyPoz + sBox[i] + keyStream[i]) % 256 & 0xFF;
            // swap
            swapTmp = sBox[i];
            sBox[i] = sBox[keyPoz];
            sBox[keyPoz] = (byte)swapTmp;
         }
      }

      /**
       * Reads two hex digits per byte, so an odd trailing digit is dropped and a non-hex pair
       * throws NumberFormatException. Example: "0aff" gives {10, -1}.
       */
      public static byte[] hexToBytes(String data) {

         byte[] ret = new byte[data.length() / 2];
         for (int i = 0; i < ret.length; i++) {
            ret[i] = (byte) Integer.parseInt(data.substring(i * 2, (i * 2) + 2), 16);
         }

         return ret;
      }

      /**
       * XORs each byte with one taken from a working copy of the permutation, which changes at
       * every step. The keystream depends only on position, not on the message, so applying this
       * twice restores the input.
       */
      private static byte[] rc4Crypt(byte[] msg) {
         byte[] sBoxCopy = sBox.clone();
         byte[] output = new byte[msg.length];
         int i = 0, j = 0, swapTmp=0;
         for (int k = 0; k < msg.length; k++) {
            i++;
            // najpierw zwieksz.
            i = i % 256 & 0xFF;
            j = (j + sBoxCopy[i]) % 256 & 0xFF;

            // swap
            swapTmp = sBoxCopy[k];
            sBoxCopy[k] = sBoxCopy[j];
            sBoxCopy[j] = (byte)swapTmp;

            int randomPoz = ((sBoxCopy[i] + sBoxCopy[j]) % 256) & 0xFF;
            // The sum of two signed bytes is brought into 0..255 the same way as in the static
            // block.
            output[k] = (byte) (sBoxCopy[randomPoz] ^ msg[k]);
         }

         return output;
      }

      /**
       * Hex text to bytes, then through the keystream, then UTF-8. Java always supports UTF-8, so
       * the fallback to the input text is not expected to run.
       */
      public static String decrypt(String t1Encoded) {

         byte[] msg = hexToBytes(t1Encoded);
         byte[] decoded = rc4Crypt(msg);

         String ret;
         try {
            ret = new String(decoded, "UTF-8");
         } catch (UnsupportedEncodingException e) {
            ret = t1Encoded;
         }

         return ret;
      }

      /**
       * Web search and details prefixes are swapped for their market-scheme forms and sent
       * explicitly to the store app's activity. If that launch throws, for example because no such
       * activity exists, webUrl goes to any ACTION_VIEW handler; an exception there is not caught.
       */
      public static void openStoreLink(Context context, String storeUrl, String webUrl) {

         try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(storeUrl
                    .replace("https://play.google.com/store/search?", "market://search?")
                    .replace("https://play.google.com/store/apps/details?id=", "market://details?id=")));
            intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.activities.MainActivity"));
            context.startActivity(intent);
         } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(webUrl));
            context.startActivity(intent);
         }

      }
   }

   /**
    * Returns a web search URL when the query was fetched (openStoreLink turns it into market form
    * for the store app); otherwise the developer's web page named by account_name.
    */
   public String getMoreAppsUrl() {
      return (moreAppsQuery == null) ? "https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.account_name) :
              "https://play.google.com/store/search?" + moreAppsQuery;
   }
   public void getMoreApps(View view) {
      // Passes the same URL twice: openStoreLink rewrites it for the store app, and the unchanged
      // text serves as the web fallback.
      StoreLinks.openStoreLink(this, getMoreAppsUrl(), getMoreAppsUrl());
   }

   public void rateMe(View view) {
      // Same target as the rating dialog's Yes button, but with an http web fallback.
      StoreLinks.openStoreLink(this, "market://details?id=" + getPackageName(), "http://play.google.com/store/apps/details?id=" + getPackageName());
   }

   public void getAppOfTheDay(View view) {
      // Without a fetched value, the default string resource is passed unchanged for both targets;
      // a fetched URL has its details prefix rewritten into market form for the store app.
      String url = appOfTheDay == null ? getString(R.string.defaultappday) : appOfTheDay;

      if (appOfTheDay == null) {
         StoreLinks.openStoreLink(this, url, url);
      } else {
         StoreLinks.openStoreLink(this,
                 url.replace("https://play.google.com/store/apps/details?id=", "market://details?id="), url);
      }
   }

   /**
    * Written by AppLoaderTask on a background thread and read by click handlers on the main
    * thread. appOfTheDay stays null when the fetch or the parsing finds no candidate.
    */
   String appOfTheDay = null, lastLink = null, moreAppsQuery = null;

   /**
    * Passed to Appnext.setAppID in onCreate.
    */
   private String appnextId="YOUR_APPNEXT_APP_ID";

}
