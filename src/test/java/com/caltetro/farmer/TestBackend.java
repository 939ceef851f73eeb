package com.caltetro.farmer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * The backend stand-in for the tests: started once on a free port of 127.0.0.1, with the app's two
 * address settings pointed at it.
 */
public final class TestBackend {
   private static BackendServer server;

   public static synchronized BackendServer server() {
      // Port 0 lets the system choose a free port; later calls in the same class copy reuse this
      // server.
      if (server == null) server = BackendServer.start(0);
      // Each Robolectric sandbox (one per configuration, e.g. graphics mode) has its own copy of this
      // class and so its own server: the settings point at the one of the test now running.
      System.setProperty("farmer.backend.url", server.baseUrl());
      System.setProperty("farmer.weather.url", server.weatherUrl());
      return server;
   }

   /**
    * Runs the main looper until the condition holds (network answers arrive on other threads and
    * are posted to it), failing after ten seconds.
    */
   public static void await(BooleanSupplier condition) {
      // A wall-clock deadline. The looper is idled before each check so answers already posted to
      // it run first.
      long end = System.currentTimeMillis() + 10_000;
      while (true) {
         shadowOf(Looper.getMainLooper()).idle();
         if (condition.getAsBoolean()) return;
         if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
         try {
            // The pause lets network threads post their answers before the next idle.
            Thread.sleep(20);
         } catch (InterruptedException e) {
            throw new AssertionError(e);
         }
      }
   }
}
