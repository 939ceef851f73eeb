package com.caltetro.farmer;

import server.BackendServer;

/**
 * The backend stand-in for the tests: started once on a free port of 127.0.0.1, with the app's two
 * address settings pointed at it.
 */
public final class TestBackend {
   private static BackendServer server;

   public static synchronized BackendServer server() {
      if (server == null) {
         server = BackendServer.start(0);
         System.setProperty("farmer.backend.url", server.baseUrl());
         System.setProperty("farmer.weather.url", server.weatherUrl());
      }
      return server;
   }
}
