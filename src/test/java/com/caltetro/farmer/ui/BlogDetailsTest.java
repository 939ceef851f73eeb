/*
 * Opens a blog post by its "id" extra against the test backend. It checks the title, date, star
 * rating and text shown, then that the back button closes the screen.
 */
package com.caltetro.farmer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.caltetro.farmer.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlogDetailsTest {

   @Test
   public void showsThePost() {
      SignedInUser.signIn();
      BlogDetailsActivity activity = Robolectric.buildActivity(BlogDetailsActivity.class,
            new Intent().putExtra("id", "2")).setup().get();
      // The progress indicator going away marks the end of the post's load, after which the
      // content layout must be visible.
      TestBackend.await(() -> activity.binding.progressIndicator.getVisibility() == View.GONE);

      assertEquals(View.VISIBLE, activity.binding.contentLayout.getVisibility());
      assertEquals("Why test your soil every three years", activity.binding.tvPostTitle.getText().toString());
      assertEquals("2024-07-18", activity.binding.tvPostDate.getText().toString());
      // The rating is compared exactly, with zero tolerance.
      assertEquals(4f, activity.binding.ratingStar.getRating(), 0f);
      assertEquals("A soil test tells you the available N, P, K and micronutrients. Take samples from 15 cm depth in a"
            + " zig-zag pattern and send them to the nearest soil testing lab.", activity.binding.tvPostDescription.getText().toString());

      activity.binding.btnBlogDetailsBack.performClick();
      assertTrue(activity.isFinishing());
   }
}
