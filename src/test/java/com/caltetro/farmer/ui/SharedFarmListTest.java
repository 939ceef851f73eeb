/*
 * Covers the shared farm list. Another user's farm is added by its farm id and passcode through
 * the add dialog, whose fields are checked one at a time. A wrong passcode is refused without
 * creating a share; the right one adds a row with no edit button and a total of 1. Deleting the
 * row and confirming the alert removes the share and brings back the empty state. The second test
 * points the backend property at an unreachable local port and expects the load to end with the
 * empty state shown and the progress hidden.
 */
package com.caltetro.farmer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.caltetro.farmer.R;
import com.caltetro.farmer.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import databinding.AddSharedFarmDialogBinding;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class SharedFarmListTest {

   @Test
   public void addsAFarmByIdAndPasscodeThenRemovesIt() {
      // The owner and farm are created before the signed-in user, so the farm belongs to someone
      // else.
      Store store = TestBackend.server().store();
      Store.User owner = store.addUser("9600000001", "Suresh", "Shah");
      Store.Farm farm = store.addFarm(owner, "River field", 23.03, 72.58, 100);
      Store.User user = SignedInUser.signIn();
      SharedFarmListActivity activity = Robolectric.buildActivity(SharedFarmListActivity.class).setup().get();
      TestBackend.await(() -> activity.binding.progressBar.getVisibility() == View.GONE);
      assertEquals(View.VISIBLE, activity.binding.emptyState.getVisibility());

      activity.binding.btnSharedFarmListAdd.performClick();
      AddSharedFarmDialogBinding dialog = activity.dialogAddSharedFarmBinding;
      dialog.btnAddSharedFarmSave.performClick();
      assertEquals("Please enter the farm ID", dialog.tilFarmId.getError().toString());
      dialog.edtFarmId.setText(farm.farmId);
      dialog.btnAddSharedFarmSave.performClick();
      assertEquals("Please enter the passcode", dialog.tilPasscode.getError().toString());

      // Picks a passcode that differs from the farm's: "0000" unless the farm's passcode is
      // "0000", in which case "1111".
      dialog.edtPasscode.setText(farm.passCode.equals("0000") ? "1111" : "0000");
      dialog.btnAddSharedFarmSave.performClick();
      // The save button is enabled again when the request ends, so the message is read only after
      // that.
      TestBackend.await(() -> dialog.btnAddSharedFarmSave.isEnabled());
      assertEquals("The farm ID or passcode is incorrect", AccountScreens.dialogMessage());
      // The refused passcode left no share for the signed-in user.
      assertTrue(store.shares.stream().noneMatch(s -> s.userId == user.id));

      dialog.edtPasscode.setText(farm.passCode);
      dialog.btnAddSharedFarmSave.performClick();
      TestBackend.await(() -> activity.binding.recyclerView.getChildCount() == 1);
      assertEquals("Shared farm added", AccountScreens.dialogMessage());
      assertEquals("1", activity.binding.txtSharedFarmListTotal.getText().toString());
      assertEquals(View.GONE, activity.binding.emptyState.getVisibility());
      View row = activity.binding.recyclerView.getChildAt(0);
      assertEquals(farm.farmId, ((TextView) row.findViewById(R.id.txtFarmListItemId)).getText().toString());
      assertEquals(View.GONE, row.findViewById(R.id.btnFarmListItemEdit).getVisibility());

      row.findViewById(R.id.btnFarmListItemDelete).performClick();
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      TestBackend.await(() -> activity.binding.emptyState.getVisibility() == View.VISIBLE);
      assertEquals("Shared farm removed", AccountScreens.dialogMessage());
      // The same check as after the refusal, now showing that the share was deleted.
      assertTrue(store.shares.stream().noneMatch(s -> s.userId == user.id));
      assertEquals("0", activity.binding.txtSharedFarmListTotal.getText().toString());
   }

   /** Issue 30: a load that fails on the network hides the progress. */
   @Test
   public void aFailedLoadHidesTheProgress() {
      SignedInUser.signIn();
      // Nothing is expected to listen on port 1 of localhost, so the load fails on the network.
      System.setProperty("farmer.backend.url", "http://localhost:1/api/");
      try {
         SharedFarmListActivity activity = Robolectric.buildActivity(SharedFarmListActivity.class).setup().get();
         TestBackend.await(() -> activity.binding.emptyState.getVisibility() == View.VISIBLE);
         assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
      } finally {
         // The finally block runs this even when an assertion fails, since the property above was
         // changed for this test only.
         TestBackend.server();
      }
   }
}
