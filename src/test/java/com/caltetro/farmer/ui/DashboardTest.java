/*
 * Drives the dashboard screen under Robolectric against the test backend. Each test signs a user
 * in, seeds farms or inquiries in the backend store, opens the activity and reads the home page
 * through its view binding. The home page fills its lists and counts from backend replies, so most
 * tests wait through TestBackend.await on a view condition before asserting. Taps are checked
 * through Robolectric's queue of started activities, which next() and the tap tables pop one
 * intent at a time. Row rebinding is forced by editing an adapter's list and idling the main
 * looper.
 */
package com.caltetro.farmer.ui;

import static com.caltetro.farmer.ui.DashboardScreens.confirm;
import static com.caltetro.farmer.ui.DashboardScreens.open;
import static com.caltetro.farmer.ui.DashboardScreens.page;
import static com.caltetro.farmer.ui.SignedInUser.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.caltetro.farmer.R;
import com.caltetro.farmer.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import app.content.DashboardFragment;
import app.ui.callbacks.BlogListAdapter;
import app.ui.callbacks.FarmListAdapter;
import app.core.SessionPreferences;
import app.databinding.DashboardBinding;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

   /**
    * Casts the page the activity shows to DashboardFragment, so it only works while the home page
    * is the current one, and returns that fragment's binding.
    */
   private static DashboardBinding home(DashboardActivity activity) {
      return ((DashboardFragment) page(activity)).binding;
   }

   /**
    * Robolectric hands out each started intent once, so every call takes the oldest one not yet
    * read; with none left, the chain throws a NullPointerException.
    */
   private static String next(DashboardActivity activity) {
      return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
   }

   @Test
   public void homeShowsAtMostFiveFarmsTheCountsAndTheBlogs() {
      Store.User u = signIn();
      // Six farms are stored so the home list, which stops at five rows, has one more than it
      // shows, while the heading still counts all six.
      for (int i = 1; i <= 6; i++) TestBackend.server().store().addFarm(u, "Survey " + i, 23.0, 72.5, 100);
      SignedInUser.inquiry(u, "loan", "Crop loan");
      SignedInUser.inquiry(u, "loan", "Tractor loan");
      SignedInUser.inquiry(u, "insurance", "Crop insurance");
      DashboardBinding b = home(open());
      // The wait ends only once both lists have adapters and the loan count reads "2", the two
      // loan inquiries made above; the other fields are asserted without a wait of their own.
      TestBackend.await(() -> b.recyclerDashboardMyFarms.getAdapter() != null && b.recyclerDashboardBlogs.getAdapter() != null
            && b.txtDashboardLoanInquiriesCount.getText().toString().equals("2"));
      assertEquals(5, b.recyclerDashboardMyFarms.getAdapter().getItemCount());
      assertEquals("My farms (6)", b.txtDashboardMyFarms.getText().toString());
      assertEquals("1", b.txtDashboardInsuranceInquiriesCount.getText().toString());
      assertEquals(4, b.recyclerDashboardBlogs.getAdapter().getItemCount());
      assertEquals(View.VISIBLE, b.txtDashboardBlogs.getVisibility());
      assertTrue(b.cardDashboardLoanInquiries.isEnabled());
   }

   @Test
   public void homeWithoutFarmsOrInquiriesSaysSo() {
      signIn();
      DashboardBinding b = home(open());
      // The wait covers both the empty-farms text and an enabled insurance card before the plain
      // heading and the two zero counts are checked.
      TestBackend.await(() -> b.txtDashboardNoFarms.getVisibility() == View.VISIBLE && b.cardDashboardInsuranceInquiries.isEnabled());
      // With no farms the heading has no count in brackets, unlike "My farms (6)" when six farms
      // exist.
      assertEquals("My farms", b.txtDashboardMyFarms.getText().toString());
      assertEquals("0", b.txtDashboardInsuranceInquiriesCount.getText().toString());
      assertEquals("0", b.txtDashboardLoanInquiriesCount.getText().toString());
   }

   @Test
   public void theHomeButtonsAndRowsOpenTheirScreens() {
      Store.Farm farm = TestBackend.server().store().addFarm(signIn(), "Survey 8", 23.0, 72.5, 100);
      DashboardActivity activity = open();
      DashboardBinding b = home(activity);
      // The cards are tapped below, so the wait also needs both inquiry cards enabled, one
      // laid-out farm row and at least one blog row.
      TestBackend.await(() -> b.recyclerDashboardMyFarms.getChildCount() == 1 && b.recyclerDashboardBlogs.getChildCount() > 0
            && b.cardDashboardLoanInquiries.isEnabled() && b.cardDashboardInsuranceInquiries.isEnabled());
      View row = b.recyclerDashboardMyFarms.getChildAt(0);
      // Each row holds the view to tap, the activity it must start, and an optional extra name
      // with its expected value; a null name skips the extra check, e.g. the farm row's edit
      // button must start AddFarmActivity with "farmId" set to the stored farm's id.
      Object[][] taps = {
            {b.btnDashboardAddFarm, AddFarmActivity.class, null, null},
            {b.btnDashboardViewMyFarms, FarmListActivity.class, null, null},
            {b.cardDashboardInsuranceInquiries, MyInsuranceInquiriesActivity.class, null, null},
            {b.cardDashboardLoanInquiries, MyLoanInquiriesActivity.class, null, null},
            {row.findViewById(R.id.btnDashboardFarmListItemEdit), AddFarmActivity.class, "farmId", farm.farmId},
            {row.findViewById(R.id.cardDashboardFarmListItem), FarmDetailsActivity.class, "farmId", farm.farmId},
            {b.recyclerDashboardBlogs.getChildAt(0).findViewById(R.id.cardBlogListItem), BlogDetailsActivity.class, "id", "1"},
      };
      for (Object[] t : taps) {
         ((View) t[0]).performClick();
         // getNextStartedActivity removes the intent it returns, so each tap is matched with the
         // intent it started, not one left by an earlier tap.
         Intent started = shadowOf(activity).getNextStartedActivity();
         assertEquals(((Class<?>) t[1]).getName(), started.getComponent().getClassName());
         if (t[2] != null) assertEquals(t[3], started.getStringExtra((String) t[2]));
      }
   }

   @Test
   public void aFarmIsDeletedFromHome() {
      Store.User u = signIn();
      TestBackend.server().store().addFarm(u, "Survey 7", 23.0, 72.5, 100);
      DashboardBinding b = home(open());
      RecyclerView farms = b.recyclerDashboardMyFarms;
      // The delete button sits in the laid-out row, so the row must exist before it is looked up.
      TestBackend.await(() -> farms.getChildCount() == 1);
      farms.getChildAt(0).findViewById(R.id.btnDashboardFarmListItemDelete).performClick();
      // Deletion waits on a confirmation dialog, which confirm() answers before the list can
      // empty.
      confirm();
      TestBackend.await(() -> b.txtDashboardNoFarms.getVisibility() == View.VISIBLE);
      // Besides the empty-farms text, the store itself must hold no farm for the user.
      assertTrue(TestBackend.server().store().farmsOf(u).isEmpty());
   }

   /** Issue 30: rows bound again once the lists change show their own farm and blog. */
   @Test
   public void rowsBoundAgainShowTheirOwnFarmAndBlog() {
      Store.User u = signIn();
      for (int i = 1; i <= 2; i++) TestBackend.server().store().addFarm(u, "Survey " + i, 23.0, 72.5, 100);
      DashboardBinding b = home(open());
      RecyclerView farms = b.recyclerDashboardMyFarms, blogs = b.recyclerDashboardBlogs;
      // Two rows of each list are needed so the second row's text can be compared after the first
      // item goes.
      TestBackend.await(() -> farms.getChildCount() == 2 && blogs.getChildCount() > 1);
      int farmText = R.id.txtDashboardFarmListItemSurveyNumber, blogText = R.id.txtBlogListItemTitle;
      String farm = ((TextView) farms.getChildAt(1).findViewById(farmText)).getText().toString();
      String blog = ((TextView) blogs.getChildAt(1).findViewById(blogText)).getText().toString();
      ((FarmListAdapter) farms.getAdapter()).getArrFarmList().remove(0);
      ((BlogListAdapter) blogs.getAdapter()).getArrBlogList().remove(0);
      // Removing item 0 straight from each adapter's backing list and notifying a full change
      // makes the recycler rebind its rows; with two farms, row 0 must then show what row 1
      // showed.
      farms.getAdapter().notifyDataSetChanged();
      blogs.getAdapter().notifyDataSetChanged();
      // Robolectric's main looper is paused, so the rebinding layout pass only runs once the
      // queued work is idled.
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(farm, ((TextView) farms.getChildAt(0).findViewById(farmText)).getText().toString());
      assertEquals(blog, ((TextView) blogs.getChildAt(0).findViewById(blogText)).getText().toString());
   }

   @Test
   @SuppressWarnings("unchecked")
   public void theVideoGoesFullScreenAndBack() throws Exception {
      signIn();
      DashboardBinding b = home(open());
      // The player keeps its listeners to itself; its web view calls them on the full-screen button.
      Field field = YouTubePlayerView.class.getDeclaredField("fullscreenListeners");
      field.setAccessible(true);
      // The first registered listener is taken as the dashboard's; calling it directly plays the
      // part of the player's full-screen button.
      FullscreenListener listener = ((List<FullscreenListener>) field.get(b.playerDashboard)).get(0);
      View video = new View(RuntimeEnvironment.getApplication());
      // The second argument is the exit callback handed to the listener; a lambda returning null
      // gives it one that does nothing.
      listener.onEnterFullscreen(video, () -> null);
      FrameLayout full = b.layoutDashboardFullScreenVideo;
      assertEquals(View.VISIBLE, full.getVisibility());
      // Entering full screen must put the given view inside the dashboard's full-screen frame and
      // show the frame; leaving must hide the frame and remove every child.
      assertSame(full, video.getParent());
      listener.onExitFullscreen();
      assertEquals(View.GONE, full.getVisibility());
      assertEquals(0, full.getChildCount());
   }

   @Test
   public void eachDrawerEntryOpensItsPageAndBackClosesTheDrawer() {
      signIn();
      DashboardActivity activity = open();
      // Opened without its slide: views are not drawn here, and the slide moves on each drawing.
      activity.binding.drawerDashboard.openDrawer(GravityCompat.START, false);
      // With the drawer open, back closes the drawer instead of finishing the activity.
      activity.getOnBackPressedDispatcher().onBackPressed();
      assertFalse(activity.isFinishing());
      // Each row holds the drawer entry, the fragment class that must become the page and the
      // title the heading must show; Home comes last so the loop ends on the dashboard.
      Object[][] pages = {
            {activity.binding.txtDrawerMyProfile, app.content.MyProfileFragment.class, "My profile"},
            {activity.binding.txtDrawerFeedback, app.content.FeedbackFragment.class, "Feedback"},
            {activity.binding.txtDrawerAboutUs, app.content.AboutUsFragment.class, "About us"},
            {activity.binding.txtDrawerContactUs, app.content.ContactUsFragment.class, "Contact us"},
            {activity.binding.txtDrawerPrivacyPolicy, app.content.PrivacyPolicyFragment.class, "Privacy policy"},
            {activity.binding.txtDrawerHome, DashboardFragment.class, "Home"},
      };
      for (Object[] p : pages) {
         ((View) p[0]).performClick();
         // A fragment change is committed asynchronously, so the main looper is idled before the
         // page and title are read.
         shadowOf(Looper.getMainLooper()).idle();
         assertEquals(p[1], page(activity).getClass());
         assertEquals(p[2], activity.binding.txtDashboardTitle.getText().toString());
      }
      // Shared farms and payment history are separate activities, not drawer pages, so they are
      // checked through the started intent.
      activity.binding.txtDrawerSharedFarms.performClick();
      assertEquals(SharedFarmListActivity.class.getName(), next(activity));
      activity.binding.txtDrawerPaymentHistory.performClick();
      assertEquals(PaymentHistoryActivity.class.getName(), next(activity));
   }

   @Test
   public void theChosenLanguageIsStored() {
      signIn();
      DashboardActivity activity = open();
      activity.binding.txtDrawerLanguage.performClick();
      // The language entry shows an AndroidX AlertDialog with a list, and the item at position 1
      // is tapped.
      androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
      shadowOf(dialog.getListView()).performItemClick(1);
      // The choice lands in the app's default preferences file, named after the package with
      // "_preferences", under the key "lang"; item 1 must store "hi".
      assertEquals("hi", activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0).getString("lang", null));
   }

   @Test
   public void theCallIconDialsTheContactNumber() {
      signIn();
      DashboardActivity activity = open();
      // The call icon is only tapped once it is enabled.
      TestBackend.await(() -> activity.binding.imgDashboardCall.isEnabled());
      activity.binding.imgDashboardCall.performClick();
      Intent dial = shadowOf(activity).getNextStartedActivity();
      assertEquals(Intent.ACTION_DIAL, dial.getAction());
      // The dial intent's data is a tel: URI built from the activity's contact number, which must
      // be non-empty so the URI carries a number.
      assertEquals("tel:" + activity.getContactNumber(), dial.getDataString());
      assertFalse(activity.getContactNumber().isEmpty());
   }

   @Test
   public void logoutLeavesNoSession() {
      signIn();
      DashboardActivity activity = open();
      activity.binding.txtDrawerLogout.performClick();
      confirm();
      // After confirm() answers the logout dialog, the stored auth token is the empty string, the
      // login screen is the next started activity and the dashboard is finishing.
      assertEquals("", new SessionPreferences(activity).getAuthToken());
      assertEquals(LoginActivity.class.getName(), next(activity));
      assertTrue(activity.isFinishing());
   }

   @Test
   public void theAccountIsDeletedAndTheSessionEnds() {
      Store.User u = signIn();
      DashboardActivity activity = open();
      activity.binding.txtDrawerDeleteAccount.performClick();
      confirm();
      // Deleting the account goes through the backend, so the test waits for the activity to
      // finish before checking that the store marked the user inactive and the token was cleared.
      TestBackend.await(activity::isFinishing);
      assertFalse(u.active);
      assertEquals("", new SessionPreferences(activity).getAuthToken());
      assertEquals(LoginActivity.class.getName(), next(activity));
   }
}
