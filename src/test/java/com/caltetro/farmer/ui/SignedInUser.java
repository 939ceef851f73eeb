package com.caltetro.farmer.ui;

import com.caltetro.farmer.TestBackend;
import com.caltetro.farmer.model.UserDetails;

import org.robolectric.RuntimeEnvironment;

import app.core.SessionPreferences;
import server.Store;

/** A new farmer seeded in the backend stand-in and saved as the app's session, as a login does. */
final class SignedInUser {
   /**
    * The counter is shared across tests, so each sign-in gets a new mobile number: 9700000001,
    * then 9700000002, and so on.
    */
   private static int count;

   private SignedInUser() { }

   static Store.User signIn() {
      String mobile = String.valueOf(9_700_000_000L + ++count);
      Store.User u = TestBackend.server().store().addUser(mobile, "Ramesh", "Patel");
      // The saved session carries the id and token the store gave this user, so app screens act as
      // them.
      new SessionPreferences(RuntimeEnvironment.getApplication()).saveUser(new UserDetails(String.valueOf(u.id), u.authToken, null,
            u.firstName, u.lastName, "", "", mobile, "", "", "", "", "1", "101", "10101", "", ""));
      return u;
   }

   /** An inquiry of this farmer's, of a kind ("loan" or "insurance") and type, as the backend keeps one. */
   static void inquiry(Store.User u, String kind, String type) {
      Store.Inquiry q = new Store.Inquiry();
      q.userId = u.id;
      q.kind = kind;
      q.type = type;
      q.amount = "1000";
      TestBackend.server().store().inquiries.add(q);
   }
}
