/*
 * Checks the two ways a received message broadcast reaches the app's messaging service: by binding
 * to it, or, for a broadcast flagged as foreground, by starting it while the message waits on a
 * queue. MessagingService records every intent it handles, and Robolectric's shadows supply the
 * bound service or record the started one. The receiver's static fields c and d are set to null
 * before each test, so one test's state cannot carry into the next.
 */
package com.google.firebase.iid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FirebaseInstanceIdReceiverTest {
   private final Application app = RuntimeEnvironment.getApplication();

   /** The app's messaging service as Firebase would run it. */
   public static class MessagingService extends EnhancedIntentService {
      /**
       * A blocking queue lets the test wait, with a timeout, for an intent that may not be handled
       * by the time the looper is idle.
       */
      final BlockingQueue<Intent> handled = new LinkedBlockingQueue<>();

      @Override
      public void handleIntent(Intent intent) {
         handled.add(intent);
      }
   }

   @Before
   public void noConnectionsYet() {
      FirebaseInstanceIdReceiver.c = null;
      FirebaseInstanceIdReceiver.d = null;
   }

   @Test
   public void aMessageIsHandedToTheBoundMessagingService() throws InterruptedException {
      MessagingService service = Robolectric.setupService(MessagingService.class);
      // Robolectric is told to answer a bind for the MESSAGING_EVENT action in this package with
      // the set-up service's binder, so the receiver's bind reaches this service.
      Intent binding = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
      shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(binding,
            new ComponentName(app, MessagingService.class), service.onBind(binding));

      // Without the foreground flag, this broadcast takes the binding path. Idling the main looper
      // delivers it and completes the bind.
      app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "1234567"));
      shadowOf(Looper.getMainLooper()).idle();

      // The poll returns null after five seconds if nothing was handled, and the test then fails
      // on the null.
      assertEquals("1234567", service.handled.poll(5, TimeUnit.SECONDS).getStringExtra("from"));
      assertNotNull(FirebaseInstanceIdReceiver.d);
      assertNull(FirebaseInstanceIdReceiver.c);
   }

   @Test
   public void aForegroundMessageStartsTheMessagingServiceWithItsDataDecoded() {
      ComponentName messaging = new ComponentName(app, MessagingService.class);
      ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
      // The service and a MESSAGING_EVENT intent filter are registered with the package manager,
      // so the receiver can resolve which service to start.
      packageManager.addServiceIfNotPresent(messaging);
      packageManager.addIntentFilterForService(messaging, new IntentFilter("com.google.firebase.MESSAGING_EVENT"));

      // onReceive is called directly, with the foreground flag and a payload given as Base64 under
      // gcm.rawData64.
      new FirebaseInstanceIdReceiver().onReceive(app, new Intent("com.google.android.c2dm.intent.RECEIVE")
            .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
            .putExtra("gcm.rawData64", Base64.encodeToString("hello".getBytes(), Base64.DEFAULT)));

      Intent started = shadowOf(app).getNextStartedService();
      assertEquals("com.google.firebase.MESSAGING_EVENT", started.getAction());
      assertEquals(messaging, started.getComponent());
      // The queued intent must carry the payload decoded to bytes under rawData, and the Base64
      // extra must be gone.
      Intent message = ServiceStarter.getInstance().messagingQueue.poll();
      assertArrayEquals("hello".getBytes(), message.getByteArrayExtra("rawData"));
      assertNull(message.getStringExtra("gcm.rawData64"));
   }
}
