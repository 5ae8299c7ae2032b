// Stand-in for the Mintegral SDK, which cannot be had here (README, "Stand-ins"): init reports
// success, and no ad server is reachable, so every load reports "no fill" to its listener.
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;

import com.mbridge.msdk.out.MBridgeIds;

public class MBInterstitialVideoHandler {
  private final MBridgeIds ids;
  private InterstitialVideoListener listener;

  public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
    ids = new MBridgeIds(placementId, unitId);
  }

  public void setInterstitialVideoListener(InterstitialVideoListener listener) {
    this.listener = listener;
  }

  public void load() {
    if (listener != null) { listener.onVideoLoadFail(ids, "no fill"); }
  }

  public boolean isReady() { return false; }

  public void show() {
    if (listener != null) { listener.onShowFail(ids, "no ad loaded"); }
  }
}
