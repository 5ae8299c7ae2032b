// Stand-in for the StartApp SDK, which cannot be had here (README, "Stand-ins"): no ad server is
// reachable, so showAd reports adNotDisplayed.
package com.startapp.sdk.adsbase;

public class Ad {
}
