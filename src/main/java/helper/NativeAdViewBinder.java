/*
 * Picks an AdMob native unit id, the caller's or else the one held by the application object, and
 * starts an AdLoader for it. The method returns at once, and the slot changes only in the
 * callbacks. When an ad arrives, it is inflated into the native_ad layout, its headline is filled
 * and registered, and the result replaces whatever the slot held. A load failure hides the slot.
 */
package helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtara.malayalamcalendar2018.MalyaCal20App;
import com.galtara.malayalamcalendar2018.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;

/** Fills a slot with an AdMob native ad; the slot is hidden while none is loaded. */
public class NativeAdViewBinder {

  /** An empty adUnitId means the native id that the app stored from its ads config. */
  public static void bind(Context context, LayoutInflater inflater, ViewGroup slot, String adUnitId) {
    String unitId = adUnitId.isEmpty()
        ? ((MalyaCal20App) context.getApplicationContext()).getNativeAdId()
        : adUnitId;
    // Covers a config that stored no native id: no request is made and the slot is hidden.
    if (unitId.isEmpty()) {
      slot.setVisibility(View.GONE);
      return;
    }
    new AdLoader.Builder(context, unitId)
        .forNativeAd(nativeAd -> {
          NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.native_ad, slot, false);
          TextView headline = adView.findViewById(R.id.ad_headline);
          headline.setText(nativeAd.getHeadline());
          // The headline view is registered before setNativeAd, so the ad is bound to a view that
          // is already known.
          adView.setHeadlineView(headline);
          adView.setNativeAd(nativeAd);
          // Clearing the slot first means a reused slot ends up with a single ad view, not a stack
          // of them.
          slot.removeAllViews();
          slot.addView(adView);
          slot.setVisibility(View.VISIBLE);
        })
        .withAdListener(new AdListener() {
          @Override
          public void onAdFailedToLoad(LoadAdError loadAdError) { slot.setVisibility(View.GONE); }
        })
        .build()
        .loadAd(new AdRequest.Builder().build());
  }
}
