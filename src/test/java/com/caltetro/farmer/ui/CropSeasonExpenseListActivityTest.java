/*
 * Tests one crop season's expense list under Robolectric. A Seasons helper sets up the farm and
 * season in the backend store, some tests put expenses straight into the store, and the activity
 * opens on the farm and season ids. Tests add an expense through the dialog, where a missing type
 * and then a missing amount are refused. They also delete rows after a confirm and follow the
 * rupee total and the rows the list lays out.
 */
package com.caltetro.farmer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.caltetro.farmer.R;
import com.caltetro.farmer.TestBackend;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.callbacks.ExpenseAdapter;
import databinding.AddCropExpenseDialogBinding;
import server.Store;

/** Issue 17: a season's expenses, added (a missing type or amount refused) and deleted, with their total; back. */
@RunWith(RobolectricTestRunner.class)
public class CropSeasonExpenseListActivityTest {

   @Test
   public void addAndDeleteAnExpense() {
      Seasons seasons = new Seasons();
      Seasons.withoutFrames();
      Store.Season wheat = seasons.season("3", LocalDate.now().minusDays(30), true);
      CropSeasonExpenseListActivity a = open(seasons, wheat);
      RecyclerView list = a.binding.recyclerCropSeasonExpenses;
      // The season has no expenses, so loading ends with the progress bar gone and the no-data
      // text shown, and the total reads "₹ 0.00".
      TestBackend.await(() -> a.binding.progressCropSeasonExpense.getVisibility() == View.GONE
            && a.binding.txtCropSeasonExpenseNoData.getVisibility() == View.VISIBLE);
      assertEquals("\u20B9 0.00", a.binding.txtCropSeasonExpenseTotal.getText().toString());

      a.binding.btnCropSeasonExpenseAdd.performClick();
      AddCropExpenseDialogBinding d = a.dialogAddCropExpenseBinding;
      // An empty dialog reports the missing type first. The type list loads asynchronously, so the
      // pick waits for its adapter.
      d.btnAddCropExpenseSave.performClick();
      assertEquals(a.getString(R.string.message_expense_type_missing), d.tilAddCropExpenseType.getError().toString());
      TestBackend.await(() -> d.autoCompleteAddCropExpenseType.getAdapter() != null);
      Seasons.pick(d.autoCompleteAddCropExpenseType, Seasons.find(d.autoCompleteAddCropExpenseType, "Fertilizer"));
      d.btnAddCropExpenseSave.performClick();
      assertEquals(a.getString(R.string.message_expense_amount_missing), d.tilAddCropExpenseAmount.getError().toString());
      // With a type and an amount of 1500, the save adds the expense. The total then reads "₹
      // 1500.00" with two decimals, and a success dialog shows.
      d.editAddCropExpenseAmount.setText("1500");
      d.btnAddCropExpenseSave.performClick();
      TestBackend.await(() -> a.binding.txtCropSeasonExpenseTotal.getText().toString().equals("\u20B9 1500.00"));
      assertEquals(a.getString(R.string.message_add_expense_success), AccountScreens.dialogMessage());
      Seasons.layOut(list);
      assertEquals(1, list.getChildCount());
      View row = list.getChildAt(0);
      assertEquals("Fertilizer", ((android.widget.TextView) row.findViewById(R.id.txtCropSeasonExpenseItemType)).getText().toString());

      // Deleting asks for confirmation. After the positive button, the list is empty again and the
      // total is back to "₹ 0.00".
      row.findViewById(R.id.btnCropSeasonExpenseDelete).performClick();
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      Seasons.nextFrame();
      TestBackend.await(() -> a.binding.txtCropSeasonExpenseNoData.getVisibility() == View.VISIBLE);
      assertEquals("\u20B9 0.00", a.binding.txtCropSeasonExpenseTotal.getText().toString());
      Seasons.layOut(list);
      assertEquals(0, list.getChildCount());

      a.binding.btnCropSeasonExpenseBack.performClick();
      assertTrue(a.isFinishing());
   }

   /** After a delete the rows are made afresh: the row left shows the expense left. */
   @Test
   public void theRowsShowWhatIsLeftAfterADelete() {
      Seasons seasons = new Seasons();
      Seasons.withoutFrames();
      Store.Season wheat = seasons.season("3", LocalDate.now().minusDays(30), true);
      // Two stored expenses, 2400 of type "1" and 1800 of type "4", give a total of 4200. The
      // first row shows "Seeds".
      expense(seasons.store, wheat, 8_000_001, "1", 2400);
      expense(seasons.store, wheat, 8_000_002, "4", 1800);
      CropSeasonExpenseListActivity a = open(seasons, wheat);
      RecyclerView list = a.binding.recyclerCropSeasonExpenses;
      TestBackend.await(() -> a.binding.txtCropSeasonExpenseTotal.getText().toString().equals("\u20B9 4200.00"));
      Seasons.layOut(list);
      assertEquals("Seeds", ((TextView) list.getChildAt(0).findViewById(R.id.txtCropSeasonExpenseItemType)).getText().toString());

      // Deleting the first row leaves 1800, and the remaining row shows "Labour", not the deleted
      // type.
      list.getChildAt(0).findViewById(R.id.btnCropSeasonExpenseDelete).performClick();
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      Seasons.nextFrame();
      TestBackend.await(() -> a.binding.txtCropSeasonExpenseTotal.getText().toString().equals("\u20B9 1800.00"));
      Seasons.layOut(list);
      assertEquals(1, list.getChildCount());
      assertEquals("Labour", ((TextView) list.getChildAt(0).findViewById(R.id.txtCropSeasonExpenseItemType)).getText().toString());
   }

   /** Issue 30: rows bound again once the list changes show their own expense. */
   @Test
   public void rowsBoundAgainShowTheirOwnExpense() {
      Seasons seasons = new Seasons();
      Store.Season wheat = seasons.season("3", LocalDate.now().minusDays(30), true);
      expense(seasons.store, wheat, 8_000_003, "1", 2400);
      expense(seasons.store, wheat, 8_000_004, "4", 1800);
      RecyclerView list = open(seasons, wheat).binding.recyclerCropSeasonExpenses;
      TestBackend.await(() -> list.getChildCount() == 2);
      ((ExpenseAdapter) list.getAdapter()).getExpenses().remove(0);
      list.getAdapter().notifyDataSetChanged();
      // Idling the main looper runs the layout pass that rebinds the rows.
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals("Labour", ((TextView) list.getChildAt(0).findViewById(R.id.txtCropSeasonExpenseItemType)).getText().toString());
   }

   private static CropSeasonExpenseListActivity open(Seasons seasons, Store.Season season) {
      Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropSeasonExpenseListActivity.class)
            .putExtra("farmId", seasons.farm.farmId).putExtra("farmSeasonId", String.valueOf(season.id));
      return Robolectric.buildActivity(CropSeasonExpenseListActivity.class, intent).setup().get();
   }

   private static void expense(Store store, Store.Season season, long id, String typeId, double amount) {
      Store.Expense e = new Store.Expense();
      e.id = id;
      e.seasonId = season.id;
      e.typeId = typeId;
      e.amount = amount;
      // Adds the expense under the store's lock, so the list is not changed while other code
      // holding that lock works on it.
      synchronized (store) {
         store.expenses.add(e);
      }
   }
}
