/*
 * Covers the more-apps grid, fed from the served moreapps.json, and the privacy policy screen. The
 * grid's adapter is set only after the server answers, so the test pumps the looper until it
 * appears. A reply without the moreapps array ends in a toast instead.
 */
package com.galtara.malayalamcalendar2018;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.galtara.malayalamcalendar2018.activity.MalyaCal20MoreAppsActivity;
import com.galtara.malayalamcalendar2018.activity.MalyaCal20PrivacyPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsAndPolicyTest extends AppTestBase {

  @Test
  public void moreAppsFillsTheGridFromTheServerAndOpensTheStore() throws Exception {
    // Two entries are served; only the second's name and store id are asserted, so the icon urls
    // play no part in the checks.
    serve("moreapps.json", "{\"moreapps\":[{\"imgurl\":\"http://127.0.0.1:1/a.png\","
        + "\"appid\":\"org.example.a\",\"appname\":\"App A\"},{\"imgurl\":\"\",\"appid\":\"org.example.b\","
        + "\"appname\":\"App B\"}]}");
    Activity moreApps = Robolectric.buildActivity(MalyaCal20MoreAppsActivity.class).setup().get();
    GridView grid = moreApps.findViewById(R.id.moreAppsGrid);
    pumpUntil(() -> grid.getAdapter() != null);

    assertEquals(2, grid.getAdapter().getCount());
    // Passing a null convertView makes the adapter inflate a new cell, so this reads the adapter's
    // binding rather than a cell the grid has laid out.
    TextView name = grid.getAdapter().getView(1, null, grid).findViewById(R.id.app_name);
    assertEquals("App B", name.getText().toString());
    // Clicking position 1 must open the store page for that entry's appid.
    grid.performItemClick(null, 1, 1);
    assertEquals("market://details?id=org.example.b",
        shadowOf(moreApps).getNextStartedActivity().getDataString());
  }

  @Test
  public void moreAppsWithBadJsonSaysSomethingWrong() throws Exception {
    // Valid JSON, but without the moreapps array the screen expects.
    serve("moreapps.json", "{\"apps\":[]}");
    Robolectric.buildActivity(MalyaCal20MoreAppsActivity.class).setup();
    pumpUntil(() -> ShadowToast.getTextOfLatestToast() != null);

    assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void privacyPolicyShowsTheBundledPage() throws Exception {
    Activity policy = Robolectric.buildActivity(MalyaCal20PrivacyPolicy.class).setup().get();

    assertEquals("file:///android_asset/Calender2020privacypolicy.html",
        shadowOf((WebView) policy.findViewById(R.id.webView1)).getLastLoadedUrl());
    // Opening the asset throws if the page is not bundled, so this checks the file itself as well
    // as the url.
    policy.getAssets().open("Calender2020privacypolicy.html").close();
  }
}
