/*
 * Replaces InAppUpdateManager's shared instance with the Play Core library's FakeAppUpdateManager
 * around each test, so opening ViewPhotoActivity runs the update check against the fake. Without
 * an update nothing shows. A priority 5 update starts the immediate flow. A priority 1 update asks
 * for confirmation, and once downloaded it shows a snackbar whose restart action starts the
 * install.
 */
package com.caltetro.farmer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.caltetro.farmer.R;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.InAppUpdateManager;

/** The Play Store's in-app update prompt, which every screen runs; the library's fake store answers here. */
@RunWith(RobolectricTestRunner.class)
public class InAppUpdateTest {
   /**
    * Made fresh in fakeStore before each test, so no state from one test reaches the next.
    */
   private FakeAppUpdateManager store;

   @Before
   public void fakeStore() {
      store = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
      InAppUpdateManager.setShared(store);
   }

   @After
   public void noFakeStore() {
      // Clearing the shared instance after each test keeps the fake out of later tests in the same
      // process.
      InAppUpdateManager.setShared(null);
   }

   private static Activity open() {
      Activity activity = Robolectric.buildActivity(ViewPhotoActivity.class).setup().get();
      // Idling the main looper runs the update check's listeners before any assertion.
      shadowOf(Looper.getMainLooper()).idle();
      return activity;
   }

   /**
    * Looks up the Material snackbar's views in the decor view; the result is null when no snackbar
    * is showing.
    */
   private static TextView snackbar(Activity activity, int id) {
      return activity.getWindow().getDecorView().findViewById(id);
   }

   @Test
   public void noUpdateShowsNothing() {
      Activity activity = open();

      assertFalse(store.isImmediateFlowVisible());
      assertFalse(store.isConfirmationDialogVisible());
      assertNull(snackbar(activity, R.id.snackbar_text));
   }

   @Test
   public void aHighPriorityUpdateStartsTheImmediateFlow() {
      // Version code 2 with priority 5 gives the immediate flow and never the flexible
      // confirmation dialog.
      store.setUpdateAvailable(2);
      store.setUpdatePriority(5);
      open();

      assertTrue(store.isImmediateFlowVisible());
      assertFalse(store.isConfirmationDialogVisible());
   }

   @Test
   public void aDownloadedFlexibleUpdateOffersTheRestart() {
      store.setUpdateAvailable(2);
      store.setUpdatePriority(1);
      Activity activity = open();
      assertTrue(store.isConfirmationDialogVisible());

      // The fake steps through accept, download start and completion. Idling then delivers the
      // install state that shows the snackbar.
      store.userAcceptsUpdate();
      store.downloadStarts();
      store.downloadCompletes();
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(activity.getString(R.string.in_app_update_description), snackbar(activity, R.id.snackbar_text).getText().toString());
      TextView restart = snackbar(activity, R.id.snackbar_action);
      assertEquals(activity.getString(R.string.label_restart), restart.getText().toString());

      restart.performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(store.isInstallSplashScreenVisible());
   }
}
