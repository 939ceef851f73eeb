// Stand-in for the QuickBlox SDK's QBEnvironment (not served here): the push environment of a
// subscription, with the name the server uses for it.
package com.quickblox.messages.model;

public enum QBEnvironment {
   DEVELOPMENT("development"),
   PRODUCTION("production");

   private final String caption;

   QBEnvironment(String caption) {
      this.caption = caption;
   }

   public String getCaption() {
      return caption;
   }
}
