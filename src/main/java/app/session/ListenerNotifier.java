/*
 * Runnable that walks the manager's read-only listener view and null-checks each listener through
 * getClass(). The mode set at construction picks a branch, but both branches do the same walk.
 */
package app.session;

import java.util.Collection;
import java.util.Iterator;

import com.quickblox.auth.session.QBSessionListener;

public final class ListenerNotifier implements Runnable {
   public final SessionManager owner;
   public final int mode;

   public ListenerNotifier(SessionManager owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public void run() {
      int mode = this.mode;
      SessionManager owner = this.owner;
      switch(mode) {
         case 0:
            // The view wraps a copy-on-write set, so iteration sees a snapshot and tolerates
            // listeners added or removed meanwhile.
            Iterator<QBSessionListener> listeners = ((Collection<QBSessionListener>) owner.getListeners()).iterator();

            while(listeners.hasNext()) {
               listeners.next().getClass();
            }

            return;
         default:
            Iterator<QBSessionListener> otherListeners = ((Collection<QBSessionListener>) owner.getListeners()).iterator();

            while(otherListeners.hasNext()) {
               otherListeners.next().getClass();
            }

            return;
      }
   }
}
