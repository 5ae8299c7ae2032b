// Stand-in for the Mintegral SDK, which cannot be had here (README, "Stand-ins"): init reports
// success, and no ad server is reachable, so every load reports "no fill" to its listener.
package com.mbridge.msdk;

import android.content.Context;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

public class MBridgeSDK {
  public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
    Map<String, String> map = new HashMap<>();
    map.put("appId", appId);
    map.put("appKey", appKey);
    return map;
  }

  public void setConsentStatus(Context context, int status) {}

  public void setDoNotTrackStatus(boolean doNotTrack) {}

  public void init(Map<String, String> configuration, Context context, SDKInitStatusListener listener) {
    listener.onInitSuccess();
  }
}
