/*
 * Opening the dashboard with no saved session is expected to start the login screen and finish the
 * dashboard during setup; the backend is running, but no user is signed in.
 */
package com.caltetro.farmer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.caltetro.farmer.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionCheckTest {

   @Test
   public void aScreenOpenedWithNoSessionSendsTheUserToLogin() {
      TestBackend.server();
      DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
      // Robolectric records the intents started during setup, so this reads the one the dashboard
      // sent.
      Intent next = shadowOf(dashboard).getNextStartedActivity();
      assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
      assertTrue(dashboard.isFinishing());
   }
}
