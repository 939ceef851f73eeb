/*
 * WorkManager worker that reads a string under "task_worker_extra_key" from its input data. A
 * subscribe task enqueues SubscribeService work with "extraSubscribe" true, and an unsubscribe
 * task enqueues it with false. Both use job id 1500. Any other or missing value enqueues nothing.
 * Every normal return reports success, so WorkManager does not retry the work.
 */
package com.quickblox.messages.services;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.session.SessionManager;

import com.quickblox.core.helper.Lo;

public class SubscribeTaskWorker extends Worker {
    @Override
    public final Result doWork() {
        Object obj = getInputData().getKeyValueMap().get("task_worker_extra_key");
        // A non-string value becomes null, which matches neither task name and falls through to
        // the end.
        String str = obj instanceof String ? (String) obj : null;
        boolean equals = TextUtils.equals(str, "extraSubscribeTask");
        Context context = getApplicationContext();
        if (equals) {
            // Subscribing needs an active user session; without one the task only logs.
            SessionManager manager = SessionManager.getInstance();
            // Both activeSession and session must be non-null before subscribe work is enqueued.
            if (manager.activeSession == null || manager.session == null) {
                Lo.g("No active user session");
            } else {
                Intent intent = new Intent(context, SubscribeService.class);
                intent.putExtra("extraSubscribe", true);
                JobIntentService.enqueueWork(context, new ComponentName(context, SubscribeService.class), 1500, intent);
            }
            Lo.g("SubscribeTaskWorker: EXTRA_SUBSCRIBE_TASK");
        } else if (TextUtils.equals(str, "extraUnSubscribeTask")) {
            // Unsubscribing enqueues SubscribeService work with "extraSubscribe" set to false
            // under job id 1500. The enqueuer lookup and the enqueue both happen under
            // JobIntentService's lock.
            Intent intent = new Intent(context, SubscribeService.class);
            intent.putExtra("extraSubscribe", false);
            ComponentName componentName = new ComponentName(context, SubscribeService.class);
            JobIntentService.enqueueWork(context, componentName, 1500, intent);
            Lo.g("SubscribeTaskWorker: EXTRA_UNSUBSCRIBE_TASK");
        }
        Lo.g("SubscribeTaskWorker: doWork");
        // Success is reported even when no session was available and nothing was enqueued.
        return Result.success();
    }

    /**
     * WorkManager's default factory builds workers through this (Context, WorkerParameters)
     * constructor.
     */
    public SubscribeTaskWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }
}
