/*
 * Drives one start of the app under Robolectric and prints what it reaches instead of asserting.
 * It serves the sample config, opens the package's launch intent and lets two seconds of the main
 * looper pass. It then opens whatever that screen started next. For that screen it lists each
 * child of the content root that has an id, together with its visibility.
 */
package com.galtara.malayalamcalendar2018;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of the test run): serves stubs/data through the stand-in
 * config server, starts the manifest's launcher activity and prints the screens it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher extends AppTestBase {

  @Test
  public void start() throws Exception {
    serveSampleConfig();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity screen = open(launch);
    System.out.println("Screen: " + screen.getClass().getSimpleName());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    // nextStarted pumps the looper until the first screen has started another activity, so the
    // network fetches get time to answer.
    Activity main = open(nextStarted(screen));
    System.out.println("Screen: " + main.getClass().getSimpleName() + " (" + main.getTitle() + ")");
    System.out.println("  products loaded: " + app.getProducts().size()
        + ", more apps from the server: " + MalyaCal20App.moreAppIds);
    ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
    for (int i = 0; i < root.getChildCount(); i++) {
      View view = root.getChildAt(i);
      // A view with no id has no resource entry name, so printing it would fail; it is skipped.
      if (view.getId() == View.NO_ID) { continue; }
      String name = main.getResources().getResourceEntryName(view.getId());
      // ImageView children are printed as buttons along with their content description; a child
      // that is not visible is reported as an ad that did not load.
      System.out.println("  " + (view instanceof ImageView ? "button " + name + " \""
          + view.getContentDescription() + "\"" : name) + ": "
          + (view.getVisibility() == View.VISIBLE ? "shown" : "hidden (no ad)"));
    }
  }
}
