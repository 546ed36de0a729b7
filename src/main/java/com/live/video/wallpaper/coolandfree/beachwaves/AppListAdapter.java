/*
 * Binds one native ad to one row on demand: getView takes the ad at the row's position and writes
 * its bitmap, title and an install-count sentence into the row's views. It then ties the row's tap
 * to that ad. A row the list hands back for reuse is rebound rather than inflated again, so each
 * bind must overwrite every field and the listener.
 */
package com.live.video.wallpaper.coolandfree.beachwaves;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.nativead.NativeAdDetails;

import java.util.List;

/**
 * Rows of the home screen's app_list: each native ad filled into app_list_item as the settings
 * screen fills its rows; a tap on a row reports that ad's click.
 */
public class AppListAdapter extends ArrayAdapter<NativeAdDetails> {

   public AppListAdapter(Context context, List<NativeAdDetails> nativeAds) {
      super(context, R.layout.app_list_item, nativeAds);
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // A recycled row is reused as is. A new one is inflated with attachToRoot false, because the
      // ListView adds the row itself.
      View adView = convertView != null ? convertView
              : LayoutInflater.from(getContext()).inflate(R.layout.app_list_item, parent, false);
      final NativeAdDetails nativeAdDetails = getItem(position);

      ImageView image = (ImageView) adView.findViewById(R.id.icon);
      image.setImageBitmap(nativeAdDetails.getImageBitmap());
      // CENTER_CROP fills the icon view and cuts off whatever overflows, so bitmaps of any aspect
      // ratio keep their proportions.
      image.setScaleType(ImageView.ScaleType.CENTER_CROP);
      ((TextView) adView.findViewById(R.id.title)).setText(nativeAdDetails.getTitle());
      ((TextView) adView.findViewById(R.id.description)).setText(nativeAdDetails.getInstalls() + " installed this amazing app.");
      // The listener is replaced on every bind. A reused row therefore reports the ad now at its
      // position, not the one it showed before.
      adView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            nativeAdDetails.sendClick(getContext());
         }
      });
      return adView;
   }
}
