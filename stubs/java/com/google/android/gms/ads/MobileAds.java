// Stand-in for the Google Mobile Ads SDK (AdMob), which cannot be had here (README, "Stand-ins"):
// no ad server is reachable, so every load reports "no fill" to the listener it was given.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
  /** Completes at once; no mediation adapter is present, so the status map is empty. */
  public static void initialize(Context context, OnInitializationCompleteListener listener) {
    // Calls back before returning; the SDK calls back later.
    listener.onInitializationComplete(Collections::emptyMap);
  }
}
