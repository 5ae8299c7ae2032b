// Stand-in for the Google Mobile Ads SDK (AdMob), which cannot be had here (README, "Stand-ins"):
// no ad server is reachable, so every load reports "no fill" to the listener it was given.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
  public void onAdDismissedFullScreenContent() {}

  public void onAdShowedFullScreenContent() {}

  public void onAdFailedToShowFullScreenContent(AdError adError) {}
}
