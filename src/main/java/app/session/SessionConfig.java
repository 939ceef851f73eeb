/*
 * Holds sign-in credentials, filled either from a provider name plus positional token strings or
 * from a user's login, email and password.
 */
package app.session;

public final class SessionConfig {
   public String provider;
   public String login;
   public String password;
   public String email;
   public String digitsToken;
   public String digitsSecret;
   public String phoneId;
   public String accessToken;
   public String accessSecret;

   /**
    * Needs at least two args for the four matched providers, or indexing throws; a null provider
    * throws, and any other provider keeps only its name.
    */
   public SessionConfig(String provider, String... args) {
      this.provider = provider;
      if(!provider.equals("facebook") && !provider.equals("twitter")) {
         if(provider.equals("twitter_digits")) {
            this.digitsToken = args[0];
            this.digitsSecret = args[1];
         } else if(provider.equals("firebase_phone")) {
            this.phoneId = args[0];
            this.accessToken = args[1];
         }
      } else {
         this.accessToken = args[0];
         this.accessSecret = args[1];
      }

   }

   public SessionConfig(com.quickblox.users.model.QBUser user) {
      user.getId();
      this.login = user.getLogin();
      this.email = user.getEmail();
      this.password = user.getPassword();
   }
}
