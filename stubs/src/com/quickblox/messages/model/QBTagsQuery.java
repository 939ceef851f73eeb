// Stand-in for the QuickBlox SDK's QBTagsQuery (not served here): the user tags an event is sent
// to, as the server sends them ("any", "all", "exclude": comma-separated tags).
package com.quickblox.messages.model;

public final class QBTagsQuery {
   private String any;
   private String all;
   private String exclude;

   public String getAny() {
      return any;
   }

   public String getAll() {
      return all;
   }

   public String getExclude() {
      return exclude;
   }
}
