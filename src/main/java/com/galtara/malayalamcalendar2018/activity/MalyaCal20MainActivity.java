/*
 * Home screen with five image buttons: products, rate, more apps, share and privacy policy.
 * onCreate starts the StartApp SDK with the id held by the application object, wires the buttons,
 * then fills the native and banner ad slots. The banner helper is paused and resumed along with
 * this activity. Back shows a rate-or-exit dialog instead of leaving, and its Rate Us button goes
 * through the same click handler as the rate button.
 */
package com.galtara.malayalamcalendar2018.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.galtara.malayalamcalendar2018.MalyaCal20App;
import com.galtara.malayalamcalendar2018.R;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import helper.BannerAdHelper;
import helper.NativeAdViewBinder;

public class MalyaCal20MainActivity extends AppCompatActivity {

  private ImageView productsButton;
  private ImageView rateButton;
  private ImageView moreAppsButton;
  private ImageView shareButton;
  private ImageView privacyButton;

  /**
   * Must run after findButtons; until then the fields are null and the first setOnClickListener
   * throws.
   */
  private void setupListeners() {
    productsButton.setOnClickListener(this::openProducts);
    rateButton.setOnClickListener(this::rateApp);
    moreAppsButton.setOnClickListener(this::openMoreApps);
    shareButton.setOnClickListener(this::shareApp);
    privacyButton.setOnClickListener(this::openPrivacyPolicy);
  }

  private void findButtons() {
    productsButton = findViewById(R.id.productsButton);
    rateButton = findViewById(R.id.rateButton);
    moreAppsButton = findViewById(R.id.moreAppsButton);
    shareButton = findViewById(R.id.shareButton);
    privacyButton = findViewById(R.id.privacyButton);
  }

  /**
   * Checks connectivity first and only shows a toast when offline. When online, it tries the store
   * app's market: link and, if no activity handles it, falls back to the web listing for the same
   * package.
   */
  private void rateApp(View view) {
    if (MalyaCal20App.isOffline(
        getApplicationContext(),
        (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE))
    ) {
      Toast.makeText(
          this,
          "No Internet Connection",
          Toast.LENGTH_SHORT
      ).show();
    } else {
      Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
      Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
      try {
        startActivity(goToMarket);
      } catch (ActivityNotFoundException e) {
        startActivity(new Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
      }
    }
  }

  /**
   * Builds a plain-text message ending in the web store link for this package and sends it as
   * ACTION_SEND, so the system picks the receiving app.
   */
  private void shareApp(View view) {
    String shareBody = "Download "
        + getString(R.string.app_name)
        + " App At :\nhttps://play.google.com/store/apps/details?id="
        + getPackageName();
    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
    sendIntent.setType("text/plain");
    startActivity(sendIntent);
  }

  private void onRateDialogClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    // performClick runs rateApp, so the offline check applies here too.
    rateButton.performClick();
  }

  private void onExitDialogClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    // finishAffinity closes this activity and the ones below it in the same task that share its
    // affinity.
    finishAffinity();
  }

  /**
   * super is not called, so back never leaves directly; the user exits through the dialog's Exit
   * button.
   */
  @Override
  public void onBackPressed() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getString(R.string.app_name));
    builder.setMessage("Thanks for using the application. If You Like "
        + getString(R.string.app_name)
        + " App Please Rate Us! Your feedback is important for us!");

    builder.setPositiveButton("Rate Us", this::onRateDialogClick);
    builder.setNegativeButton("Exit", this::onExitDialogClick);
    builder.create().show();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_malya_cal20_main);

    // The cast assumes the manifest names MalyaCal20App as the application class; otherwise it
    // throws ClassCastException.
    MalyaCal20App appContext = (MalyaCal20App) getApplicationContext();

    try {
      StartAppSDK.init(this, appContext.getStartAppId(), false);
      StartAppAd.disableSplash();
    } catch (Exception e) {
      e.printStackTrace();
      // finish() only marks the activity to close; the button and ad setup below still runs in
      // this same onCreate call.
      finish();
    }

    findButtons();
    setupListeners();
    NativeAdViewBinder.bind(this, getLayoutInflater(), findViewById(R.id.native_ad_small), "");

    BannerAdHelper.attach(this, findViewById(R.id.rlroot) , findViewById(R.id.mbridge_banner_view));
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

  private void openProducts(View view) {
    startActivity(new Intent(this, MalyaCal20ProductListActivity.class));
  }

  private void openMoreApps(View view) { startActivity(new Intent(this, MalyaCal20MoreAppsActivity.class)); }

  private void openPrivacyPolicy(View view) {
    startActivity(new Intent(this, MalyaCal20PrivacyPolicy.class));
  }
}
