// Stand-in for the Mintegral SDK, which cannot be had here (README, "Stand-ins"): init reports
// success, and no ad server is reachable, so every load reports "no fill" to its listener.
package com.mbridge.msdk.out;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The banner's view; layouts hold it. */
public class MBBannerView extends RelativeLayout {
  private MBridgeIds ids;
  private BannerAdListener listener;

  public MBBannerView(Context context, AttributeSet attrs) { super(context, attrs); }

  public void init(BannerSize size, String placementId, String unitId) {
    ids = new MBridgeIds(placementId, unitId);
  }

  public void setBannerAdListener(BannerAdListener listener) { this.listener = listener; }

  public void load() {
    if (listener != null) { listener.onLoadFailed(ids, "no fill"); }
  }

  public void onPause() {}

  public void onResume() {}
}
