package start;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): runs the app under Robolectric, its host here, from the manifest.
 */
public final class StartApp {

   public static void main(String[] args) {
      System.setProperty("robolectric.usePreinstrumentedJars", "false");
      Result result = JUnitCore.runClasses(Session.class);
      result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
      System.exit(result.wasSuccessful() ? 0 : 1);
   }

   @RunWith(RobolectricTestRunner.class)
   public static class Session {
      @Test
      public void run() {
         Application app = RuntimeEnvironment.getApplication();
         System.out.println("Started " + app.getClass().getName() + " (" + app.getPackageName() + ")");
      }
   }
}
