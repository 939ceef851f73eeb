// Stand-in for Firebase's WithinAppServiceBinder (firebase-iid, not in this build): the binder of
// an EnhancedIntentService, through which WithinAppServiceConnection hands it intents from inside
// the app only.
package com.google.firebase.iid;

import android.os.Binder;
import android.os.Process;

import app.messaging.ServiceTask;

public final class WithinAppServiceBinder extends Binder {
   public final EnhancedIntentService service;

   WithinAppServiceBinder(EnhancedIntentService service) {
      this.service = service;
   }

   void send(WithinAppServiceConnection.BindRequest bindRequest) {
      if (Binder.getCallingUid() != Process.myUid()) {
         throw new SecurityException("Binding only allowed within app");
      }
      service.executor.execute(new ServiceTask(this, bindRequest));
   }
}
