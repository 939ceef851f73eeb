/*
 * Exercises the login flow against the test backend. Entering a registered mobile number disables
 * the button and shows progress until the next screen's intent arrives; that intent opens the code
 * screen marked as coming from login. Only the code the store last issued for that number leads to
 * the dashboard and saves the user's token. The second test walks through the refusals in order:
 * empty number, unknown number, inactive account, then no network, where no screen is started.
 */
package com.caltetro.farmer.ui;

import static com.caltetro.farmer.ui.AccountScreens.awaitNext;
import static com.caltetro.farmer.ui.AccountScreens.dialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.caltetro.farmer.R;
import com.caltetro.farmer.TestBackend;
import com.caltetro.farmer.databinding.ActivityLoginBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.SessionPreferences;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

   /**
    * The backend is started before setup so the activity's first requests have a server; both
    * tests open the screen through here.
    */
   private LoginActivity open() {
      TestBackend.server();
      return Robolectric.buildActivity(LoginActivity.class).setup().get();
   }

   @Test
   public void logsInWithTheCodeAndOpensTheDashboard() {
      // The user is added to the store before the screen opens, so the number typed below is
      // registered.
      Store.User user = TestBackend.server().store().addUser("9876500021", "Asha", "Shah");
      LoginActivity login = open();
      ActivityLoginBinding b = login.binding;
      b.editLoginMobile.setText("9876500021");
      b.btnLogin.performClick();
      // Checked right after the click, before awaitNext lets the request finish: the button is off
      // and the progress shown while the request is in flight.
      assertFalse(b.btnLogin.isEnabled());
      assertEquals(View.VISIBLE, b.progressLogin.getVisibility());
      Intent next = awaitNext(login);
      assertTrue(b.btnLogin.isEnabled());
      assertEquals(View.GONE, b.progressLogin.getVisibility());
      assertEquals("login", next.getStringExtra("from"));

      VerifyOTPActivity verify = Robolectric.buildActivity(VerifyOTPActivity.class, next).setup().get();
      verify.binding.btnVerifyOtp.performClick();
      assertEquals(verify.getString(R.string.message_otp_missing), dialogMessage());
      // This code is expected to be wrong; the real one is read from the store further down.
      verify.binding.layoutAccountOTPVerificationOTP.setText("000000");
      verify.binding.btnVerifyOtp.performClick();
      assertEquals(verify.getString(R.string.message_otp_incorrect), dialogMessage());
      // lastOtp reads the code the backend issued for this number when login was clicked.
      verify.binding.layoutAccountOTPVerificationOTP.setText(TestBackend.server().store().lastOtp("9876500021"));
      verify.binding.btnVerifyOtp.performClick();
      assertEquals(DashboardActivity.class.getName(), awaitNext(verify).getComponent().getClassName());
      assertEquals(user.authToken, new SessionPreferences(verify).getAuthToken());
   }

   @Test
   public void wrongInputsShowTheirMessages() {
      Store.User inactive = TestBackend.server().store().addUser("9876500022", "Ravi", "Desai");
      // Marking the user inactive makes the backend refuse this number with the inactive message
      // rather than the unregistered one.
      inactive.active = false;
      LoginActivity login = open();
      ActivityLoginBinding b = login.binding;
      b.btnLogin.performClick();
      assertEquals(login.getString(R.string.message_login_mobile_missing), b.tilLoginMobile.getError().toString());

      b.editLoginMobile.setText("9876500029");
      b.btnLogin.performClick();
      // The button turning enabled again marks the end of the request, so the dialog is read only
      // after that.
      TestBackend.await(() -> b.btnLogin.isEnabled());
      assertEquals("This mobile number is not registered. Please register first.", dialogMessage());

      b.editLoginMobile.setText("9876500022");
      b.btnLogin.performClick();
      TestBackend.await(() -> b.btnLogin.isEnabled());
      assertEquals(login.getString(R.string.message_inactive_user), dialogMessage());

      // Clearing the active network is expected to make the screen report no connection without
      // sending a request; the null next activity confirms nothing was started.
      shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
      b.btnLogin.performClick();
      assertEquals(login.getString(R.string.message_no_internet_connection_description), dialogMessage());
      assertNull(shadowOf(login).getNextStartedActivity());
   }
}
