/*
 * Runnable that does one of three jobs picked by kind. Kind 0 times out a pending messenger
 * request: if the queue still holds it, the request is removed, failed with code 3, and then the
 * queue's releaseIfIdle is called. Kind 1 warns that a bind request's intent took too long and
 * then finishes the request. Kind 2, and any other value, processes the bind request's intent on
 * the binder's service and then finishes the request. The timeout work runs under the queue's
 * lock, so a request that was already answered and removed is left alone.
 */
package app.messaging;

import android.content.Intent;
import android.util.Log;

import app.request.RequestQueue;

import com.google.firebase.iid.WithinAppServiceBinder;
import com.google.firebase.iid.WithinAppServiceConnection.BindRequest;

public final class ServiceTask
implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ServiceTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // The default branch handles kind 2 and unknown kinds. Case 0 has no body and falls out of
        // the switch to the timeout code below it.
        switch (this.kind) {
            default: {
                if (Log.isLoggable("EnhancedIntentService", 3)) {
                    Log.d("EnhancedIntentService", "bg processing of the intent starting now");
                }
                ((WithinAppServiceBinder) this.argument).service.process(((BindRequest) this.target).intent);
                ((BindRequest) this.target).finish();
                return;
            }
            case 1: {
                BindRequest provider = (BindRequest) this.target;
                Intent intent = (Intent) this.argument;
                String action = intent.getAction();
                // Capacity 61 covers the two fixed texts, 41 and 20 characters, plus the action's
                // length.
                Log.w("EnhancedIntentService", new StringBuilder(String.valueOf(action).length() + 61).append("Service took too long to process intent: ").append(action).append(" App may get closed.").toString());
                provider.finish();
                return;
            }
            case 0: 
        }
        RequestQueue requestQueue = (RequestQueue) this.target;
        int requestId = ((MessengerRequest) this.argument).requestId;
        // Looking the id up under the lock means a request already answered and removed is left
        // alone.
        synchronized (requestQueue) {
            MessengerRequest messengerRequest = (MessengerRequest) requestQueue.pendingRequests.get(requestId);
            if (messengerRequest != null) {
                // Capacity 31 is 20 characters of fixed text plus 11, the most characters an int
                // can print, as in -2147483648.
                Log.w("MessengerIpcClient", new StringBuilder(31).append("Timing out request: ").append(requestId).toString());
                requestQueue.pendingRequests.remove(requestId);
                messengerRequest.fail(new RequestException(3, "Timed out waiting for response"));
                // Called after the removal, so the queue no longer counts this request as pending
                // when releaseIfIdle runs.
                requestQueue.releaseIfIdle();
            }
            return;
        }
    }

    /**
     * Fixes kind at 2, so run takes the default branch: the target is the bind request and the
     * argument is the binder.
     */
    public ServiceTask(WithinAppServiceBinder serviceContext, BindRequest authTokenProvider) {
        this.kind = 2;
        this.argument = serviceContext;
        this.target = authTokenProvider;
    }
}
