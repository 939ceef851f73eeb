package com.caltetro.farmer.ui;

import static com.caltetro.farmer.ui.AccountScreens.dialogMessage;
import static com.caltetro.farmer.ui.DashboardScreens.open;
import static com.caltetro.farmer.ui.DashboardScreens.page;
import static com.caltetro.farmer.ui.Dropdowns.pick;
import static com.caltetro.farmer.ui.SignedInUser.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.caltetro.farmer.R;
import com.caltetro.farmer.TestBackend;
import com.caltetro.farmer.model.UserDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.content.MyProfileFragment;
import app.core.SessionPreferences;
import app.databinding.ProfileBinding;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

   /** The profile page of the dashboard, once its state, district and taluka lists are in. */
   private static MyProfileFragment profile(DashboardActivity activity) {
      activity.binding.txtDrawerMyProfile.performClick();
      shadowOf(Looper.getMainLooper()).idle();
      MyProfileFragment fragment = (MyProfileFragment) page(activity);
      // Waits on the taluka adapter, the lowest of the three place levels.
      TestBackend.await(() -> fragment.binding.autoMyProfileTaluka.getAdapter() != null);
      return fragment;
   }

   @Test
   public void theSavedProfileIsShown() {
      Store.User u = signIn();
      // The arguments are positional. The photo and PAN addresses are left empty, and only the
      // Aadhaar one is set.
      new SessionPreferences(RuntimeEnvironment.getApplication()).saveUser(new UserDetails(String.valueOf(u.id), u.authToken, null,
            "Ramesh", "Patel", "ramesh@example.com", "", u.mobileNumber, "123412341234", "http://127.0.0.1/files/aadhaar.png", "", "",
            "1", "101", "10101", "Bopal", "Near the well"));
      DashboardActivity activity = open();
      ProfileBinding b = profile(activity).binding;
      assertEquals("Ramesh", b.editMyProfileFirstName.getText().toString());
      assertEquals("Patel", b.editMyProfileLastName.getText().toString());
      assertEquals(u.mobileNumber, b.editMyProfileMobile.getText().toString());
      assertEquals("ramesh@example.com", b.editMyProfileEmail.getText().toString());
      assertEquals("123412341234", b.editMyProfileAadharCard.getText().toString());
      assertEquals("Bopal", b.editMyProfileVillage.getText().toString());
      assertEquals("Near the well", b.editMyProfileAddress.getText().toString());
      // The view buttons stay hidden for the empty photo and PAN addresses.
      assertEquals(View.GONE, b.imgMyProfileViewPhoto.getVisibility());
      assertEquals(View.GONE, b.imgMyProfileViewPanCard.getVisibility());
      b.imgMyProfileViewAadharCard.performClick();
      Intent shown = shadowOf(activity).getNextStartedActivity();
      assertEquals(ViewPhotoActivity.class.getName(), shown.getComponent().getClassName());
      // The viewer gets the stored address unchanged in the "url" extra.
      assertEquals("http://127.0.0.1/files/aadhaar.png", shown.getStringExtra("url"));
   }

   @Test
   public void theSavedPlaceIsRestoredAndANewStateClearsTheLevelsBelow() {
      signIn();
      MyProfileFragment fragment = profile(open());
      ProfileBinding b = fragment.binding;
      // With no place saved in the session, the form shows Gujarat, Ahmedabad and Daskroi.
      assertEquals("Gujarat", b.autoMyProfileState.getText().toString());
      assertEquals("Ahmedabad", b.autoMyProfileDistrict.getText().toString());
      assertEquals("Daskroi", b.autoMyProfileTaluka.getText().toString());
      // A new state empties the taluka text, drops its list and clears its id at once. The
      // district list then loads again for the new state.
      pick(b.autoMyProfileState, 1);
      assertEquals("", b.autoMyProfileTaluka.getText().toString());
      assertNull(b.autoMyProfileTaluka.getAdapter());
      assertEquals("", fragment.getTalukaId());
      TestBackend.await(() -> b.autoMyProfileDistrict.getAdapter() != null);
      assertEquals("Pune", b.autoMyProfileDistrict.getAdapter().getItem(0).toString());
      pick(b.autoMyProfileDistrict, 0);
      TestBackend.await(() -> b.autoMyProfileTaluka.getAdapter() != null);
      assertEquals("Haveli", b.autoMyProfileTaluka.getAdapter().getItem(0).toString());
   }

   @Test
   public void aSaveWithAPickedPhotoReachesTheBackendAndTheSession() throws Exception {
      Store.User u = signIn();
      DashboardActivity activity = open();
      MyProfileFragment fragment = profile(activity);
      ProfileBinding b = fragment.binding;
      b.btnMyProfileChangePhoto.performClick();
      ShadowDialog.getLatestDialog().findViewById(R.id.lytGalleryPick).performClick();
      // The gallery picker is only recorded, so the result is delivered by hand with a file URI.
      Intent picker = shadowOf(activity).getNextStartedActivity();
      File photo = new File(activity.getCacheDir(), "photo.jpg");
      try (FileOutputStream out = new FileOutputStream(photo)) {
         out.write(new byte[] {1, 2, 3});
      }
      shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
      b.imgMyProfileViewPhoto.performClick();
      // Before saving, the photo view opens the picked local file by its path.
      assertEquals(photo.getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
      b.editMyProfileFirstName.setText("Suresh");
      b.btnSaveProfile.performClick();
      // The success message marks the end of the save.
      TestBackend.await(() -> activity.getString(R.string.message_profile_success).equals(dialogMessage()));
      assertEquals("Suresh", u.firstName);
      // The backend stored a photo. The session holds the new name and picture, and the dashboard
      // header shows the new name without reopening.
      assertFalse(u.profilePhoto.isEmpty());
      SessionPreferences session = new SessionPreferences(activity);
      assertEquals("Suresh Patel", session.getFullName());
      assertFalse(session.getProfilePicture().isEmpty());
      assertEquals("Suresh Patel", activity.binding.txtDashboardUserName.getText().toString());
   }

   @Test
   public void aSaveTheBackendRefusesChangesNothing() {
      Store.User u = signIn();
      DashboardActivity activity = open();
      ProfileBinding b = profile(activity).binding;
      b.editMyProfileFirstName.setText("Suresh");
      b.editMyProfileEmail.setText("suresh@example.com");
      // Eleven digits. The backend refuses the save and keeps none of the changes, not even the
      // name and email.
      b.editMyProfileAadharCard.setText("12341234123");
      b.btnSaveProfile.performClick();
      TestBackend.await(() -> "Please enter a valid 12 digit Aadhaar number".equals(dialogMessage()));
      // These are the values from before the save.
      assertEquals("Ramesh", u.firstName);
      assertEquals("", u.email);
      assertEquals("", u.aadharNumber);
   }

   @Test
   public void aMissingLastNameAWrongEmailAndNoDistrictAreRefused() {
      Store.User u = signIn();
      MyProfileFragment fragment = profile(open());
      ProfileBinding b = fragment.binding;
      // Each save stops at its first error, which here comes in this order: last name, email,
      // district.
      b.editMyProfileLastName.setText("");
      b.btnSaveProfile.performClick();
      assertEquals(fragment.getString(R.string.message_lastname_missing), b.tilMyProfileLastName.getError());
      b.editMyProfileLastName.setText("Shah");
      b.editMyProfileEmail.setText("ramesh@");
      b.btnSaveProfile.performClick();
      assertEquals(fragment.getString(R.string.message_email_invalid), b.tilMyProfileEmail.getError());
      // An empty email is accepted, so the next save reaches the district check.
      b.editMyProfileEmail.setText("");
      // A new state clears the district, so this save stops on the missing district.
      pick(b.autoMyProfileState, 1);
      b.btnSaveProfile.performClick();
      assertEquals(fragment.getString(R.string.message_district_missing), b.tilMyProfileDistrict.getError());
      // A save refused on the device shows no progress and leaves the backend unchanged.
      assertEquals(View.GONE, b.progressMyProfileUpdate.getVisibility());
      assertEquals("Patel", u.lastName);
   }
}
