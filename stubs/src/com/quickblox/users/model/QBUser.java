// Stand-in for the QuickBlox SDK's QBUser (not served here).
package com.quickblox.users.model;

import com.quickblox.core.model.QBEntity;

/**
 * Fields are fixed at construction, unlike the SDK's QBUser, which has setters such as setLogin
 * and setPassword.
 */
public class QBUser extends QBEntity {
   private final String login;
   private final String email;
   private final String password;

   public QBUser(Integer id, String login, String email, String password) {
      this.id = id;
      this.login = login;
      this.email = email;
      this.password = password;
   }

   public String getLogin() {
      return login;
   }

   public String getEmail() {
      return email;
   }

   public String getPassword() {
      return password;
   }
}
