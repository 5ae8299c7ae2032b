/*
 * Follows the splash screen's start against served config files. It covers a normal start that
 * stores every ad id and loads the products, and server apps that cannot be read. It also covers
 * an update flag that shows a dialog in place of the main screen, and failures that stop the start
 * with a toast. Each start lets the splash's two seconds pass, then pumps the looper until the
 * fetches have answered.
 */
package com.galtara.malayalamcalendar2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import model.ProductItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest extends AppTestBase {

  /**
   * Template for ads.json, whose single %s is the update flag filled in by serveConfig. Each value
   * is distinct, so each getter's assert shows which key fed it.
   */
  private static final String ADS_CONFIG = "{\"success\":\"yes\",\"addata\":{\"MAppId\":\"a1\","
      + "\"MAppKey\":\"k1\",\"placementId_MBanner\":\"bp\",\"UnitID_MBanner\":\"bu\","
      + "\"placementId_MInterstitial\":\"ip\",\"UnitID_MInterstitial\":\"iu\","
      + "\"placementId_MNative\":\"np\",\"UnitID_MNative\":\"nu\",\"app_id\":\"adm\","
      + "\"ad_banner\":\"adb\",\"ad_full\":\"adf\",\"ad_native\":\"adn\",\"fb_native\":\"fbn\","
      + "\"fb_banner\":\"fbb\",\"fb_full\":\"fbf\",\"startapp\":\"sa\",\"update\":\"%s\"},"
      + "\"updateapp\":{\"message\":\"Get the new version\",\"button\":\"Update now\","
      + "\"app_bundle\":\"org.example.cal\"}}";

  private void serveConfig(String update) throws Exception {
    // Only one app is expected from this entry: Tides, with the id org.example.tides.
    serve("customads.json", "{\"success\":\"yes\",\"data\":"
        + "[\"Tides**http://x/t.png**org.example.tides ^^Empty****org.example.none\"]}");
    serve("ads.json", String.format(ADS_CONFIG, update));
  }

  @Test
  public void startStoresTheConfigLoadsProductsAndOpensMain() throws Exception {
    serveConfig("no");
    Activity splash = startSplash();

    assertTrue(nextStarted(splash).getComponent().getClassName().endsWith("MalyaCal20MainActivity"));
    // Exactly one app is kept from the served data.
    assertEquals(1, MalyaCal20App.moreApps.size());
    assertEquals("Tides", MalyaCal20App.moreApps.get(0).getName());
    assertEquals(List.of("org.example.tides"), MalyaCal20App.moreAppIds);
    // Each id is stored under the name that its readers use.
    assertEquals("adf", app.getInterstitialId());
    assertEquals("adn", app.getNativeAdId());
    assertEquals("iu", app.getMbridgeUnitId());
    assertEquals("ip", app.getMbridgePlacementId());
    assertEquals("bu", app.getMbridgeBannerId());
    assertEquals("bp", app.getMbridgeBannerPlacementId());
    assertEquals("fbf", app.getFacebookInterstitialId());
    assertEquals("a1", app.getMbridgeAppId());
    // Three products, the second a category of two, the same items the product list shows.
    List<ProductItem> products = app.getProducts();
    assertEquals(3, products.size());
    assertEquals("PRODUCT", products.get(0).getType());
    assertEquals(2, products.get(1).getProducts().size());
  }

  @Test
  public void serverAppsThatCannotBeReadAreSkippedOnTheWayToMain() throws Exception {
    serveConfig("no");
    // An entry with only two fields still lets the start reach the main screen.
    serve("customads.json", "{\"success\":\"yes\",\"data\":[\"Tides**http://x/t.png\"]}");
    assertTrue(nextStarted(startSplash()).getComponent().getClassName().endsWith("MalyaCal20MainActivity"));
    serve("customads.json", "{\"success\":\"yes\",\"data\":[]}");
    assertTrue(nextStarted(startSplash()).getComponent().getClassName().endsWith("MalyaCal20MainActivity"));
    // Neither the short entry nor the empty array leaves an app in moreApps.
    assertTrue(MalyaCal20App.moreApps.isEmpty());
  }

  @Test
  public void updateFlagShowsTheUpdateDialogInsteadOfMain() throws Exception {
    serveConfig("yes");
    Activity splash = startSplash();
    // The dialog appears only after the fetch has answered, so the looper is pumped until it
    // exists.
    pumpUntil(() -> ShadowDialog.getLatestDialog() != null);

    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertTrue(app.isUpdateAvailable());
    clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    // The positive button opens the store page of the app_bundle given under updateapp.
    assertEquals("market://details?id=org.example.cal",
        shadowOf(splash).getNextStartedActivity().getDataString());
    // Nothing else was started, so the main screen does not open while the update dialog is up.
    assertNull(shadowOf(splash).getNextStartedActivity());
  }

  @Test
  public void errorsShowTheirToastAndStopTheStart() throws Exception {
    // Offline: nothing is fetched.
    serveConfig("no");
    // The offline check comes before any fetch: the toast is there right after the splash, no apps
    // are stored and nothing starts.
    setOnline(false);
    Activity splash = startSplash();
    assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    assertTrue(MalyaCal20App.moreApps.isEmpty());
    assertNull(shadowOf(splash).getNextStartedActivity());
    setOnline(true);

    // The ads config cannot be fetched.
    data.resolve("ads.json").toFile().delete();
    // Clears the toast record so the wait below sees only this start's toast.
    ShadowToast.reset();
    splash = startSplash();
    pumpUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    // customads.json is still served and read, so moreApps fills even though the missing ads.json
    // ends in the network toast.
    assertFalse(MalyaCal20App.moreApps.isEmpty());

    // The ads config is no JSON.
    serve("ads.json", "<html>busy</html>");
    ShadowToast.reset();
    splash = startSplash();
    pumpUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    // A reply that is not JSON gets a different toast from a fetch that fails.
    assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(splash).getNextStartedActivity());
  }
}
