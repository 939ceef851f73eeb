// Stand-in for the QuickBlox SDK's logger Lo (not served here).
package com.quickblox.core.helper;

import android.util.Log;

public final class Lo {
   public static void g(Object message) {
      Log.d("QBASDK", String.valueOf(message));
   }
}
