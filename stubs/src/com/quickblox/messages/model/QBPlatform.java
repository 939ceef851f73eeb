// Stand-in for the QuickBlox SDK's QBPlatform (not served here): the platform of a device, with the
// name the server uses for it.
package com.quickblox.messages.model;

public enum QBPlatform {
   ANDROID("android"),
   IOS("ios"),
   WINDOWS_PHONE("windows_phone"),
   BLACKBERRY("blackberry");

   private final String caption;

   QBPlatform(String caption) {
      this.caption = caption;
   }

   public String getCaption() {
      return caption;
   }
}
