// Stand-in for the StartApp SDK, which cannot be had here (README, "Stand-ins"): no ad server is
// reachable, so showAd reports adNotDisplayed.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppAd extends Ad {
  public StartAppAd(Context context) {}

  public static void disableSplash() {}

  public boolean showAd(AdDisplayListener listener) {
    listener.adNotDisplayed(this);
    return false;
  }
}
