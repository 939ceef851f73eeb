// Stand-in for Firebase's ServiceStarter (firebase-iid, not in this build): the state that
// FirebaseInstanceIdReceiver keeps while it starts the instance-id and messaging services: the
// intents waiting for each service, the service class found for each action, and whether the app
// may hold a wake lock.
package com.google.firebase.iid;

import android.content.Intent;

import androidx.collection.ArrayMap;

import java.util.ArrayDeque;
import java.util.Queue;

public final class ServiceStarter {
   private static ServiceStarter instance;
   final Queue<Intent> instanceIdQueue = new ArrayDeque<>();
   final Queue<Intent> messagingQueue = new ArrayDeque<>();
   final ArrayMap<String, String> serviceClassNames = new ArrayMap<>();
   Boolean hasWakeLockPermission;

   public static synchronized ServiceStarter getInstance() {
      if (instance == null) {
         instance = new ServiceStarter();
      }
      return instance;
   }
}
