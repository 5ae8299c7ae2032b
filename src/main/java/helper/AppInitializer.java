package helper;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

/** Starts the Audience Network SDK once, before the product lists build their interstitials. */
public class AppInitializer {
  public static void initialize(Context context) {
    // The check lets callers call this more than once without starting the SDK again.
    if (!AudienceNetworkAds.isInitialized(context)) { AudienceNetworkAds.initialize(context); }
  }
}
