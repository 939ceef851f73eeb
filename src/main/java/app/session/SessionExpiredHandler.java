package app.session;

import java.util.Objects;

public final class SessionExpiredHandler {
   public Object handle(Object response) {
      Objects.requireNonNull(response);
      // The flag is cleared only for a response that is not null.
      SessionManager manager = SessionManager.getInstance();
      manager.sessionActive = false;
      return response;
   }
}
