// Stand-in for the Google Mobile Ads SDK (AdMob), which cannot be had here (README, "Stand-ins"):
// no ad server is reachable, so every load reports "no fill" to the listener it was given.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
  public static void load(Context context, String adUnitId, AdRequest request,
      InterstitialAdLoadCallback callback) {
    // Fails before returning; the SDK calls back asynchronously.
    callback.onAdFailedToLoad(new LoadAdError("No fill."));
  }

  public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

  public abstract void show(Activity activity);
}
