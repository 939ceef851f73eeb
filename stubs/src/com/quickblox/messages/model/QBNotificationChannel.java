// Stand-in for the QuickBlox SDK's QBNotificationChannel (not served here): the channel a push is
// delivered through, with the name the server uses for it.
package com.quickblox.messages.model;

public enum QBNotificationChannel {
   GCM("gcm"),
   APNS("apns"),
   APNS_VOIP("apns_voip"),
   EMAIL("email"),
   PULL("pull");

   private final String caption;

   QBNotificationChannel(String caption) {
      this.caption = caption;
   }

   public String getCaption() {
      return caption;
   }
}
