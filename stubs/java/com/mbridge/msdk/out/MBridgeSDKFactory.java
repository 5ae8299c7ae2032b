// Stand-in for the Mintegral SDK, which cannot be had here (README, "Stand-ins"): init reports
// success, and no ad server is reachable, so every load reports "no fill" to its listener.
package com.mbridge.msdk.out;

import com.mbridge.msdk.MBridgeSDK;

public class MBridgeSDKFactory {
  private static final MBridgeSDK sdk = new MBridgeSDK();

  public static MBridgeSDK getMBridgeSDK() { return sdk; }
}
