package com.live.video.wallpaper.coolandfree.beachwaves;

import android.graphics.Canvas;
import android.graphics.Color;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The live wallpaper. The wave video is missing art, so the engine fills its surface with a
 * plain placeholder colour once the surface is ready.
 */
public class MyWallpaperService extends WallpaperService {

   /**
    * Color.rgb sets alpha to 0xFF, so this is 0xFF1E88E5, the pixel the engine test reads back.
    */
   static final int PLACEHOLDER_COLOR = Color.rgb(0x1E, 0x88, 0xE5);

   @Override
   public Engine onCreateEngine() {
      return new Engine() {
         @Override
         public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            Canvas canvas = holder.lockCanvas();
            // lockCanvas gives null when the surface can't be locked; unlock only after a
            // successful lock.
            if (canvas != null) {
               canvas.drawColor(PLACEHOLDER_COLOR);
               holder.unlockCanvasAndPost(canvas);
            }
         }
      };
   }
}
