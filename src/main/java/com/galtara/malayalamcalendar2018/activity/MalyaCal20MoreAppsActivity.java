/*
 * Shows a grid of other apps fetched from a server whose URL comes from a native library method.
 * onCreate builds the grid and a non-cancelable progress dialog, then posts a Volley request. The
 * response is parsed into the moreApps list, which backs the grid adapter, and tapping a cell
 * opens that app's store page. The request is kept in a field so onDestroy can cancel it, and the
 * banner helper is paused and resumed along with the activity.
 */
package com.galtara.malayalamcalendar2018.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galtara.malayalamcalendar2018.R;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import adapter.MoreAppsAdapter;

import helper.BannerAdHelper;

import java.util.ArrayList;
import java.util.Objects;

import model.MoreAppItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class MalyaCal20MoreAppsActivity extends AppCompatActivity {

  /**
   * Runs when the class loads, before any instance exists, so the native MoreAppsUrl method is
   * bound before loadMoreApps calls it.
   */
  static
  { System.loadLibrary("native-lib"); }

  /**
   * Filled only by parseMoreApps and never cleared; grid positions index straight into it because
   * the adapter is built on this same list.
   */
  private final ArrayList<MoreAppItem> moreApps = new ArrayList<>();
  private AlertDialog progressDialog;
  /**
   * Assigned in loadMoreApps, which onCreate always calls, so onDestroy can cancel it without a
   * null check.
   */
  private StringRequest stringRequest;
  private GridView appsGrid;

  private void setupGrid() {
    appsGrid = findViewById(R.id.moreAppsGrid);

    appsGrid.setOnItemClickListener(this::openAppStore);
  }

  /**
   * Non-cancelable and not dismissed by outside touches, so the screen stays blocked until the
   * success or error handler hides it.
   */
  private void setupProgressDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setView(R.layout.alertlayout_progressbar);
    progressDialog = builder.create();
    progressDialog.setCancelable(false);
    progressDialog.setCanceledOnTouchOutside(false);
  }

  private void loadMoreApps() {
    showProgress();

    // The request URL comes from the native library.
    String url = MoreAppsUrl();

    // The success and error handlers both hide the progress dialog.
    stringRequest = new StringRequest(
        Request.Method.POST, url, this::parseMoreApps, this::onLoadError);

    // A new request queue is created for each load; this is the only load in the activity.
    Volley.newRequestQueue(this).add(stringRequest);
  }

  private void hideProgress() {
    if (progressDialog.isShowing()) { progressDialog.dismiss(); }
  }

  private void openAppStore(AdapterView<?> adapterView, View view, int position, long id) {
    MoreAppItem appItem = moreApps.get(position);
    try {
      startActivity(new Intent(
          Intent.ACTION_VIEW,
          Uri.parse("market://details?id=" + appItem.getAppId())));
    } catch (ActivityNotFoundException e) {
      startActivity(new Intent(
          Intent.ACTION_VIEW,
          Uri.parse("https://play.google.com/store/apps/details?id=" + appItem.getAppId())));
    }
  }

  /**
   * Expects an object whose "moreapps" array holds objects with "imgurl", "appid" and "appname"
   * strings. Any missing key or bad JSON jumps to the catch. For example, if the third of three
   * entries lacks "appname", the first two are already in moreApps but no adapter is set, so the
   * grid stays empty and a toast appears.
   */
  private void parseMoreApps(String response) {
    try {
      JSONObject jsonObject = new JSONObject(response);
      JSONArray jsonArray = jsonObject.getJSONArray("moreapps");
      for (int i = 0; i < jsonArray.length(); ++i) {
        JSONObject other = jsonArray.getJSONObject(i);
        MoreAppItem item = new MoreAppItem(
            other.getString("imgurl"),
            other.getString("appid"),
            other.getString("appname")
        );
        moreApps.add(item);
      }

      hideProgress();
      MoreAppsAdapter appsAdapter = new MoreAppsAdapter(this, moreApps);

      appsGrid.setAdapter(appsAdapter);
    } catch (Exception e) {
      hideProgress();
      Toast
          .makeText(this, "Something Wrong", Toast.LENGTH_SHORT)
          .show();
    }
  }

  private void onLoadError(VolleyError error) {
    hideProgress();
    Toast.makeText(this, "Something Wrong", Toast.LENGTH_SHORT).show();
  }

  private void showProgress() {
    // The isShowing guard keeps a repeated call from showing the dialog twice.
    if (!progressDialog.isShowing()) { progressDialog.show(); }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_malya_cal20_more_apps);
    Toolbar toolbar = findViewById(R.id.toolbar);

    setSupportActionBar(toolbar);
    Objects.requireNonNull(getSupportActionBar()).setTitle("More Apps");
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // setupGrid and setupProgressDialog must come before loadMoreApps, since showProgress needs
    // the dialog and the response handler sets the adapter on appsGrid.
    setupGrid();
    setupProgressDialog();
    loadMoreApps();

    BannerAdHelper.attach(this, findViewById(R.id.rlroot) , findViewById(R.id.mbridge_banner_view));
  }

  public native String MoreAppsUrl();

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) { finish(); }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onDestroy() {
    // A load still pending when the screen goes is cancelled, and its progress dialog closed.
    stringRequest.cancel();
    hideProgress();
    super.onDestroy();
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
