package app.session;

import client.RetrofitBuilder;
import util.StringUtils;

public final class SessionExpiredHandler extends RetrofitBuilder {
   @Override
   public Object handle(Object response) {
      StringUtils.checkResult(response);
      // The flag is cleared only if checkResult returns normally.
      SessionManager manager = SessionManager.getInstance();
      manager.sessionActive = false;
      throw null;
   }
}
