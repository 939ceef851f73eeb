/*
 * Drives the code verification screen after a login for a registered number. It checks that
 * resending stays off until the countdown ends, and that only the newly sent code, once typed and
 * submitted, opens the dashboard. The screen and the test share the backend store, so the test
 * reads each issued code from it. The test also changes the store's OTP settings in place and
 * restores them afterwards.
 */
package com.caltetro.farmer.ui;

import static com.caltetro.farmer.ui.AccountScreens.awaitNext;
import static com.caltetro.farmer.ui.AccountScreens.dialogMessage;
import static com.caltetro.farmer.ui.AccountScreens.logInUpToTheCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.caltetro.farmer.R;
import com.caltetro.farmer.TestBackend;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class VerifyOTPTest {

   @Test
   public void resendIsOfferedAfterTheCountdownAndTheNewCodeIsChecked() {
      Store store = TestBackend.server().store();
      store.addUser("9876500031", "Mira", "Joshi");
      VerifyOTPActivity verify = logInUpToTheCode("9876500031");
      String first = store.lastOtp("9876500031");
      assertFalse(verify.binding.btnResendOtp.isEnabled());
      // Two seconds in, the countdown is running, so its label starts with the resend prompt while
      // the button stays disabled.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
      assertTrue(verify.binding.txtResendOtpTimer.getText().toString().startsWith(verify.getString(R.string.label_resend_otp_in)));
      // Together with the two seconds already passed, this moves the clock beyond
      // RESEND_AFTER_MILLIS even when that value is not a whole number of seconds, since the
      // integer division drops only the remainder.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(VerifyOTPActivity.RESEND_AFTER_MILLIS / 1000));
      assertTrue(verify.binding.btnResendOtp.isEnabled());
      assertEquals(View.GONE, verify.binding.txtResendOtpTimer.getVisibility());

      // The code has expired by now, so the server sends a new one (longer, so it cannot be the first).
      int validMinutes = store.settings.otpValidMinutes, digits = store.settings.otpDigits;
      // Setting the validity to zero makes the first code count as expired. Adding two digits
      // makes the resent code a different length, so assertNotEquals below cannot pass or fail by
      // chance.
      store.settings.otpValidMinutes = 0;
      store.settings.otpDigits = digits + 2;
      try {
         verify.binding.btnResendOtp.performClick();
         TestBackend.await(() -> verify.getString(R.string.message_otp_resend_success).equals(dialogMessage()));
      } finally {
         // These are restored even if the wait fails, because the store comes from
         // TestBackend.server(), which other tests use too.
         store.settings.otpValidMinutes = validMinutes;
         store.settings.otpDigits = digits;
      }
      // Resending turns the button off again.
      assertFalse(verify.binding.btnResendOtp.isEnabled());
      String resent = store.lastOtp("9876500031");
      assertNotEquals(first, resent);
      // Only the resent code is typed, so reaching the dashboard shows that the server checks the
      // new code.
      verify.binding.layoutAccountOTPVerificationOTP.setText(resent);
      verify.binding.btnVerifyOtp.performClick();
      assertEquals(DashboardActivity.class.getName(), awaitNext(verify).getComponent().getClassName());
   }
}
