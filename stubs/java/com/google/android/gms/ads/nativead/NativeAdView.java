// Stand-in for the Google Mobile Ads SDK (AdMob), which cannot be had here (README, "Stand-ins"):
// no ad server is reachable, so every load reports "no fill" to the listener it was given.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The frame a native ad is shown in; layouts hold it. */
public class NativeAdView extends FrameLayout {
  public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

  public void setHeadlineView(View view) {}

  /**
   * Ignored here; the SDK binds the ad to this view.
   */
  public void setNativeAd(NativeAd nativeAd) {}
}
