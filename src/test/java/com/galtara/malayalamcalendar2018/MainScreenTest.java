/*
 * Checks the main screen after a full start with the sample config: where each button leads, the
 * back-press dialog, and the network rule for rating. Each check clicks a view and then takes the
 * next intent the activity started. The assert therefore sees only the intent from the click just
 * made.
 */
package com.galtara.malayalamcalendar2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galtara.malayalamcalendar2018.activity.MalyaCal20MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {
  /**
   * The store intent's data string for this app, expected from both the rate button and the rating
   * dialog's positive button.
   */
  private static final String STORE = "market://details?id=com.galtara.malayalamcalendar2018";

  /**
   * Returns null when the click started no activity, which the offline rate check relies on.
   */
  private Intent click(MalyaCal20MainActivity main, int button) {
    main.findViewById(button).performClick();
    return shadowOf(main).getNextStartedActivity();
  }

  @Test
  public void buttonsOpenTheirScreensRateAndShare() throws Exception {
    MalyaCal20MainActivity main = startApp();

    assertTrue(click(main, R.id.productsButton).getComponent().getClassName().endsWith("ProductListActivity"));
    assertEquals(STORE, click(main, R.id.rateButton).getDataString());
    assertTrue(click(main, R.id.moreAppsButton).getComponent().getClassName().endsWith("MoreAppsActivity"));
    Intent share = click(main, R.id.shareButton);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("Download " + main.getString(R.string.app_name) + " App At :\n"
            + "https://play.google.com/store/apps/details?id=com.galtara.malayalamcalendar2018",
        share.getStringExtra(Intent.EXTRA_TEXT));
    assertTrue(click(main, R.id.privacyButton).getComponent().getClassName().endsWith("PrivacyPolicy"));
    // No ad server answers: the native slot and the banner stay hidden.
    assertEquals(View.GONE, main.findViewById(R.id.native_ad_small).getVisibility());
    assertEquals(View.GONE, main.findViewById(R.id.rlroot).getVisibility());
  }

  @Test
  public void backAsksForARatingOrExits() throws Exception {
    MalyaCal20MainActivity main = startApp();

    // The first back press does not leave; it shows an AlertDialog titled with the app name.
    main.onBackPressed();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(main.getString(R.string.app_name),
        ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    assertEquals(STORE, shadowOf(main).getNextStartedActivity().getDataString());

    // A second back press brings the dialog up again, and its negative button finishes the
    // activity.
    main.onBackPressed();
    clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
    assertTrue(main.isFinishing());
  }

  @Test
  public void rateOfflineOnlyToastsAndWorksOnWifiAlone() throws Exception {
    MalyaCal20MainActivity main = startApp();
    // Both mobile data and wifi now report disconnected, so the rate click must start nothing and
    // only show the toast.
    setOnline(false);

    assertEquals(null, click(main, R.id.rateButton));
    assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    // A wifi-only device, online: it has no mobile network at all.
    setOnline(true);
    // With the mobile entry removed, only wifi is connected, and the rate click must still start
    // the store intent.
    shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    assertEquals(STORE, click(main, R.id.rateButton).getDataString());
  }
}
