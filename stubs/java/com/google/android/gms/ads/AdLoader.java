// Stand-in for the Google Mobile Ads SDK (AdMob), which cannot be had here (README, "Stand-ins"):
// no ad server is reachable, so every load reports "no fill" to the listener it was given.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
  private final AdListener adListener;

  private AdLoader(AdListener adListener) { this.adListener = adListener; }

  /**
   * Fails before returning; the SDK answers asynchronously.
   */
  public void loadAd(AdRequest request) {
    if (adListener != null) { adListener.onAdFailedToLoad(new LoadAdError("No fill.")); }
  }

  public static class Builder {
    private AdListener adListener;

    public Builder(Context context, String adUnitId) {}

    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { return this; }

    public Builder withAdListener(AdListener listener) {
      adListener = listener;
      return this;
    }

    public AdLoader build() { return new AdLoader(adListener); }
  }
}
