package com.galtara.malayalamcalendar2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.galtara.malayalamcalendar2018.activity.MalyaCal20MainActivity;
import com.galtara.malayalamcalendar2018.activity.MalyaCal20SplashScreenActivity;

import configserver.ConfigServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Runs the app as its manifest joins it, against the stand-in config server on this machine. */
public abstract class AppTestBase {
  protected MalyaCal20App app;
  protected Path data;
  private ConfigServer server;

  @Before
  public void startServer() throws Exception {
    app = (MalyaCal20App) RuntimeEnvironment.getApplication();
    // These lists are static and outlive a single test in the same process, so each test starts
    // with them empty.
    MalyaCal20App.moreApps.clear();
    MalyaCal20App.moreAppIds.clear();
    // A fresh directory for each test keeps files served by one test from reaching another.
    data = Files.createTempDirectory("config");
    server = new ConfigServer(Integer.getInteger("config.port"), data);
  }

  @After
  public void stopServer() { server.stop(); }

  /** Gives the config server file NAME with this content. */
  protected void serve(String name, String json) throws Exception {
    // The server reads from the directory, so a file can be replaced or deleted between steps of
    // one test.
    Files.writeString(data.resolve(name), json);
  }

  /** Serves the sample config of stubs/data. */
  protected void serveSampleConfig() throws Exception {
    for (String name : new String[] {"customads.json", "ads.json", "moreapps.json"}) {
      Files.copy(Path.of(System.getProperty("stubs.data"), name), data.resolve(name));
    }
  }

  /** Sets both networks that the app checks, mobile data and wifi, connected or disconnected. */
  protected void setOnline(boolean online) {
    ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    // The app checks both network types; setting only one would leave the other as Robolectric set
    // it.
    for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
      shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
          online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
          type, 0, true, online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }
  }

  /** Runs the main looper, with the network's answers, until the condition holds (10 s at most). */
  protected static void pumpUntil(BooleanSupplier condition) throws InterruptedException {
    // 500 rounds of 20 ms give 10 seconds. On timeout the method returns quietly, so callers must
    // assert afterwards.
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      // The sleep lets network threads deliver answers, which the next idle() then runs.
      Thread.sleep(20);
    }
  }

  /** Clicks a dialog's button; the dialog hands the click on through the main looper. */
  protected static void clickDialogButton(int which) {
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
    // Without this idle, the click's handler has not yet run when the caller checks its result.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Starts the splash and lets its two seconds pass. */
  protected static Activity startSplash() {
    Activity splash = Robolectric.buildActivity(MalyaCal20SplashScreenActivity.class).setup().get();
    // Moves the paused main looper's clock forward, which fires the splash's delayed step.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    return splash;
  }

  /** The activity that this one started next, waiting for the network where needed. */
  protected static Intent nextStarted(Activity activity) throws InterruptedException {
    Intent[] next = new Intent[1];
    // A one-element array lets the lambda keep the intent it found.
    pumpUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
    assertNotNull("no activity started", next[0]);
    return next[0];
  }

  /** Opens the screen an intent names, as Android would. */
  @SuppressWarnings("unchecked")
  protected static <T extends Activity> T open(Intent intent) throws Exception {
    // The component's class name picks the activity class, so the intent and its extras reach it
    // as in a real start.
    Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** The start job: splash, sample config, main screen. */
  protected MalyaCal20MainActivity startApp() throws Exception {
    serveSampleConfig();
    Intent main = nextStarted(startSplash());
    assertEquals(MalyaCal20MainActivity.class.getName(), main.getComponent().getClassName());
    return open(main);
  }
}
