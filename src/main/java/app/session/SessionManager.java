/*
 * Lazily creates one shared manager that holds the active session, credentials, two preference
 * stores, state flags and a copy-on-write listener set exposed read-only.
 */
package app.session;

import android.os.Handler;
import android.os.Looper;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArraySet;

public final class SessionManager {
   public static final Handler mainHandler = new Handler(Looper.getMainLooper());
   public static SessionManager sharedInstance;
   public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
   public com.quickblox.auth.session.QBSession activeSession;
   public SessionConfig session;
   public JsonPrefs prefs;
   public JsonPrefs securePrefs;
   public boolean sessionActive;
   public boolean pendingUpdate;

   public static SessionManager getInstance() {
      if(sharedInstance == null) {
         sharedInstance = new SessionManager();
      }

      return sharedInstance;
   }

   public Collection getListeners() {
      // Callers get a live read-only view, so they cannot add or remove listeners through it but
      // do see later changes.
      return Collections.unmodifiableCollection(this.listeners);
   }
}
