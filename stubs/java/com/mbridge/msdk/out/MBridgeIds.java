// Stand-in for the Mintegral SDK, which cannot be had here (README, "Stand-ins"): init reports
// success, and no ad server is reachable, so every load reports "no fill" to its listener.
package com.mbridge.msdk.out;

/** The placement and unit an ad event is about. */
public class MBridgeIds {
  public final String placementId;
  public final String unitId;

  public MBridgeIds(String placementId, String unitId) {
    this.placementId = placementId;
    this.unitId = unitId;
  }
}
