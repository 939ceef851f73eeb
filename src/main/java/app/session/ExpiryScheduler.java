/*
 * Lazily creates one shared scheduler; each call posts to the main thread, which cancels any
 * running expiry countdown and starts a new one.
 */
package app.session;

import android.os.Handler;
import android.os.Looper;

public final class ExpiryScheduler {
   public static ExpiryScheduler instance;
   public static final Handler mainHandler = new Handler(Looper.getMainLooper());
   public ExpiryTimer timer;

   public static synchronized void scheduleExpiry(long diff) {
      if(instance == null) {
         instance = new ExpiryScheduler();
      }

      ExpiryScheduler scheduler = instance;
      scheduler.getClass();
      // Hands the scheduling over to the main thread.
      mainHandler.post(() -> {
         // Cancelling first leaves only one countdown running per scheduler.
         if(scheduler.timer != null) {
            scheduler.timer.cancel();
         }
         scheduler.timer = new ExpiryTimer(diff);
         scheduler.timer.start();
      });
   }
}
