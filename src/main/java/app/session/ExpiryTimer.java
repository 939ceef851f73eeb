/*
 * Counts down the given milliseconds, ticking each second with no action; on finish it fetches the
 * session manager, creating it if absent.
 */
package app.session;

import android.os.CountDownTimer;

public final class ExpiryTimer extends CountDownTimer {
   public ExpiryTimer(long sessionDuration) {
      super(sessionDuration, 1000L);
   }

   @Override
   public void onFinish() {
      SessionManager.getInstance().getClass();
   }

   @Override
   public void onTick(long millisUntilFinished) {}
}
