/*
 * Opens the language chooser from the login screen, picks the second entry and checks that login
 * finishes and is rebuilt in that locale. The chooser then marks the stored choice. A later
 * register screen, built with no intent, lists its states in the same language.
 */
package com.caltetro.farmer.ui;

import static com.caltetro.farmer.ui.AccountScreens.awaitNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;

import com.caltetro.farmer.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LanguageChooserTest {

   private static AlertDialog openChooser(LoginActivity login) {
      login.binding.btnLoginLanguage.performClick();
      // The chooser is the newest dialog, right after the click.
      return (AlertDialog) ShadowDialog.getLatestDialog();
   }

   @Test
   public void aChosenLanguageIsStoredAndUsedByTheScreensAndRequests() {
      TestBackend.server();
      LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
      AlertDialog chooser = openChooser(login);
      // Three languages are offered, with the first checked by default.
      assertEquals(3, chooser.getListView().getCount());
      assertEquals(0, chooser.getListView().getCheckedItemPosition());
      // Choosing position 1 finishes login. awaitNext gives the intent it started, which builds
      // the new LoginActivity.
      chooser.getListView().performItemClick(null, 1, 1);
      assertTrue(login.isFinishing());

      LoginActivity again = Robolectric.buildActivity(LoginActivity.class, awaitNext(login)).setup().get();
      // The new screen's locale has language code "hi", and its login button is relabelled.
      assertEquals("hi", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
      assertEquals("लॉगिन", again.binding.btnLogin.getText().toString());
      assertEquals(1, openChooser(again).getListView().getCheckedItemPosition());

      RegisterHereActivity register = Robolectric.buildActivity(RegisterHereActivity.class).setup().get();
      TestBackend.await(() -> register.binding.stateAutoComplete.getAdapter() != null);
      assertEquals("गुजरात", register.binding.stateAutoComplete.getAdapter().getItem(0).toString());
   }
}
