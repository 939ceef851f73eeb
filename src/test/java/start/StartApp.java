package start;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/**
 * The start command (README): runs the backend stand-in, points the app at it, and runs the app
 * under Robolectric, its host here, from the manifest.
 */
public final class StartApp {

   public static void main(String[] args) {
      System.setProperty("robolectric.usePreinstrumentedJars", "false");
      BackendServer server = BackendServer.start(0);
      System.setProperty("farmer.backend.url", server.baseUrl());
      System.setProperty("farmer.weather.url", server.weatherUrl());
      System.out.println("Backend stand-in at " + server.baseUrl());
      Result result = JUnitCore.runClasses(Session.class);
      result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
      server.stop();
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
