// Stand-in for Firebase's EnhancedIntentService (firebase-iid, not in this build): the base of the
// instance-id and messaging services. It handles, one at a time on a background thread, the
// intents given to it through its binder, and those that FirebaseInstanceIdReceiver queued in
// ServiceStarter before starting it.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;

import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class EnhancedIntentService extends Service {
   final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("Firebase-Messaging-Intent-Handle"));
   private WithinAppServiceBinder binder;

   public abstract void handleIntent(Intent intent);

   public void process(Intent intent) {
      handleIntent(intent);
   }

   @Override
   public final synchronized IBinder onBind(Intent intent) {
      if (binder == null) {
         binder = new WithinAppServiceBinder(this);
      }
      return binder;
   }

   @Override
   public final int onStartCommand(Intent intent, int flags, int startId) {
      ServiceStarter starter = ServiceStarter.getInstance();
      Queue<Intent> queue = "com.google.firebase.INSTANCE_ID_EVENT".equals(intent.getAction()) ? starter.instanceIdQueue : starter.messagingQueue;
      Intent event = queue.poll();
      executor.execute(() -> {
         if (event != null) {
            process(event);
         }
         WakefulBroadcastReceiver.completeWakefulIntent(intent);
         stopSelfResult(startId);
      });
      // Always START_NOT_STICKY here; the real service returns START_REDELIVER_INTENT while an
      // event is still being handled.
      return START_NOT_STICKY;
   }
}
