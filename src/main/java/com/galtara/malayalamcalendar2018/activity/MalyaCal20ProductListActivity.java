/*
 * Lists the products held by the application object and, when one is tapped, opens it either as a
 * web page or as a second product list. Taps are counted: odd taps open the product at once, while
 * even taps first try an interstitial ad from Google Mobile Ads, then MBridge, then Facebook, then
 * StartApp. The ad's close or failure callback then opens the product. The Google interstitial is
 * loaded after each odd tap so it can be ready for the next even one, and a failed load starts an
 * MBridge video load as the backup. selectedProduct carries the tapped item from the click to
 * those callbacks.
 */
package com.galtara.malayalamcalendar2018.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtara.malayalamcalendar2018.MalyaCal20App;
import com.galtara.malayalamcalendar2018.R;
import com.facebook.ads.InterstitialAd;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import java.util.ArrayList;
import java.util.Objects;

import adapter.ProductListAdapter;

import helper.BannerAdHelper;
import helper.ItemPager;

import model.ProductItem;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class MalyaCal20ProductListActivity
    extends AppCompatActivity
    implements ProductListAdapter.ProductClickListener
{

  private static final String logTag = MalyaCal20ProductListActivity.class.getSimpleName();
  private StartAppAd startAppAd;
  /**
   * Null until a Google interstitial load fails; onProductClicked checks it for null and isReady
   * before using it.
   */
  MBInterstitialVideoHandler mbVideoHandler;
  private MalyaCal20App app;
  private InterstitialAd facebookInterstitial;
  /**
   * Set on every tap before any ad is shown, so the callbacks below open the most recently tapped
   * product.
   */
  private ProductItem selectedProduct;
  private RecyclerView productsRecycler;
  /**
   * Null until a load succeeds, and null again once that ad is shown.
   */
  private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;

  /**
   * Only its parity matters: odd after a tap means open directly, even means try an ad first.
   */
  private int clickCount = 0;

  private void setupRecycler() {
    productsRecycler = this.findViewById(R.id.featuredSlider);
    productsRecycler.setLayoutManager(new LinearLayoutManager(this));
  }

  private void loadInterstitial() {
    // With an empty id nothing is requested and onAdFailedToLoad never runs, so the MBridge backup
    // below is never loaded either.
    if (app.getInterstitialId().isEmpty()) { return; }

    AdRequest adRequest = new AdRequest
        .Builder()
        .build();

    com.google.android.gms.ads.interstitial.InterstitialAd.load(
        this,
        app.getInterstitialId(),
        adRequest,
        new InterstitialAdLoadCallback() {
          @Override
          public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            Log.i(logTag, loadAdError.getMessage());
            interstitialAd = null;
            loadMbVideo();
          }

          @Override
          public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd loadedAd) {
            interstitialAd = loadedAd;
            Log.i(logTag, "onAdLoaded");
          }
        });
  }

  private void loadMbVideo() {
    // A fresh handler is built on each failed Google load, replacing any earlier one.
    mbVideoHandler = new MBInterstitialVideoHandler(
        this, app.getMbridgePlacementId(), app.getMbridgeUnitId()
    );

    mbVideoHandler.setInterstitialVideoListener(new InterstitialVideoListener() {
      @Override
      public void onLoadSuccess(MBridgeIds mBridgeIds) {
        Log.e(logTag, "onLoadSuccess:" + Thread.currentThread());
      }

      @Override
      public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
        Log.e(logTag, "onVideoLoadSuccess:" + Thread.currentThread());
      }

      @Override
      public void onVideoLoadFail(MBridgeIds mBridgeIds, String s) {
        Log.e(logTag, "onVideoLoadFail errorMsg:" + s);
      }

      @Override
      public void onAdShow(MBridgeIds mBridgeIds) {
        Log.e(logTag, "onAdShow");
      }

      @Override
      public void onShowFail(MBridgeIds mBridgeIds, String s) {
        Log.e(logTag, "onShowFail=" + s);
        // Failing to show still opens the product, so the tap is not lost.
        openSelectedProduct();
      }

      @Override
      public void onVideoComplete(MBridgeIds mBridgeIds) {
        Log.e(logTag, "onVideoComplete");
      }

      @Override
      public void onVideoAdClicked(MBridgeIds mBridgeIds) {
        Log.e(logTag, "onVideoAdClicked");
      }

      @Override
      public void onEndcardShow(MBridgeIds mBridgeIds) {
        Log.e(logTag, "onEndcardShow");
      }

      @Override
      public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        Log.e(logTag, "onAdClose rewardinfo :isCompleteView\uff1a" + rewardInfo.isCompleteView());
        // The product opens only after the video is closed.
        openSelectedProduct();
      }

      @Override
      public void onAdCloseWithIVReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        Log.e(logTag, "onAdCloseWithIVReward");
        Log.e(
            logTag,
            rewardInfo.isCompleteView()
                ? "Video playback/playable is complete."
                : "Video playback/playable is not complete."
        );
      }
    });

    mbVideoHandler.load();
  }

  private void openSelectedProduct() {
    // Only odd counts start a preload. Trace: tap 1 makes clickCount 1, so loadInterstitial starts
    // and the product opens. Tap 2 makes it 2 and, if the load finished, shows that ad. Its
    // dismissal calls back here with an even count, so no new load starts until tap 3.
    if (clickCount % 2 == 1) { loadInterstitial(); }

    // Type "PRODUCT" opens the item's web link in MalyaCal20WebActivity; any other type passes the
    // whole item as a Parcelable to the second list screen.
    if (selectedProduct.getType().equals("PRODUCT")) {
      Intent intent = new Intent(this, MalyaCal20WebActivity.class);
      intent.putExtra("link", selectedProduct.getWebLink());
      startActivity(intent);
    } else {
      Bundle bundle = new Bundle();
      bundle.putParcelable("product", selectedProduct);
      Intent intent = new Intent(this, MalyaCal20SecondProductListActivity.class);
      intent.putExtras(bundle);
      startActivity(intent);
    }
  }

  private void setupProducts(ArrayList<ProductItem> products) {
    ArrayList<ProductItem> tmp = new ArrayList<>();
    // Copies the list so the pager's insertion does not alter the list stored on the application
    // object.
    tmp.addAll(products);

    // One page of 12 items, starting at page 1; insertItem receives the copy and a ProductItem(1)
    // placeholder.
    int pages = 1;
    int currentPage = 1;
    int itemsPerPage = 12;

    ItemPager<ProductItem> pager = new ItemPager<>(pages, currentPage, itemsPerPage);
    pager.insertItem(tmp, new ProductItem(1));

    ProductListAdapter adapter = new ProductListAdapter(this, tmp, this);
    productsRecycler.setAdapter(adapter);
    // Setting the cache to the item count keeps every row's view bound instead of recycled.
    productsRecycler.setItemViewCacheSize(adapter.getItemCount());
  }

  // Every second click shows an ad before opening the product.
  @Override
  public void onProductClicked(ProductItem product) {
    // clickCount is incremented before the parity test, so the first tap (1) opens directly and
    // the second (2) tries an ad.
    ++clickCount;
    selectedProduct = product;
    if (clickCount % 2 == 0) {
      if (interstitialAd != null) {
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
          @Override
          public void onAdDismissedFullScreenContent() {
            // Called when ad is dismissed.
            Log.d("TAG", "The ad was dismissed.");
            openSelectedProduct();
          }

          // Clearing interstitialAd once it is shown means a later even tap falls through to the
          // other networks unless a new load has finished.
          @Override
          public void onAdShowedFullScreenContent() {
            // Called when ad is shown.
            interstitialAd = null;
            Log.d("TAG", "The ad was shown.");
          }

          @Override
          public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            // Called when ad fails to show.
            Log.d("TAG", "The ad failed to show.");
            openSelectedProduct();
          }
        });
        interstitialAd.show(this);
      } else if (mbVideoHandler != null && mbVideoHandler.isReady()) {
        mbVideoHandler.show();
      } else if (facebookInterstitial.isAdLoaded()) {
        facebookInterstitial.show();
      } else {
        // Last resort: adHidden and adNotDisplayed both open the product, so the tap leads to the
        // product whether or not StartApp shows anything.
        startAppAd.showAd(new AdDisplayListener() {
          @Override
          public void adHidden(Ad ad) {
            openSelectedProduct();
          }

          @Override
          public void adDisplayed(Ad ad) {}

          @Override
          public void adClicked(Ad ad) {}

          @Override
          public void adNotDisplayed(Ad ad) {
            openSelectedProduct();
          }
        });
      }
    } else {
      openSelectedProduct();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_malya_cal20_product_list);
    // The cast assumes MalyaCal20App is the application class declared for the app.
    app = (MalyaCal20App) getApplicationContext();
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.app_name));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // Built before the list is set up, since onProductClicked dereferences facebookInterstitial and
    // startAppAd.
    this.facebookInterstitial = new InterstitialAd(this, app.getFacebookInterstitialId());
    this.startAppAd = new StartAppAd(this);

    setupRecycler();
    // setupRecycler must run first, since setupProducts sets its adapter on productsRecycler.
    setupProducts(app.getProducts());

    BannerAdHelper.attach(this, findViewById(R.id.rlroot) , findViewById(R.id.mbridge_banner_view));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) { finish(); }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onPause() {
    super.onPause();
    BannerAdHelper.pause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    BannerAdHelper.resume();
  }
}
