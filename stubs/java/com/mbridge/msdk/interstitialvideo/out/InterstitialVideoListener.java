// Stand-in for the Mintegral SDK, which cannot be had here (README, "Stand-ins"): init reports
// success, and no ad server is reachable, so every load reports "no fill" to its listener.
package com.mbridge.msdk.interstitialvideo.out;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public interface InterstitialVideoListener {
  void onLoadSuccess(MBridgeIds ids);

  void onVideoLoadSuccess(MBridgeIds ids);

  void onVideoLoadFail(MBridgeIds ids, String message);

  void onAdShow(MBridgeIds ids);

  void onShowFail(MBridgeIds ids, String message);

  void onVideoComplete(MBridgeIds ids);

  void onVideoAdClicked(MBridgeIds ids);

  void onEndcardShow(MBridgeIds ids);

  void onAdClose(MBridgeIds ids, RewardInfo rewardInfo);

  void onAdCloseWithIVReward(MBridgeIds ids, RewardInfo rewardInfo);
}
