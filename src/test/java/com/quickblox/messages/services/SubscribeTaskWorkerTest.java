/*
 * Runs SubscribeTaskWorker.doWork directly, with a task name in its input data, and checks which
 * job work item, if any, it enqueues for SubscribeService. Robolectric's job scheduler is shadowed
 * so that every enqueued JobWorkItem is kept in a static list. The list is cleared before each
 * test, and the tests read the intent of its first item. The subscribe test also sets the fields
 * of the shared SessionManager instance, first empty and then filled, to show that the request
 * depends on them.
 */
package com.quickblox.messages.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.WorkerParameters;

import com.quickblox.auth.session.QBSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import app.session.SessionConfig;
import app.session.SessionManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SubscribeTaskWorkerTest.WorkKeepingJobScheduler.class)
public class SubscribeTaskWorkerTest {

   /** Robolectric's job scheduler, keeping the work given to each job (JobIntentService's intents). */
   @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
   public static class WorkKeepingJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
      /**
       * The list is static because Robolectric creates the shadow instance itself, so the test
       * reaches the list through the class.
       */
      static final List<JobWorkItem> work = new ArrayList<>();

      @Implementation
      @Override
      public int enqueue(JobInfo job, JobWorkItem item) {
         work.add(item);
         // Calling super keeps Robolectric's own scheduling, so the shadow only adds the
         // recording.
         return super.enqueue(job, item);
      }
   }

   @Before
   public void noWorkYet() {
      WorkKeepingJobScheduler.work.clear();
   }

   private Result run(String task) {
      // The parameters are built by hand: the task under task_worker_extra_key, no tags, zero run
      // attempts and an executor that runs work on the calling thread. The trailing nulls leave
      // the remaining collaborators unset.
      WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(),
            new Data.Builder().putString("task_worker_extra_key", task).build(), Collections.emptyList(),
            new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
      return new SubscribeTaskWorker(RuntimeEnvironment.getApplication(), parameters).doWork();
   }

   @Test
   public void unsubscribeTaskAsksTheSubscribeServiceToUnsubscribe() {
      // The check uses true as the default, so an intent that lacks extraSubscribe fails it rather
      // than passing as an unsubscribe.
      assertEquals(Result.success(), run("extraUnSubscribeTask"));
      Intent intent = WorkKeepingJobScheduler.work.get(0).getIntent();
      assertEquals(SubscribeService.class.getName(), intent.getComponent().getClassName());
      assertFalse(intent.getBooleanExtra("extraSubscribe", true));
   }

   @Test
   public void subscribeTaskAsksTheSubscribeServiceOnlyWithAUserSession() {
      SessionManager manager = SessionManager.getInstance();
      // With both session fields cleared, the subscribe task still reports success but enqueues
      // nothing.
      manager.activeSession = null;
      manager.session = null;
      assertEquals(Result.success(), run("extraSubscribeTask"));
      assertTrue(WorkKeepingJobScheduler.work.isEmpty());

      // Once an active session with a token and a session config are both set, the same task
      // enqueues a request. That request is checked with false as the default, so a missing extra
      // fails.
      manager.activeSession = new QBSession();
      manager.activeSession.token = "token";
      manager.session = new SessionConfig("facebook", "access", "secret");
      assertEquals(Result.success(), run("extraSubscribeTask"));
      Intent intent = WorkKeepingJobScheduler.work.get(0).getIntent();
      assertEquals(SubscribeService.class.getName(), intent.getComponent().getClassName());
      assertTrue(intent.getBooleanExtra("extraSubscribe", false));
   }
}
