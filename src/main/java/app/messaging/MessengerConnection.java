/*
 * One class serving three roles picked by its constructor. It wraps a binder as either a platform
 * messenger or a compat messenger after checking the binder's interface descriptor. It holds an
 * executor with an empty map of pending entries. Or it acts as a task continuation tied to such an
 * owner and a key. When the task completes, the continuation removes that key from the owner's
 * map. It then hands the task on unchanged. The map is shared state guarded by the owner's
 * monitor.
 */
package app.messaging;

import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import androidx.collection.ArrayMap;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public final class MessengerConnection implements Continuation {
    // Messenger, executor or owning connection, depending on the constructor
    public final Object primary;
    // Compat messenger, pending map or map key, depending on the constructor
    public final Object secondary;

    /**
     * Exactly one field gets a messenger: the platform descriptor fills primary, the compat
     * descriptor fills secondary, and any other descriptor is logged and rejected with a
     * RemoteException.
     */
    public MessengerConnection(IBinder iBinder) throws RemoteException {
        String descriptor = iBinder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(descriptor)) {
            this.primary = new Messenger(iBinder);
            this.secondary = null;
            return;
        }
        if ("com.google.android.gms.iid.IMessengerCompat".equals(descriptor)) {
            this.secondary = new CompatMessenger(iBinder);
            this.primary = null;
        } else {
            String descriptorText = String.valueOf(descriptor);
            String message = descriptorText.length() != 0 ? "Invalid interface descriptor: ".concat(descriptorText) : new String("Invalid interface descriptor: ");
            Log.w("MessengerIpcClient", message);
            throw new RemoteException();
        }
    }

    public MessengerConnection(ThreadPoolExecutor executor) {
        this.secondary = new ArrayMap();
        this.primary = executor;
    }

    /**
     * For then to work, the owner must come from the executor constructor, since its secondary is
     * cast to a Map.
     */
    public MessengerConnection(MessengerConnection owner, Pair key) {
        this.primary = owner;
        this.secondary = key;
    }

    @Override
    public final Object then(Task result) {
        MessengerConnection owner = (MessengerConnection) this.primary;
        Pair pair = (Pair) this.secondary;
        // Locks the owner so the removal cannot interleave with other code that synchronizes on
        // the owner while using its map.
        synchronized (owner) {
            ((Map) owner.secondary).remove(pair);
            // Returning the completed task itself passes its success or failure on to the next
            // step in the chain.
            return result;
        }
    }
}
