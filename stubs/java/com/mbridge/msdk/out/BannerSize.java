// Stand-in for the Mintegral SDK, which cannot be had here (README, "Stand-ins"): init reports
// success, and no ad server is reachable, so every load reports "no fill" to its listener.
package com.mbridge.msdk.out;

public class BannerSize {
  public static final int SMART_TYPE = 0;

  public BannerSize(int type, int width, int height) {}
}
