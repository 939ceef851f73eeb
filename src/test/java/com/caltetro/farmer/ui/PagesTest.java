/*
 * Covers the dashboard's drawer pages. The feedback page sends a title and description to the
 * backend and clears its form, and refuses a missing title or a blank description without sending
 * anything. Each information page loads its address with the language saved in the default shared
 * preferences, and opens links inside its own web view. Every page is reached by clicking a drawer
 * item, idling the main looper so the queued fragment change runs, and then reading the current
 * page from the activity.
 */
package com.caltetro.farmer.ui;

import static com.caltetro.farmer.ui.AccountScreens.dialogMessage;
import static com.caltetro.farmer.ui.DashboardScreens.open;
import static com.caltetro.farmer.ui.DashboardScreens.page;
import static com.caltetro.farmer.ui.SignedInUser.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caltetro.farmer.R;
import com.caltetro.farmer.TestBackend;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import android.support.v4.media.b_2;
import app.content.FeedbackFragment;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

   /**
    * The click queues the page change; idling the main looper runs it before the page is read and
    * cast.
    */
   private static FeedbackFragment feedback(DashboardActivity activity) {
      activity.binding.txtDrawerFeedback.performClick();
      shadowOf(Looper.getMainLooper()).idle();
      return (FeedbackFragment) page(activity);
   }

   @Test
   public void feedbackReachesTheBackend() {
      Store.User u = signIn();
      DashboardActivity activity = open();
      b_2 b = feedback(activity).binding;
      ((android.widget.EditText) b.d).setText("Weather");
      ((android.widget.EditText) b.c).setText("Please add rain alerts.");
      b.b.performClick();
      assertEquals(false, b.b.isEnabled());
      // The success dialog appears only once the backend has replied, so waiting on its text
      // avoids any fixed delay.
      TestBackend.await(() -> activity.getString(R.string.message_feedback_success).equals(dialogMessage()));
      // New feedback is appended to the store's list, so the last entry is the one this test just
      // sent.
      Store.Feedback sent = TestBackend.server().store().feedback.get(TestBackend.server().store().feedback.size() - 1);
      assertEquals(u.id, sent.userId);
      assertEquals("Weather", sent.title);
      assertEquals("Please add rain alerts.", sent.description);
      assertEquals("", ((android.widget.EditText) b.d).getText().toString());
      assertTrue(b.b.isEnabled());
   }

   @Test
   public void feedbackWithoutATitleOrADescriptionIsRefused() {
      signIn();
      b_2 b = feedback(open()).binding;
      // The count taken before both attempts lets the last check prove neither refused submit
      // reached the store.
      int before = TestBackend.server().store().feedback.size();
      ((android.widget.EditText) b.c).setText("Please add rain alerts.");
      b.b.performClick();
      assertEquals(RuntimeEnvironment.getApplication().getString(R.string.message_feedback_title_missing),
            ((TextInputLayout) b.g).getError());
      ((android.widget.EditText) b.d).setText("Weather");
      ((android.widget.EditText) b.c).setText(" ");
      b.b.performClick();
      assertEquals(RuntimeEnvironment.getApplication().getString(R.string.message_feedback_description_missing),
            ((TextInputLayout) b.f).getError());
      assertEquals(before, TestBackend.server().store().feedback.size());
   }

   @Test
   public void eachPageLoadsItsAddressInTheStoredLanguage() {
      signIn();
      // Writes "hi" under "lang" in the default preferences file (package name plus
      // "_preferences", private mode) before the dashboard opens, so every page address is
      // expected to end with that language.
      RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0)
            .edit().putString("lang", "hi").commit();
      DashboardActivity activity = open();
      // Map.of keeps no fixed order, so each drawer item is checked on its own with no dependence
      // on the order of the loop.
      Map<View, String> pages = Map.of(
            activity.binding.txtDrawerAboutUs, "https://www.portal.example//about-us?ln=hi",
            activity.binding.txtDrawerContactUs, "https://www.portal.example//contact-us?ln=hi",
            activity.binding.txtDrawerPrivacyPolicy, "https://www.crop-portal.example//privacy-policy?ln=hi");
      for (Map.Entry<View, String> p : pages.entrySet()) {
         p.getKey().performClick();
         shadowOf(Looper.getMainLooper()).idle();
         // requireView throws if the page has no view yet; each page's root is expected to hold
         // the web view as its first child and the progress as its second.
         View root = page(activity).requireView();
         WebView web = (WebView) ((android.view.ViewGroup) root).getChildAt(0);
         View progress = ((android.view.ViewGroup) root).getChildAt(1);
         assertEquals(p.getValue(), shadowOf(web).getLastLoadedUrl());
         WebViewClient client = shadowOf(web).getWebViewClient();
         // Reporting the load as finished through the page's own client is what should hide the
         // progress.
         client.onPageFinished(web, p.getValue());
         assertEquals(View.GONE, progress.getVisibility());
         // A true result, followed by the link becoming the last loaded URL, shows the client
         // loads links in the same web view itself.
         assertTrue(client.shouldOverrideUrlLoading(web, request("https://www.portal.example/terms")));
         assertEquals("https://www.portal.example/terms", shadowOf(web).getLastLoadedUrl());
      }
   }

   /**
    * A main-frame GET request with a gesture and no headers, built only to pass to
    * shouldOverrideUrlLoading.
    */
   private static WebResourceRequest request(String url) {
      return new WebResourceRequest() {
         @Override public Uri getUrl() { return Uri.parse(url); }
         @Override public boolean isForMainFrame() { return true; }
         @Override public boolean isRedirect() { return false; }
         @Override public boolean hasGesture() { return true; }
         @Override public String getMethod() { return "GET"; }
         @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
      };
   }
}
