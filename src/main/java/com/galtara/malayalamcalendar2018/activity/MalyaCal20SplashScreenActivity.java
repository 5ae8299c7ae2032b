/*
 * Splash screen that waits two seconds, checks connectivity and then runs a chain of two POST
 * requests: first the "more apps" list, then the ad network ids. The ids are stored on the
 * application object. Next it either shows a blocking update dialog, or it starts StartApp, loads
 * the bundled product catalogue from assets, starts MBridge and opens the main screen. The request
 * URLs and the asset name come from native methods in native-lib. The ads request is only sent
 * after the more-apps response parses as JSON, so a failure at any step stops the chain before the
 * main screen opens.
 */
package com.galtara.malayalamcalendar2018.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.galtara.malayalamcalendar2018.MalyaCal20App;
import com.galtara.malayalamcalendar2018.R;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;
import com.startapp.sdk.adsbase.StartAppSDK;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import helper.AppInitializer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

import model.MoreAppItem;
import model.ProductItem;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MalyaCal20SplashScreenActivity extends AppCompatActivity {
    private MalyaCal20App app;

    static {
        // Loaded when the class is initialised, before any of the native methods below can be
        // called.
        System.loadLibrary("native-lib");
    }

    private void initMBridgeAndOpenMain() {
        // The configuration map is built from the ids that parseAdsConfig stored, so this must run
        // after those setters.
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        Map<String, String> map = sdk.getMBConfigurationMap(app.getMbridgeAppId(), app.getMbridgeAppKey());
        // Consent and do-not-track are set before init so that the SDK starts with them.
        sdk.setConsentStatus(MalyaCal20SplashScreenActivity.this, 1);
        sdk.setDoNotTrackStatus(true);
        sdk.init(map, MalyaCal20SplashScreenActivity.this, new SDKInitStatusListener() {
            @Override
            public void onInitSuccess() {
                Log.e("SDKInitStatus", "onInitSuccess");
            }

            @Override
            public void onInitFail(String msg) {
                Log.e("SDKInitStatusInitFail", msg);
            }
        });
        // The main screen is started right after init is requested, without waiting for the
        // listener, whose result is only logged; the splash is not finished here.
        startActivity(new Intent(MalyaCal20SplashScreenActivity.this, MalyaCal20MainActivity.class));
    }

    private void fetchAdsConfig() {
        // This POST sends no parameters; Volley delivers the response or the error to the method
        // references on the main thread.
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                AdsUrl(),
                this::parseAdsConfig,
                this::onAdsFetchFailed);
        // Each fetch builds its own request queue from the application context.
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }

    private void fetchCustomAdsConfig() {
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                CustomAdsUrl(),
                this::parseCustomAdsConfig,
                this::onCustomAdsFetchFailed
        );
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }

    /**
     * Any Volley error is reported as a lost connection and ends the chain, so the main screen is
     * not opened.
     */
    private void onCustomAdsFetchFailed(VolleyError error) {
        Toast.makeText(MalyaCal20SplashScreenActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }

    private void parseAdsConfig(String response) {
        try {
            JSONObject jSONObject = new JSONObject(response);
            // A response whose "success" is not "yes" returns silently, setting no ids and opening
            // nothing; a missing key throws and shows the "Something Wrong" toast.
            if (!jSONObject.getString("success").equals("yes")) return;
            JSONObject addata = jSONObject.getJSONObject("addata");
            // Every key is required; if one is missing, the JSONException stops parsing, and the
            // setters already run keep their values.
            app.setMbridgeAppId(addata.getString("MAppId"));
            app.setMbridgeAppKey(addata.getString("MAppKey"));
            app.setMbridgeBannerPlacementId(addata.getString("placementId_MBanner"));
            app.setMbridgeBannerId(addata.getString("UnitID_MBanner"));
            app.setMbridgePlacementId(addata.getString("placementId_MInterstitial"));
            app.setMbridgeUnitId(addata.getString("UnitID_MInterstitial"));
            app.setMbridgeNativePlacementId(addata.getString("placementId_MNative"));
            app.setMbridgeNativeUnitId(addata.getString("UnitID_MNative"));
            app.setAdmobAppId(addata.getString("app_id"));
            app.setBannerId(addata.getString("ad_banner"));
            app.setInterstitialId(addata.getString("ad_full"));
            app.setNativeAdId(addata.getString("ad_native"));
            app.setFacebookNativeId(addata.getString("fb_native"));
            app.setFacebookBannerId(addata.getString("fb_banner"));
            app.setFacebookInterstitialId(addata.getString("fb_full"));
            app.setStartAppId(addata.getString("startapp"));
            // "update" is compared case-insensitively, so "YES" also counts.
            app.setUpdateAvailable(addata.getString("update").equalsIgnoreCase("yes"));
            // The update path only shows the dialog; StartApp, the product list and the main
            // screen are skipped.
            if (app.isUpdateAvailable()) showUpdateDialog(response);
            else {
                // A failure in StartApp init or in product loading is printed and skipped, and
                // MBridge init and the main screen still follow.
                try {
                    StartAppSDK.init(MalyaCal20SplashScreenActivity.this, app.getStartAppId(), false);
                    StartAppSDK.enableReturnAds(false);
                    loadProductList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                initMBridgeAndOpenMain();
            }
        } catch (JSONException e) {
            Toast.makeText(MalyaCal20SplashScreenActivity.this, "Something Wrong", Toast.LENGTH_SHORT).show();
        }
    }

    private void parseCustomAdsConfig(String response) {
        try {
            JSONObject jSONObject = new JSONObject(response);
            // The ads request below is sent even when "success" is not "yes"; only a JSON error
            // stops it.
            if (jSONObject.getString("success").equals("yes")) {
                JSONArray serverApps = jSONObject.getJSONArray("data");
                // optString yields an empty string when the array is empty, and then no apps are
                // added.
                String str = serverApps.optString(0);
                if (str != null && !str.equals("")) {
                    // Entries are separated by "^^" and fields by "**" as name**link**id; for
                    // example "Cal**L1**pkg.one^^Notes**L2** pkg.two" gives two items with ids
                    // "pkg.one" and "pkg.two" after the trim.
                    String[] appsDataList = str.split("\\^\\^");
                    for (String appsData : appsDataList) {
                        MoreAppItem moreAppItem = new MoreAppItem();
                        String[] appsDatum = appsData.split("\\*\\*");
                        // An entry with fewer than three fields, or with any empty field, is skipped.
                        if (appsDatum.length >= 3 && !appsDatum[0].equals("") && !appsDatum[1].equals("") && !appsDatum[2].equals("")) {
                            moreAppItem.setName(appsDatum[0]);
                            moreAppItem.setLink(appsDatum[1]);
                            moreAppItem.setAppId(appsDatum[2].trim());
                            // The shared static lists are only appended to, with no duplicate
                            // check, so an id already present is added again.
                            MalyaCal20App.moreApps.add(moreAppItem);
                            MalyaCal20App.moreAppIds.add(appsDatum[2].trim());
                        }
                    }
                }
            }
            fetchAdsConfig();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(MalyaCal20SplashScreenActivity.this, "Something Wrong", Toast.LENGTH_SHORT).show();
        }
    }

    private void onAdsFetchFailed(VolleyError error) {
        Toast.makeText(MalyaCal20SplashScreenActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }

    private void checkConnectionAndFetchAds() {
        // When offline, a toast is shown and nothing is retried, so the user stays on the splash.
        if (MalyaCal20App.isOffline(getApplicationContext(), (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))) {
            Toast.makeText(MalyaCal20SplashScreenActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }
        fetchCustomAdsConfig();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_malyacal20_splash_screen);
        app = (MalyaCal20App) getApplicationContext();
        // Mobile Ads initialisation runs alongside the config chain, and its completion only logs
        // each adapter's status.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                        Map<String, AdapterStatus> adapterClassMap = initializationStatus.getAdapterStatusMap();

                        // Log the name, description and latency of each adapter
                        for (String adapterClass : adapterClassMap.keySet()) {
                            AdapterStatus adapterStatus = adapterClassMap.get(adapterClass);
                            Log.d("MyApp",
                                    String.format(
                                            "Adapter name: %s, Description: %s, Latency: %d",
                                            adapterClass, adapterStatus.getDescription(),
                                            adapterStatus.getLatency()));
                        }
                    }
                });
        AppInitializer.initialize(getApplicationContext());
        // Handler() binds to the main thread's looper here; the connectivity check starts after 2
        // * 1000 ms.
        new Handler()
                .postDelayed(this::checkConnectionAndFetchAds, 2 * 1000L);
    }

    /**
     * Recursive: an item of type "PRODUCT" is kept as a leaf, and any other type gets its
     * "products" array parsed as children. Every item must have title, type, webLink and a
     * "products" array, even a leaf; an item missing one is skipped while the rest still load.
     */
    private ArrayList<ProductItem> parseProducts(JSONArray productsData) {
        ArrayList<ProductItem> productsList = new ArrayList<>();
        for (int i = 0; i < productsData.length(); i++) {
            try {
                JSONObject productItemObject = productsData.getJSONObject(i);
                String productTitle = productItemObject.getString("title");
                String productType = productItemObject.getString("type");
                String productLink = productItemObject.getString("webLink");
                JSONArray childProductsData = productItemObject.getJSONArray("products");
                ProductItem product = new ProductItem();
                product.setTitle(productTitle);
                product.setType(productType);
                product.setWebLink(productLink);
                if (productType.equals("PRODUCT")) productsList.add(product);
                else {
                    product.setProducts(parseProducts(childProductsData));
                    productsList.add(product);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return productsList;
    }

    private void loadProductList() throws Exception {
        String jsonString = null;
        try {
            // The asset name comes from the native ProductList method.
            InputStream inputStream = getAssets().open(ProductList());
            // The buffer is sized from available() and filled by one read call.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            jsonString = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A JSONException here leaves the method through its throws clause and is caught in
        // parseAdsConfig.
        JSONArray productsData = new JSONArray(jsonString);
        app.setProducts(parseProducts(productsData));
    }

    private void showUpdateDialog(String response) {
        try {
            // The dialog's text, button label and store id all come from the "updateapp" object;
            // if any is missing, no dialog appears.
            JSONObject query = new JSONObject(response).getJSONObject("updateapp");
            String message = query.getString("message");
            String rateButton = query.getString("button");
            String appBundle = query.getString("app_bundle");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Update!");
            builder.setMessage(message);
            builder.setPositiveButton(rateButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        // The store app's market scheme is tried first; if no app handles it, the
                        // same bundle id is opened as a web store page.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appBundle)));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appBundle)));
                    }
                }
            });
            // Not cancelable, so back or an outside tap cannot dismiss it; the single button is
            // the only way out.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Native methods supply the two config request URLs and the product asset name.
     */
    public native String AdsUrl();

    public native String CustomAdsUrl();

    public native String ProductList();
}
