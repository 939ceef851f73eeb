// Stand-in for the QuickBlox SDK's QBEventType (not served here): the kind of a push event, with
// the name the server uses for it.
package com.quickblox.messages.model;

public enum QBEventType {
   FIXED_DATE("fixed_date"),
   PERIOD_DATE("period_date"),
   ONE_SHOT("one_shot"),
   MULTI_SHOT("multi_shot");

   private final String caption;

   QBEventType(String caption) {
      this.caption = caption;
   }

   public String getCaption() {
      return caption;
   }
}
