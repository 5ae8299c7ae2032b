/*
 * Holds process-wide settings on the Application object: ad network identifiers, store and privacy
 * URLs, readiness flags, an ad frequency and the product list. Each value sits in a private field
 * written through a setter, and many are read back through a getter. Activities reach it by
 * casting getApplicationContext() to this class, so they read whatever was set earlier in the
 * process. Before any setter runs, every string is empty, both flags are false and the numbers are
 * zero. The static isOffline check does not touch that state and is used before store links are
 * opened.
 */
package com.galtara.malayalamcalendar2018;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.util.ArrayList;

import model.MoreAppItem;
import model.ProductItem;

public class MalyaCal20App extends Application {

  /**
   * Starts false and changes only through setAdsReady; nothing in this class ties it to the ad
   * identifiers below.
   */
  private boolean adsReady = false;
  private boolean updateAvailable = false;
  private String bannerId = "";
  private String videoAdId = "";
  private String interstitialId = "";
  private String nativeAdId = "";
  private String privacyPolicyUrl = "";
  private String appStoreUrl = "";
  private String mbridgeBannerId = "";
  private String facebookBannerId = "";
  private String mbridgeUnitId = "";
  private String mbridgePlacementId = "";
  private String appsUnitId = "";
  private String productApiUrl = "";
  private String secondaryAdId = "";
  private String facebookInterstitialId = "";
  private String tertiaryAdId = "";
  private String startAppId = "";
  private String mbridgeAppId = "";
  private String mbridgeAppKey = "";
  private String mbridgeBannerPlacementId = "";
  private String mbridgeNativePlacementId = "";
  private String mbridgeNativeUnitId = "";
  private String admobAppId = "";
  private String facebookNativeId = "";
  /**
   * Starts at zero and has no accessor here; the product list screen keeps its own separate
   * clickCount.
   */
  private int clickCount = 0;
  /**
   * Stored exactly as passed to setAdFrequency with no range check, so zero or negative values
   * pass through unchanged.
   */
  private int adFrequency = 0;
  /**
   * Replaced wholesale by setProducts, which keeps the caller's list reference rather than a copy,
   * so later changes to that list show up through getProducts.
   */
  private ArrayList<ProductItem> products = new ArrayList<>();
  /**
   * Static, so these two lists outlive any single activity and are shared by every caller in the
   * process; nothing in this class fills or clears them.
   */
  public static ArrayList<MoreAppItem> moreApps = new ArrayList<>();
  public static ArrayList<String> moreAppIds = new ArrayList<>();

  // Returns true when neither mobile data nor wifi is connected, or when the state cannot be read.
  public static boolean isOffline(Context context, ConnectivityManager cm) {
    try {
      // getNetworkInfo returns null for a network type the device does not support, and the null
      // checks below treat that the same as disconnected.
      NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
      NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
      // && binds tighter than ||, so this reads as "mobile exists and is not DISCONNECTED, or wifi
      // exists and is not DISCONNECTED"; any other state, such as CONNECTING, counts as online.
      // Example: mobile null and wifi CONNECTING gives false; both null, or both DISCONNECTED,
      // gives true.
      if (mobile != null && mobile.getState() !=
          NetworkInfo.State.DISCONNECTED
          || wifi != null && wifi.getState() !=
          NetworkInfo.State.DISCONNECTED) {
        return false;
      } else {
        return true;
      }
    } catch (Exception e) {
      // Any failure is treated as offline so callers skip network work.
      Toast
          .makeText(context, "Something Wrong", Toast.LENGTH_SHORT)
          .show();
      return true;
    }
  }

  public void setAppStoreUrl(String appStoreUrl) { this.appStoreUrl = appStoreUrl; }

  public void setMbridgeBannerId(String mbridgeBannerId) { this.mbridgeBannerId = mbridgeBannerId; }

  public void setFacebookBannerId(String facebookBannerId) { this.facebookBannerId = facebookBannerId; }

  public void setMbridgeUnitId(String mbridgeUnitId) { this.mbridgeUnitId = mbridgeUnitId; }

  public void setMbridgePlacementId(String mbridgePlacementId) { this.mbridgePlacementId = mbridgePlacementId; }

  public void setAppsUnitId(String appsUnitId) { this.appsUnitId = appsUnitId; }

  public void setProductApiUrl(String productApiUrl) { this.productApiUrl = productApiUrl; }

  public void setProducts(ArrayList<ProductItem> products) { this.products = products; }

  public void setStartAppId(String startAppId) {
    this.startAppId = startAppId;
  }

  public void setAdsReady(boolean adsReady) { this.adsReady = adsReady; }

  public void setUpdateAvailable(boolean updateAvailable) { this.updateAvailable = updateAvailable; }

  public void setMbridgeAppId(String mbridgeAppId) { this.mbridgeAppId = mbridgeAppId; }

  public void setMbridgeAppKey(String mbridgeAppKey) { this.mbridgeAppKey = mbridgeAppKey; }

  public void setMbridgeBannerPlacementId(String mbridgeBannerPlacementId) { this.mbridgeBannerPlacementId = mbridgeBannerPlacementId; }

  public void setMbridgeNativePlacementId(String mbridgeNativePlacementId) { this.mbridgeNativePlacementId = mbridgeNativePlacementId; }

  public void setMbridgeNativeUnitId(String mbridgeNativeUnitId) { this.mbridgeNativeUnitId = mbridgeNativeUnitId; }

  public void setAdmobAppId(String admobAppId) { this.admobAppId = admobAppId; }

  public void setFacebookNativeId(String facebookNativeId) { this.facebookNativeId = facebookNativeId; }

  public String getFacebookInterstitialId() { return facebookInterstitialId; }

  public String getVideoAdId() { return videoAdId; }

  public String getInterstitialId() { return interstitialId; }

  public String getNativeAdId() { return nativeAdId; }

  public int getAdFrequency() { return adFrequency; }

  public String getPrivacyPolicyUrl() {
    return privacyPolicyUrl;
  }

  public String getAppStoreUrl() {
    return appStoreUrl;
  }

  public String getMbridgeBannerId() { return mbridgeBannerId; }

  public String getFacebookBannerId() { return facebookBannerId; }

  public String getMbridgeUnitId() { return mbridgeUnitId; }

  public String getMbridgePlacementId() { return mbridgePlacementId; }

  public String getAppsUnitId() { return appsUnitId; }

  public String getProductApiUrl() { return productApiUrl; }

  /**
   * Returns the stored list itself, so a caller that needs to change it should copy it first, as
   * the product list screen does.
   */
  public ArrayList<ProductItem> getProducts() { return products; }

  public String getStartAppId() {
    return startAppId;
  }

  public boolean isAdsReady() { return adsReady; }

  public boolean isUpdateAvailable() { return updateAvailable; }

  public String getMbridgeAppId() { return mbridgeAppId; }

  public String getMbridgeAppKey() { return mbridgeAppKey; }

  public String getMbridgeBannerPlacementId() { return mbridgeBannerPlacementId; }

  public void setSecondaryAdId(String secondaryAdId) { this.secondaryAdId = secondaryAdId; }

  public void setFacebookInterstitialId(String facebookInterstitialId) { this.facebookInterstitialId = facebookInterstitialId; }

  public void setTertiaryAdId(String tertiaryAdId) { this.tertiaryAdId = tertiaryAdId; }

  public void setBannerId(String bannerId) {
    this.bannerId = bannerId;
  }

  public void setVideoAdId(String videoAdId) {
    this.videoAdId = videoAdId;
  }

  public void setInterstitialId(String interstitialId) {
    this.interstitialId = interstitialId;
  }

  public void setNativeAdId(String nativeAdId) {
    this.nativeAdId = nativeAdId;
  }

  public void setAdFrequency(int adFrequency) {
    this.adFrequency = adFrequency;
  }

  public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
    this.privacyPolicyUrl = privacyPolicyUrl;
  }
}
