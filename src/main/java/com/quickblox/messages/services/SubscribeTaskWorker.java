package com.quickblox.messages.services;

import jobs.WorkEnqueuer;
import jobs.WorkEnqueueManager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.session.SessionManager;

import logging.Logger;

import results.WorkResult;
import results.WorkResultType;

/**
 * Runs the subscribe or unsubscribe task named under "task_worker_extra_key". A missing or
 * non-String value runs neither branch.
 */
public class SubscribeTaskWorker extends Worker {
    @Override
    public final WorkResult doWork() {
        Object obj = b.b.a.get("task_worker_extra_key");
        String str = obj instanceof String ? (String) obj : null;
        boolean equals = TextUtils.equals(str, "extraSubscribeTask");
        Context context = this.a;
        if (equals) {
            int ignored = SubscribeService.A;
            // The subscribe task only looks up the session and logs.
            SessionManager.getInstance();
            Logger.e("No active user session");
            Logger.e("SubscribeTaskWorker: EXTRA_SUBSCRIBE_TASK");
        } else if (TextUtils.equals(str, "extraUnSubscribeTask")) {
            int ignored = SubscribeService.A;
            // Unsubscribing enqueues SubscribeService work with "extraSubscribe" set to false
            // under job id 1500. The enqueuer lookup and the enqueue both happen under
            // WorkEnqueueManager.lock.
            Intent intent = new Intent(context, SubscribeService.class);
            intent.putExtra("extraSubscribe", false);
            ComponentName componentName = new ComponentName(context, SubscribeService.class);
            synchronized (WorkEnqueueManager.lock) {
                WorkEnqueuer enqueuer = WorkEnqueueManager.getWorkEnqueuer(context, componentName, true, 1500);
                enqueuer.ensureJobId(1500);
                enqueuer.enqueueWork(intent);
            }
            Logger.e("SubscribeTaskWorker: EXTRA_UNSUBSCRIBE_TASK");
        }
        // Every path, including an unknown task, logs and returns the DEFAULT result.
        Logger.e("SubscribeTaskWorker: doWork");
        return new WorkResult(WorkResultType.DEFAULT);
    }

    public SubscribeTaskWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }
}
