// Stand-in for the QuickBlox SDK's QBEntity (not served here).
package com.quickblox.core.model;

public class QBEntity {
   protected Integer id;

   public Integer getId() {
      return id;
   }
}
