/*
 * Runs the sign-up flow against the test backend. The form is opened once the state list has
 * loaded, then filled with names, mobile, email, Aadhaar number and village. A state, district and
 * taluka are picked in turn, each after the one above it has loaded. Submitting starts the code
 * screen marked as coming from registration, and the account is created only after the right code.
 * A backend refusal after the code leaves no user. Other tests check the state error on its field,
 * and that picking another state clears the talukas and the chosen taluka and reloads the
 * districts.
 */
package com.caltetro.farmer.ui;

import static com.caltetro.farmer.ui.AccountScreens.awaitNext;
import static com.caltetro.farmer.ui.AccountScreens.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.caltetro.farmer.R;
import com.caltetro.farmer.TestBackend;
import com.caltetro.farmer.databinding.ActivityRegisterHereBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class RegisterHereTest {

   /**
    * The state dropdown gets its adapter only when the states arrive; picking before that would
    * find no adapter.
    */
   private RegisterHereActivity openWithStates() {
      TestBackend.server();
      RegisterHereActivity activity = Robolectric.buildActivity(RegisterHereActivity.class).setup().get();
      TestBackend.await(() -> activity.binding.stateAutoComplete.getAdapter() != null);
      return activity;
   }

   /** Fills the form with [mobile] and [email] (a state, district and taluka picked) and opens the code screen it starts. */
   private VerifyOTPActivity submit(String mobile, String email) {
      RegisterHereActivity activity = openWithStates();
      ActivityRegisterHereBinding b = activity.binding;
      b.editRegisterHereFirstName.setText("Ramesh");
      b.editRegisterHereLastName.setText("Patel");
      b.editRegisterHereMobile.setText(mobile);
      b.editRegisterHereEmail.setText(email);
      b.editRegisterHereAadharCard.setText("123412341234");
      b.editRegisterHereVillage.setText("Bopal");
      pick(b.stateAutoComplete, 0);
      // Each dropdown gets its adapter only after the pick above it has loaded, so every pick
      // waits for the next adapter.
      TestBackend.await(() -> b.districtAutoComplete.getAdapter() != null);
      pick(b.districtAutoComplete, 0);
      TestBackend.await(() -> b.talukaAutoComplete.getAdapter() != null);
      // The taluka at position 1 is the one whose id the first test expects to be stored on the
      // user.
      pick(b.talukaAutoComplete, 1);
      b.btnRegisterHereSubmit.performClick();
      Intent next = awaitNext(activity);
      assertEquals("registration", next.getStringExtra("from"));
      return Robolectric.buildActivity(VerifyOTPActivity.class, next).setup().get();
   }

   @Test
   public void registersWithTheCodeAndOpensTheDashboard() {
      VerifyOTPActivity verify = submit("9876500011", "ramesh@example.com");
      verify.binding.layoutAccountOTPVerificationOTP.setText("000000");
      verify.binding.btnVerifyOtp.performClick();
      // A wrong code is refused with a dialog before the right code from the store is tried.
      assertEquals(verify.getString(R.string.message_otp_incorrect), AccountScreens.dialogMessage());
      verify.binding.layoutAccountOTPVerificationOTP.setText(TestBackend.server().store().lastOtp("9876500011"));
      verify.binding.btnVerifyOtp.performClick();
      assertEquals(DashboardActivity.class.getName(), awaitNext(verify).getComponent().getClassName());

      Store.User user = TestBackend.server().store().user("9876500011");
      assertEquals("Patel", user.lastName);
      assertEquals("123412341234", user.aadharNumber);
      assertEquals("ramesh@example.com", user.email);
      // This is the id of the taluka picked at position 1 in submit.
      assertEquals("10102", user.talukaId);
      assertEquals(user.authToken, new app.core.SessionPreferences(verify).getAuthToken());
   }

   @Test
   public void aRefusedSignUpLeavesNoAccount() {
      // The malformed email passes the form and is refused by the backend only after the code,
      // which is why the check waits on the dialog text.
      VerifyOTPActivity verify = submit("9876500013", "sunita@@example");
      verify.binding.layoutAccountOTPVerificationOTP.setText(TestBackend.server().store().lastOtp("9876500013"));
      verify.binding.btnVerifyOtp.performClick();
      TestBackend.await(() -> "Please enter a valid email address".equals(AccountScreens.dialogMessage()));
      // No user under this number shows the refused sign-up created no account.
      assertNull(TestBackend.server().store().user("9876500013"));
   }

   @Test
   public void aMissingStateIsShownOnItsField() {
      RegisterHereActivity activity = openWithStates();
      ActivityRegisterHereBinding b = activity.binding;
      b.editRegisterHereFirstName.setText("Ramesh");
      b.editRegisterHereLastName.setText("Patel");
      b.editRegisterHereMobile.setText("9876500012");
      // With no state picked, submit stops at the state error and no screen is started.
      b.btnRegisterHereSubmit.performClick();
      assertEquals(activity.getString(R.string.message_state_missing), b.layoutRegisterHereState.getError().toString());
      assertNull(shadowOf(activity).getNextStartedActivity());
   }

   @Test
   public void theDistrictsAndTalukasFollowTheState() {
      RegisterHereActivity activity = openWithStates();
      ActivityRegisterHereBinding b = activity.binding;
      pick(b.stateAutoComplete, 0);
      TestBackend.await(() -> b.districtAutoComplete.getAdapter() != null);
      assertEquals("Ahmedabad", b.districtAutoComplete.getAdapter().getItem(0).toString());
      pick(b.districtAutoComplete, 1);
      TestBackend.await(() -> b.talukaAutoComplete.getAdapter() != null);
      assertEquals("Gondal", b.talukaAutoComplete.getAdapter().getItem(0).toString());
      // Changing the state drops the talukas at once, leaving a null adapter, and clears the
      // chosen taluka id before the new districts load.
      pick(b.stateAutoComplete, 1);
      assertNull(b.talukaAutoComplete.getAdapter());
      TestBackend.await(() -> b.districtAutoComplete.getAdapter() != null);
      assertEquals("", activity.getTalukaId());
      // Districts reloaded for the other state no longer start with the first state's first
      // district.
      assertNotEquals("Ahmedabad", b.districtAutoComplete.getAdapter().getItem(0).toString());
   }
}
