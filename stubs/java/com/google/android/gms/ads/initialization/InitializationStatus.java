// Stand-in for the Google Mobile Ads SDK (AdMob), which cannot be had here (README, "Stand-ins"):
// no ad server is reachable, so every load reports "no fill" to the listener it was given.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
  Map<String, AdapterStatus> getAdapterStatusMap();
}
