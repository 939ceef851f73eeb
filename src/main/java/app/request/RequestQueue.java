/*
 * Holds one binding to the messenger service and the requests sent over it, all guarded by this
 * object's monitor. offerMessage queues a request and starts the bind on first use.
 * onServiceConnected then sends everything queued, and offers made after that are sent at once.
 * Each sent request waits in pendingRequests until handleMessage matches a reply to it by id.
 * releaseIfIdle unbinds once nothing is queued or pending, and close fails every request still
 * waiting.
 */
package app.request;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.SparseArray;

import com.google.android.gms.common.stats.ConnectionTracker;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.messaging.BundleRequest;
import app.messaging.CompatMessenger;
import app.messaging.MessengerConnection;
import app.messaging.MessengerIpcClient;
import app.messaging.MessengerRequest;
import app.messaging.RequestException;
import app.messaging.ServiceTask;

/**
 * A MessengerIpcClient's connection to Google Play services' messenger. Requests wait until the
 * service is bound, then go out under their id; the answer with that id completes the request, or
 * ServiceTask fails it after 30 s. When nothing is left the service is unbound and the queue is
 * closed: it takes no more requests, and the client makes a new one.
 */
public final class RequestQueue implements ServiceConnection, Handler.Callback {
    /**
     * Sent requests keyed by request id. Entries are added in sendQueued and removed when a reply
     * matches or close clears the map.
     */
    public final SparseArray pendingRequests = new SparseArray();
    public final MessengerIpcClient client;
    /**
     * Requests waiting for the bind to finish. They are drained only while state is 2.
     */
    public final Queue<MessengerRequest> queue = new ArrayDeque<>();
    /**
     * Replies come back on the main looper to handleMessage, because this object is the handler's
     * callback.
     */
    public final Messenger replyTo = new Messenger(new Handler(Looper.getMainLooper(), this));
    /**
     * Set when the service connects. It wraps either a Messenger (primary) or a CompatMessenger
     * (secondary), and sendQueued prefers the primary.
     */
    public MessengerConnection messenger;
    // 0 idle, 1 binding, 2 bound, 3 closed
    public int state;

    public RequestQueue(MessengerIpcClient client, Object unused) {
        this.client = client;
    }

    public RequestQueue(MessengerIpcClient client, int unused) {
        this.client = client;
    }

    public final boolean offerRequest(BundleRequest request) {
        return offerMessage(request);
    }

    /**
     * Returns false only when the queue is closed. Example: the first offer moves state 0 to 1 and
     * binds; offers made while binding only queue; offers made in state 2 are sent at once.
     */
    public final synchronized boolean offerMessage(MessengerRequest request) {
        if (state == 3) {
            return false;
        }
        queue.add(request);
        if (state == 0) {
            state = 1;
            Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms");
            // If the bind is refused, close fails the request just queued with code 0, and true is
            // still returned, so the caller learns of it through that request's failure.
            if (!ConnectionTracker.getInstance().bindService(context(), intent, this, Context.BIND_AUTO_CREATE)) {
                close(0, "Unable to bind to service");
            }
        } else if (state == 2) {
            sendQueued();
        }
        return true;
    }

    private Context context() {
        return (Context) client.contextOrTag;
    }

    /**
     * Runs with the monitor held, since its callers are synchronized. If close sets state 3
     * partway through, the loop stops.
     */
    private void sendQueued() {
        while (state == 2 && !queue.isEmpty()) {
            MessengerRequest request = queue.poll();
            // The request is stored before sending, so a fast reply always finds it.
            pendingRequests.put(request.requestId, request);
            ((ScheduledExecutorService) client.executorOrPrefix).schedule(new ServiceTask(0, this, request), 30, TimeUnit.SECONDS);
            // arg1 carries the request id that handleMessage later matches. replyTo routes the
            // answer back here.
            Message message = Message.obtain();
            message.what = request.what;
            message.arg1 = request.requestId;
            message.replyTo = replyTo;
            Bundle data = new Bundle();
            data.putBoolean("oneWay", request.what == 2);
            data.putString("pkg", context().getPackageName());
            data.putBundle("data", request.data);
            message.setData(data);
            try {
                if (messenger.primary != null) {
                    ((Messenger) messenger.primary).send(message);
                } else {
                    ((CompatMessenger) messenger.secondary).send(message);
                }
            } catch (RemoteException e) {
                // A send failure closes with code 2. That fails the request just put in
                // pendingRequests as well as everything behind it.
                close(2, e.getMessage());
            }
        }
    }

    /**
     * A RemoteException from building the MessengerConnection closes with code 0 while still
     * binding.
     */
    @Override
    public final synchronized void onServiceConnected(ComponentName name, IBinder service) {
        try {
            messenger = new MessengerConnection(service);
            state = 2;
            sendQueued();
        } catch (RemoteException e) {
            close(0, e.getMessage());
        }
    }

    @Override
    public final synchronized void onServiceDisconnected(ComponentName name) {
        close(2, "Service disconnected");
    }

    /**
     * The lock is held only for the lookup. handleResponse runs outside it. A reply whose id is no
     * longer pending, for example one failed by close, is dropped.
     */
    @Override
    public final boolean handleMessage(Message message) {
        MessengerRequest request;
        synchronized (this) {
            request = (MessengerRequest) pendingRequests.get(message.arg1);
            if (request == null) {
                return true;
            }
            pendingRequests.remove(message.arg1);
            releaseIfIdle();
        }
        request.handleResponse(message.getData());
        return true;
    }

    /**
     * Unbinds only from state 2 with nothing queued or pending. State 3 then makes later offers
     * return false.
     */
    public final synchronized void releaseIfIdle() {
        if (state == 2 && queue.isEmpty() && pendingRequests.size() == 0) {
            state = 3;
            ConnectionTracker.getInstance().unbindService(context(), this);
        }
    }

    /**
     * Code 0 is used for bind failures and code 2 for send failures and disconnects. It unbinds
     * only if a bind was started, then fails queued requests before pending ones and empties both.
     */
    private void close(int code, String message) {
        if (state == 1 || state == 2) {
            ConnectionTracker.getInstance().unbindService(context(), this);
        }
        state = 3;
        RequestException exception = new RequestException(code, message);
        for (MessengerRequest request : queue) {
            request.fail(exception);
        }
        queue.clear();
        for (int i = 0; i < pendingRequests.size(); i++) {
            ((MessengerRequest) pendingRequests.valueAt(i)).fail(exception);
        }
        pendingRequests.clear();
    }
}
