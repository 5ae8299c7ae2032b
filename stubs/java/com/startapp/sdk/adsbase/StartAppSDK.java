// Stand-in for the StartApp SDK, which cannot be had here (README, "Stand-ins"): no ad server is
// reachable, so showAd reports adNotDisplayed.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
  /**
   * Does nothing here; the SDK starts its initialization here.
   */
  public static void init(Context context, String appId, boolean returnAdsEnabled) {}

  public static void enableReturnAds(boolean enabled) {}
}
