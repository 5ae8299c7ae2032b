// Stand-in for the Facebook Audience Network SDK, which cannot be had here (README, "Stand-ins"):
// no ad server is reachable, so no interstitial is ever loaded.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
  private static boolean initialized;

  public static boolean isInitialized(Context context) { return initialized; }

  /**
   * Marks the SDK ready before returning, unlike the SDK, which initializes asynchronously.
   */
  public static void initialize(Context context) { initialized = true; }
}
