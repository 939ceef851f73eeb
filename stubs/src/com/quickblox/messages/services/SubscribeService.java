// Stand-in for the QuickBlox SDK's SubscribeService (not served here): the job that subscribes this
// device to QuickBlox push notifications ("extraSubscribe" true) or unsubscribes it (false). Here
// it only records the intents it is asked to handle, in order.
package com.quickblox.messages.services;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SubscribeService extends JobIntentService {
   public static final List<Intent> handled = new CopyOnWriteArrayList<>();

   @Override
   protected void onHandleWork(Intent intent) {
      handled.add(intent);
   }
}
