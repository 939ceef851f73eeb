package app.messaging;

import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sends messages through a binder that speaks Google Play services' IMessengerCompat interface
 * instead of the platform's Messenger: one one-way call per message.
 */
public final class CompatMessenger {
    public final IBinder binder;

    public CompatMessenger(IBinder binder) {
        this.binder = binder;
    }

    public final void send(Message message) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            // The receiving stub checks this descriptor before reading the rest of the parcel.
            data.writeInterfaceToken("com.google.android.gms.iid.IMessengerCompat");
            // 1 marks that a non-null Message follows, the way AIDL writes a parcelable argument.
            data.writeInt(1);
            message.writeToParcel(data, 0);
            // FLAG_ONEWAY gives no reply, so reply is null and the call does not wait for the
            // other side.
            binder.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Recycled in finally, so a RemoteException still returns the parcel to the pool.
            data.recycle();
        }
    }
}
