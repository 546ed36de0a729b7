/*
 * Checks that the wallpaper picker can find the service and its settings activity from the
 * manifest, and that the engine paints its surface once the surface exists.
 */
package com.live.video.wallpaper.coolandfree.beachwaves;

import static org.junit.Assert.*;

import android.Manifest;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWallpaperServiceTest {

   @Test
   public void pickerFindsServiceWithItsSettingsActivity() throws Exception {
      Context context = RuntimeEnvironment.getApplication();
      // GET_META_DATA is needed so that WallpaperInfo can read the service's wallpaper meta-data.
      List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
              new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
      // Exactly one wallpaper service must be declared.
      assertEquals(1, services.size());
      assertEquals(Manifest.permission.BIND_WALLPAPER, services.get(0).serviceInfo.permission);
      // WallpaperInfo parses that meta-data, and the constructor declares checked parse
      // exceptions.
      WallpaperInfo info = new WallpaperInfo(context, services.get(0));
      assertEquals(MyWallpaperService.class.getName(), info.getServiceName());
      assertEquals(MyPreferenceActivity.class.getName(), info.getSettingsActivity());
   }

   @Test
   public void engineFillsReadySurfaceWithPlaceholder() {
      final Bitmap surface = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
      WallpaperService.Engine engine =
              Robolectric.buildService(MyWallpaperService.class).create().get().onCreateEngine();
      // lockCanvas is overridden to draw into the 8×8 bitmap, which stands for the surface.
      engine.onSurfaceCreated(new ShadowSurfaceView.FakeSurfaceHolder() {
         @Override
         public Canvas lockCanvas() {
            return new Canvas(surface);
         }
      });
      // The centre pixel must hold the placeholder colour.
      assertEquals(MyWallpaperService.PLACEHOLDER_COLOR, surface.getPixel(4, 4));
   }
}
