// Stand-in for the StartApp SDK, which cannot be had here (README, "Stand-ins"): no ad server is
// reachable, so showAd reports adNotDisplayed.
package com.startapp.sdk.adsbase.adlisteners;

import com.startapp.sdk.adsbase.Ad;

public interface AdDisplayListener {
  void adHidden(Ad ad);

  void adDisplayed(Ad ad);

  void adClicked(Ad ad);

  void adNotDisplayed(Ad ad);
}
