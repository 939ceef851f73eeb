// Stand-in for Firebase's WithinAppServiceConnection (firebase-iid, not in this build): binds to
// this app's service for one action and hands each broadcast intent to it, keeping the broadcast
// alive until the service has handled it, or for 9 s at most.
package com.google.firebase.iid;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.messaging.ServiceTask;

public final class WithinAppServiceConnection implements ServiceConnection {
   private final Context context;
   private final Intent connectionIntent;
   private final ScheduledExecutorService scheduledExecutorService;
   private final Queue<BindRequest> intentQueue = new ArrayDeque<>();
   private WithinAppServiceBinder binder;
   private boolean connectionInProgress;

   public WithinAppServiceConnection(Context context, String action) {
      this.context = context.getApplicationContext();
      this.connectionIntent = new Intent(action).setPackage(this.context.getPackageName());
      this.scheduledExecutorService = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("Firebase-FirebaseInstanceIdServiceConnection"));
   }

   public synchronized void sendIntent(Intent intent, BroadcastReceiver.PendingResult pendingResult) {
      intentQueue.add(new BindRequest(intent, pendingResult, scheduledExecutorService));
      flushQueue();
   }

   private synchronized void flushQueue() {
      while (!intentQueue.isEmpty()) {
         if (binder == null || !binder.isBinderAlive()) {
            if (!connectionInProgress) {
               connectionInProgress = true;
               // A SecurityException from bindService is not caught here; the real connection logs
               // it and finishes the queued requests as on a failed bind.
               if (context.bindService(connectionIntent, this, Context.BIND_AUTO_CREATE)) {
                  return;
               }
               Log.e("FirebaseInstanceId", "binding to the service failed");
               connectionInProgress = false;
               finishAllInQueue();
            }
            return;
         }
         binder.send(intentQueue.poll());
      }
   }

   private void finishAllInQueue() {
      while (!intentQueue.isEmpty()) {
         intentQueue.poll().finish();
      }
   }

   @Override
   public synchronized void onServiceConnected(ComponentName name, IBinder service) {
      connectionInProgress = false;
      if (!(service instanceof WithinAppServiceBinder)) {
         Log.e("FirebaseInstanceId", "Invalid service connection: " + service);
         finishAllInQueue();
         return;
      }
      binder = (WithinAppServiceBinder) service;
      flushQueue();
   }

   @Override
   public void onServiceDisconnected(ComponentName name) {
      flushQueue();
   }

   /** One broadcast intent on its way to the service; finish() lets the broadcast go. */
   public static final class BindRequest {
      public final Intent intent;
      private final BroadcastReceiver.PendingResult pendingResult;
      private final ScheduledFuture<?> timeout;
      private boolean finished;

      BindRequest(Intent intent, BroadcastReceiver.PendingResult pendingResult, ScheduledExecutorService executor) {
         this.intent = intent;
         this.pendingResult = pendingResult;
         this.timeout = executor.schedule(new ServiceTask(1, this, intent), 9000, TimeUnit.MILLISECONDS);
      }

      public synchronized void finish() {
         if (!finished) {
            finished = true;
            timeout.cancel(false);
            pendingResult.finish();
         }
      }
   }
}
