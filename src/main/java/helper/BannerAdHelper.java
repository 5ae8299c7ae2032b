/*
 * Sets up a Mintegral banner with the placement and unit ids held by the application object, then
 * loads it, showing or hiding the container by the load result. The view is kept in one static
 * field so pause() and resume() can reach it later. Until attach() has run, both of them do
 * nothing.
 */
package helper;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.galtara.malayalamcalendar2018.MalyaCal20App;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;

/**
 * Loads the Mintegral banner of a screen; its container shows only while a banner is loaded.
 * pause() and resume() act on the banner attached last.
 */
public class BannerAdHelper {
  /**
   * Static, so it keeps holding the last attached view until another attach() replaces it.
   */
  private static MBBannerView banner;

  public static void attach(Activity activity, RelativeLayout container, MBBannerView bannerView) {
    MalyaCal20App app = (MalyaCal20App) activity.getApplicationContext();
    banner = bannerView;
    bannerView.init(new BannerSize(BannerSize.SMART_TYPE, 0, 0),
        app.getMbridgeBannerPlacementId(), app.getMbridgeBannerId());
    bannerView.setBannerAdListener(new BannerAdListener() {
      @Override
      public void onLoadFailed(MBridgeIds ids, String message) { container.setVisibility(View.GONE); }

      @Override
      public void onLoadSuccessed(MBridgeIds ids) { container.setVisibility(View.VISIBLE); }
    });
    // The listener is set before load(), so the very first result already toggles the container.
    bannerView.load();
  }

  public static void pause() {
    if (banner != null) { banner.onPause(); }
  }

  public static void resume() {
    if (banner != null) { banner.onResume(); }
  }
}
