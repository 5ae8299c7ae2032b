/*
 * Shows the child products of a product passed in the launching intent as a vertical list, and
 * opens the tapped product's web link in the web activity. A full-screen ad is placed before every
 * second tap. onProductClicked records the tap in clickCount and selectedProduct, which
 * openWebPage later reads, and each ad path calls openWebPage once its ad closes or fails. Ads are
 * requested lazily: on odd taps openWebPage asks Google for an interstitial, and a failed Google
 * load falls back to an MBridge video. On even taps the networks are tried in order: Google,
 * MBridge, Facebook, then StartApp.
 */
package com.galtara.malayalamcalendar2018.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtara.malayalamcalendar2018.MalyaCal20App;
import com.galtara.malayalamcalendar2018.R;
import com.facebook.ads.InterstitialAd;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.MBBannerView;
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

public class MalyaCal20SecondProductListActivity extends AppCompatActivity implements ProductListAdapter.ProductClickListener {
    private RecyclerView recyclerView;
    private MalyaCal20App app;
    /**
     * Holds a loaded Google interstitial until it is shown; it is null before any load, after a
     * failed load and once shown.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd loadedInterstitialAd;
    /**
     * Number of product taps since this activity was created; its parity decides whether a tap
     * shows an ad first.
     */
    private int clickCount = 0;
    /**
     * Product whose web link openWebPage opens; it is set before any ad is shown, so the ad
     * callbacks that call openWebPage find it.
     */
    private ProductItem selectedProduct;
    private StartAppAd startAppAd;
    private InterstitialAd facebookInterstitialAd;
    /**
     * Stays null until a Google interstitial load fails, so the MBridge branch in onProductClicked
     * is skipped until then.
     */
    MBInterstitialVideoHandler videoAdHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_malyacal20_product_list_second);

        // The cast only succeeds while the manifest's application class is MalyaCal20App.
        app = (MalyaCal20App) getApplicationContext();
        Toolbar toolbar = findViewById(R.id.toolbar_ad);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Fails fast with a NullPointerException if the theme leaves no action bar after the
        // toolbar is installed.
        Objects.requireNonNull(actionBar);

        actionBar.setTitle(getString(R.string.app_name));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Only created here; loading it is left to other code, and onProductClicked uses it only
        // when isAdLoaded reports true.
        facebookInterstitialAd = new InterstitialAd(this, app.getFacebookInterstitialId());

        startAppAd = new StartAppAd(this);

        setupRecyclerView();

        // The intent must carry a ProductItem parcelable under "product"; a missing extra throws
        // before any list is shown.
        Bundle extras = getIntent().getExtras();
        Parcelable parcelableProduct = extras.getParcelable("product");
        ProductItem products = (ProductItem) Objects.requireNonNull(parcelableProduct);
        showProductList(products);
        RelativeLayout bannerContainer = findViewById(R.id.bannerContainer);
        MBBannerView mbBannerView = findViewById(R.id.mbanner_view);
        BannerAdHelper.attach(this, bannerContainer, mbBannerView);
    }

    private void setupRecyclerView() {
        recyclerView = findViewById(R.id.products_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    private void loadInterstitialAd() {
        // With an empty Google id nothing is requested, and the MBridge fallback is never reached
        // either.
        if (app.getInterstitialId().isEmpty()) return;
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this,
                app.getInterstitialId(), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("zzz", loadAdError.getMessage());
                        loadedInterstitialAd = null;
                        // A Google load failure switches to an MBridge video, so a later even tap
                        // can show that instead.
                        loadVideoAd();
                    }

                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        loadedInterstitialAd = interstitialAd;
                        Log.i("zzz", "onAdLoaded");
                    }
                });
    }

    private void loadVideoAd() {
        // A new handler replaces any earlier one each time a Google load fails.
        videoAdHandler = new MBInterstitialVideoHandler(this, app.getMbridgePlacementId(), app.getMbridgeUnitId());
        videoAdHandler.setInterstitialVideoListener(new InterstitialVideoListener() {
            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {
                Log.e("zzzz", "onLoadSuccess:" + Thread.currentThread());
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                Log.e("zzzz", "onVideoLoadSuccess:" + Thread.currentThread());
            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String errorMsg) {
                Log.e("zzzz", "onVideoLoadFail errorMsg:" + errorMsg);

            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                Log.e("zzzz", "onAdShow");
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String message) {
                Log.e("zzzz", "onShowFail=" + message);
                // A failed show still opens the page, so the tap is not lost.
                openWebPage();
            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {
                Log.e("zzzz", "onVideoComplete");
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                Log.e("zzzz", "onVideoAdClicked");
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {
                Log.e("zzzz", "onEndcardShow");
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                Log.e("zzzz", "onAdClose rewardinfo :isCompleteView：" + rewardInfo.isCompleteView()
                );
                // Closing the video continues to the page the user tapped.
                openWebPage();
            }

            @Override
            public void onAdCloseWithIVReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                Log.e("zzzz", "onAdCloseWithIVReward");
                if (rewardInfo.isCompleteView()) {
                    Log.e("zzzz", "Video playback/playable is complete.");
                } else {
                    Log.e("zzzz", "Video playback/playable is not complete.");
                }
            }


        });
        videoAdHandler.load();
    }

    private void openWebPage() {
        // Runs on taps 1, 3, 5 and so on, so an ad is requested before the next even tap needs it;
        // for example, tap 1 starts a load and opens the page, and tap 2 shows the ad if it has
        // loaded.
        if (clickCount % 2 == 1) {
            loadInterstitialAd();
        }
        Intent intent = new Intent(MalyaCal20SecondProductListActivity.this, MalyaCal20WebActivity.class);
        intent.putExtra("link", selectedProduct.getWebLink());
        startActivity(intent);
    }

    private void showProductList(ProductItem products) {
        ArrayList<ProductItem> productList = products.getProducts();
        // The pager is called with the same list the adapter then receives, and it is called
        // before the adapter is built.
        ItemPager<ProductItem> productItemPager = new ItemPager<>(1, 1, 12);
        productItemPager.insertItem(productList, new ProductItem(1));
        ProductListAdapter adapter = new ProductListAdapter(this, productList, this);
        recyclerView.setAdapter(adapter);
        // Setting the cache to the item count lets every row's view be kept when scrolled off
        // screen, instead of being rebound.
        recyclerView.setItemViewCacheSize(adapter.getItemCount());
    }

    @Override
    public void onProductClicked(ProductItem product) {
        // The counter is incremented before the parity test, so the first tap (count 1) opens the
        // page without an ad.
        this.clickCount++;
        selectedProduct = product;
        // Every second click shows a full-screen ad before the page opens
        if (clickCount % 2 == 0) {
            if (loadedInterstitialAd != null) {
                // The callback is attached at each show; both dismissal and a failure to show lead
                // on to the page.
                loadedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        openWebPage();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                        openWebPage();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing on show stops the same ad from being shown twice; another one
                        // is only requested at the next odd tap.
                        loadedInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
                loadedInterstitialAd.show(MalyaCal20SecondProductListActivity.this);
            } else if (videoAdHandler != null && videoAdHandler.isReady()) {
                videoAdHandler.show();
            } else if (facebookInterstitialAd.isAdLoaded()) {
                facebookInterstitialAd.show();
            } else {
                // StartApp is the last resort; both adHidden and adNotDisplayed open the page, so
                // navigation happens whether or not its ad appears.
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        openWebPage();
                    }

                    @Override
                    public void adDisplayed(Ad ad) {

                    }

                    @Override
                    public void adClicked(Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        openWebPage();
                    }
                });
            }
        } else {
            // Odd taps go straight to the page.
            openWebPage();
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the banner helper's state in step with this activity's lifecycle.
        BannerAdHelper.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BannerAdHelper.resume();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow closes this screen and returns to the previous one.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
