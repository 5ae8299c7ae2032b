// Stand-in for the Facebook Audience Network SDK, which cannot be had here (README, "Stand-ins"):
// no ad server is reachable, so no interstitial is ever loaded.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
  public InterstitialAd(Context context, String placementId) {}

  /**
   * Always false here; the SDK reports true once an ad loads.
   */
  public boolean isAdLoaded() { return false; }

  public boolean show() { return false; }
}
