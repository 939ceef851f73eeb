/*
 * Starts the backend and hands its base and weather URLs to the app as system properties. It then
 * runs the nested Session class through JUnitCore, so the app runs inside Robolectric's test
 * runner. Session resolves the package's launch intent to an activity class, builds and resumes
 * that activity, and draws its window into a bitmap. Session then walks the view tree to print the
 * shown texts. main prints each failure's trace, stops the server and exits with status 0 on
 * success and 1 otherwise.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.BackendServer;

/**
 * The start command (README): runs the backend stand-in, points the app at it, and runs the app
 * under Robolectric, its host here, from the manifest: it opens the launcher activity, writes a
 * screenshot of it to target/start-screen.png and prints the texts it shows.
 */
public final class StartApp {

   public static void main(String[] args) {
      // All properties are set before runClasses, so the Robolectric run that follows sees them.
      System.setProperty("robolectric.usePreinstrumentedJars", "false");
      BackendServer server = BackendServer.start(0);
      System.setProperty("farmer.backend.url", server.baseUrl());
      System.setProperty("farmer.weather.url", server.weatherUrl());
      System.out.println("Backend stand-in at " + server.baseUrl());
      Result result = JUnitCore.runClasses(Session.class);
      // Traces go to standard error, so a failed start is visible before the process exits.
      result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
      server.stop();
      System.exit(result.wasSuccessful() ? 0 : 1);
   }

   @RunWith(RobolectricTestRunner.class)
   @GraphicsMode(GraphicsMode.Mode.NATIVE)
   public static class Session {
      @Test
      public void run() throws Exception {
         Application app = RuntimeEnvironment.getApplication();
         System.out.println("Started " + app.getClass().getName() + " (" + app.getPackageName() + ")");
         // getLaunchIntentForPackage gives null for a package with no launcher activity, in which
         // case the next line throws.
         Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
         // The intent names the activity only by class name, so the class is loaded and checked as
         // an Activity subclass before Robolectric can build it.
         Class<? extends Activity> launcher =
               Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
         // setup() takes the activity through create, start, resume and visible. Idling the main
         // looper then runs anything those steps posted.
         Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
         shadowOf(Looper.getMainLooper()).idle();
         System.out.println("Opened " + launcher.getName());
         View root = activity.getWindow().getDecorView();
         // The bitmap takes the decor view's laid-out size; a zero width or height would make
         // createBitmap throw. NATIVE graphics mode makes draw produce real pixels.
         Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
         root.draw(new Canvas(shot));
         try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
         }
         System.out.println("Screenshot: target/start-screen.png (" + root.getWidth() + "x" + root.getHeight() + ")");
         printTexts(root);
      }

      /** Prints the text (or, where empty, the hint) of every shown TextView, in layout order. */
      private static void printTexts(View view) {
         // A hidden view is skipped together with its subtree, since isShown is false for every
         // descendant of a hidden parent.
         if (!view.isShown()) return;
         if (view instanceof TextView text) {
            // An empty text falls back to the hint. A view with neither is not printed, but its
            // children are still visited.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) System.out.println("  " + shown);
         }
         if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
         }
      }
   }
}
