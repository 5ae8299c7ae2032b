/*
 * Shows the privacy policy from an HTML file bundled in the app's assets, in a WebView under a
 * toolbar with an up button, plus a banner ad that is paused and resumed with the activity.
 */
package com.galtara.malayalamcalendar2018.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galtara.malayalamcalendar2018.R;

import helper.BannerAdHelper;

import java.util.Objects;

public class MalyaCal20PrivacyPolicy extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // All setup steps share one try, so a failure in any of them, including the banner attach,
    // shows a toast and leaves the screen open with whatever was set up before it.
    try {
      setContentView(R.layout.activity_malya_cal20_privacy_policy);
      Toolbar toolbar =  findViewById(R.id.toolbar);
      setSupportActionBar(toolbar);
      Objects.requireNonNull(getSupportActionBar()).setTitle("Privacy & Policy");
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);

      WebView webView = findViewById(R.id.webView1);
      webView.loadUrl("file:///android_asset/Calender2020privacypolicy.html");

      BannerAdHelper.attach(this, findViewById(R.id.rlroot) , findViewById(R.id.mbridge_banner_view));
    } catch (Exception e) {
      Toast
          .makeText(this, "Something Wrong", Toast.LENGTH_SHORT)
          .show();
    }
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
