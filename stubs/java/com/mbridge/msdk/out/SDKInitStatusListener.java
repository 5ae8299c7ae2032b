// Stand-in for the Mintegral SDK, which cannot be had here (README, "Stand-ins"): init reports
// success, and no ad server is reachable, so every load reports "no fill" to its listener.
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {
  void onInitSuccess();

  void onInitFail(String message);
}
