/*
 * Exercises the product list screens, reached from the main screen after a full start. The
 * products asset there holds three items, the second of which is a category with two children.
 * Rows are clicked through the RecyclerView's view holders, and each check takes the next intent
 * that the activity started. Some clicks are ad turns. The tests use reflection to swap private ad
 * fields for an interstitial, or a video, that is ready but fails to show, and check that the item
 * still opens. The web screen test checks the loaded link, the hidden banner and that redirects
 * pass through.
 */
package com.galtara.malayalamcalendar2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtara.malayalamcalendar2018.activity.MalyaCal20ProductListActivity;
import com.galtara.malayalamcalendar2018.activity.MalyaCal20SecondProductListActivity;
import com.galtara.malayalamcalendar2018.activity.MalyaCal20WebActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;

import java.lang.reflect.Field;
import java.util.Map;

import model.ProductItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductListTest extends AppTestBase {

  /**
   * findViewHolderForAdapterPosition returns null for a row that is not laid out, and this then
   * throws.
   */
  private static View row(Activity list, int recycler, int position) {
    return ((RecyclerView) list.findViewById(recycler)).findViewHolderForAdapterPosition(position).itemView;
  }

  /** Clicks a row; the activity it opens next. */
  private static Intent click(Activity list, int recycler, int position) {
    row(list, recycler, position).performClick();
    return shadowOf(list).getNextStartedActivity();
  }

  /** An interstitial that has loaded but fails to show. */
  private static InterstitialAd unshowableInterstitial() {
    // show() reports a failure straight away through the callback set before it, so the activity's
    // failure path runs inside the same click.
    return new InterstitialAd() {
      private FullScreenContentCallback callback;

      @Override
      public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }

      @Override
      public void show(Activity activity) { callback.onAdFailedToShowFullScreenContent(new AdError("not shown")); }
    };
  }

  /**
   * Reaches private fields of the activities and of the SDK handler by name. If one is renamed,
   * these tests fail at run time, not at compile time.
   */
  private static Field field(Class<?> type, String name) throws Exception {
    Field field = type.getDeclaredField(name);
    field.setAccessible(true);
    return field;
  }

  /**
   * Starts the app, clicks the products button and opens the intent it started, giving the first
   * product list.
   */
  private Activity openProductList() throws Exception {
    Activity main = startApp();
    main.findViewById(R.id.productsButton).performClick();
    return open(shadowOf(main).getNextStartedActivity());
  }

  @Test
  public void productListOpensProductsAndCategoriesAlsoOnTheAdTurn() throws Exception {
    Activity list = openProductList();
    RecyclerView recycler = list.findViewById(R.id.featuredSlider);
    // The asset's three items, then the ad placeholder, hidden while no native ad loads.
    assertEquals(4, recycler.getAdapter().getItemCount());
    assertEquals("Calendar 2020", ((TextView) row(list, R.id.featuredSlider, 0)).getText().toString());
    // The fourth row has viewType 1, which makes it the ad row.
    assertEquals(1, recycler.getAdapter().getItemViewType(3));

    // First click: a product, opened in the web screen with its link as the "link" extra.
    Intent web = click(list, R.id.featuredSlider, 0);
    assertEquals("https://example.com/calendar-2020", web.getStringExtra("link"));
    // Second click: the ad turn runs the whole chain (no ad anywhere) and still opens the category.
    Intent second = click(list, R.id.featuredSlider, 1);
    assertTrue(second.getComponent().getClassName().endsWith("SecondProductListActivity"));
    // The category arrives as a parcelable extra still holding its two children, so its subtree
    // came through the parcel.
    ProductItem category = second.getParcelableExtra("product");
    assertEquals("Festivals", category.getTitle());
    assertEquals(2, category.getProducts().size());
  }

  @Test
  public void anAdThatFailsToShowStillOpensTheItem() throws Exception {
    Activity list = openProductList();
    // The first click asks for the next ad: the interstitial fails to load, the video loads.
    click(list, R.id.featuredSlider, 0);
    // Set after the first click, so the next ad turn finds a loaded interstitial that then fails
    // to show.
    field(MalyaCal20ProductListActivity.class, "interstitialAd").set(list, unshowableInterstitial());
    assertTrue(click(list, R.id.featuredSlider, 1).getComponent().getClassName().endsWith("SecondProductListActivity"));

    click(list, R.id.featuredSlider, 2);
    // The video reports ready, then fails to show.
    Field handler = field(MalyaCal20ProductListActivity.class, "mbVideoHandler");
    MBInterstitialVideoHandler ready = new MBInterstitialVideoHandler(list, "p", "u") {
      @Override
      public boolean isReady() { return true; }
    };
    // The new handler takes over the listener of the handler the activity built, read from the
    // SDK's private field, so the video's callbacks still reach the activity.
    ready.setInterstitialVideoListener(
        (InterstitialVideoListener) field(MBInterstitialVideoHandler.class, "listener").get(handler.get(list)));
    // Put in place last, so the activity's next ad turn sees this handler.
    handler.set(list, ready);
    assertEquals("https://example.com/calendar-2020", click(list, R.id.featuredSlider, 0).getStringExtra("link"));

    Activity second = open(click(list, R.id.featuredSlider, 1));
    click(second, R.id.products_recycler_view, 0);
    // The second list has its own interstitial field, and the same failure to show must still open
    // the child's link.
    field(MalyaCal20SecondProductListActivity.class, "loadedInterstitialAd").set(second, unshowableInterstitial());
    assertEquals("https://example.com/vishu",
        click(second, R.id.products_recycler_view, 1).getStringExtra("link"));
  }

  @Test
  public void secondListShowsTheChildrenAndOpensTheirLinks() throws Exception {
    Activity list = openProductList();
    Activity second = open(click(list, R.id.featuredSlider, 1));

    // Three rows for a category of two children, so one row is not a child.
    assertEquals(3, ((RecyclerView) second.findViewById(R.id.products_recycler_view)).getAdapter().getItemCount());
    assertEquals("https://example.com/onam",
        click(second, R.id.products_recycler_view, 0).getStringExtra("link"));
    assertEquals("https://example.com/vishu",
        click(second, R.id.products_recycler_view, 1).getStringExtra("link"));
  }

  @Test
  public void webScreenShowsItsLinkAboveTheBanner() {
    Intent intent = new Intent().putExtra("link", "https://example.com/onam");
    Activity web = Robolectric.buildActivity(MalyaCal20WebActivity.class, intent).setup().get();

    WebView view = web.findViewById(R.id.web_view);
    assertEquals("https://example.com/onam", shadowOf(view).getLastLoadedUrl());
    // The banner container stays hidden while no banner has loaded.
    assertEquals(View.GONE, web.findViewById(R.id.bannerContainer).getVisibility());
    // A server redirect of the page goes on.
    assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, new WebResourceRequest() {
      // The request is a main-frame redirect of a GET, and the client must return false so the
      // WebView follows it.
      public Uri getUrl() { return Uri.parse("https://example.com/onam-2020"); }
      public boolean isForMainFrame() { return true; }
      public boolean isRedirect() { return true; }
      public boolean hasGesture() { return false; }
      public String getMethod() { return "GET"; }
      public Map<String, String> getRequestHeaders() { return Map.of(); }
    }));
  }
}
