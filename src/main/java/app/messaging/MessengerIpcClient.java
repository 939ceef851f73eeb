/*
 * Serves two roles through shared fields. As an IPC client, it is a lazily created singleton on a
 * single-thread scheduled executor. Requests are handed to a current RequestQueue, and each call
 * returns the task of the request's completion. When the current queue refuses a request, a fresh
 * queue replaces it and takes the request. As a logger built from a tag and prefixes, it keeps the
 * lowest loggable level and writes debug lines with a bracketed prefix. log casts the tag and
 * prefix fields to strings, so it only works on an instance built by the logger constructor.
 */
package app.messaging;

import android.content.Context;
import android.util.Log;

import app.request.RequestQueue;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.android.gms.tasks.Task;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class MessengerIpcClient {
    // Context for the IPC client, tag for the logger
    public final Object contextOrTag;
    // Scheduled executor for the IPC client, message prefix for the logger
    public final Object executorOrPrefix;
    // Next request id for the IPC client, minimum log level for the logger
    public int idOrLevel;
    // Current request queue for the IPC client, underlying logger for the logger
    public Object connectionOrLogger;
    public static MessengerIpcClient instance;

    /**
     * Variant 2 builds its queue with the int-argument RequestQueue constructor, and any other
     * variant uses the null-argument one. The next request id always starts at 1.
     */
    public MessengerIpcClient(Context context, ScheduledExecutorService scheduledExecutorService, int variant) {
        if (variant != 2) {
            this.connectionOrLogger = new RequestQueue(this, (Object) null);
            this.idOrLevel = 1;
            this.executorOrPrefix = scheduledExecutorService;
            this.contextOrTag = context.getApplicationContext();
            return;
        }
        this.connectionOrLogger = new RequestQueue(this, 0);
        this.idOrLevel = 1;
        this.contextOrTag = context.getApplicationContext();
        this.executorOrPrefix = scheduledExecutorService;
    }

    /**
     * Synchronized so that concurrent first calls create one instance. Only the first caller's
     * context is used, through its application context.
     */
    public static synchronized MessengerIpcClient getInstance(Context context) {
        if (instance == null) {
            MessengerIpcClient.instance = new MessengerIpcClient(context, Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("MessengerIpcClient")), 0);
        }
        return instance;
    }

    public final void log(String format, Object... args) {
        // Debug output is on when the lowest loggable level is at most 3 (DEBUG). For example, a
        // tag loggable from INFO gives level 4, so nothing is written.
        boolean enabled = this.idOrLevel <= 3;
        if (enabled) {
            String tag = (String) this.contextOrTag;
            // Formats only when arguments are given, so a message containing a literal % and no
            // arguments is passed through untouched. Locale.US keeps the number formatting the
            // same on every device.
            String message = args.length > 0 ? String.format(Locale.US, format, args) : format;
            Log.d(tag, ((String) this.executorOrPrefix).concat(message));
        }
    }

    /**
     * Synchronized so that checking, replacing and offering to the current queue happen as one
     * step relative to other enqueues.
     */
    public final synchronized Task enqueueBundle(BundleRequest bundleRequest) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            String description = String.valueOf(bundleRequest);
            // Capacity 9 is the length of "Queueing ", so the builder holds the whole line without
            // growing.
            Log.d("MessengerIpcClient", new StringBuilder(9 + description.length()).append("Queueing ").append(description).toString());
        }
        // If the current queue refuses, a new queue of the same construction replaces it and
        // receives the request. The result of this second offer is not checked.
        if (!((RequestQueue) this.connectionOrLogger).offerRequest(bundleRequest)) {
            RequestQueue requestQueue = new RequestQueue(this, (Object) null);
            this.connectionOrLogger = requestQueue;
            requestQueue.offerRequest(bundleRequest);
        }
        return bundleRequest.completion.getTask();
    }

    public final synchronized Task enqueueMessage(MessengerRequest messageRequest) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            String description = String.valueOf(messageRequest);
            Log.d("MessengerIpcClient", new StringBuilder(9 + description.length()).append("Queueing ").append(description).toString());
        }
        if (!((RequestQueue) this.connectionOrLogger).offerMessage(messageRequest)) {
            // Message requests use the int-argument queue, the same kind the variant-2 constructor
            // installs.
            RequestQueue requestQueue = new RequestQueue(this, 0);
            this.connectionOrLogger = requestQueue;
            requestQueue.offerMessage(messageRequest);
        }
        return messageRequest.completion.getTask();
    }

    /**
     * Builds the prefix as the bracketed, comma-joined parts plus a trailing space, for example
     * "x","y" gives "[x,y] ", and no parts gives an empty prefix.
     */
    public MessengerIpcClient(String tag, String... prefixes) {
        int length = prefixes.length;
        String prefix;
        if (length == 0) {
            prefix = "";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append('[');
            for (int i = 0; i < length; i++) {
                String part = prefixes[i];
                // A length above 1 means something follows the '[', so a comma is due; an empty
                // first part therefore adds no comma before the second.
                if (builder.length() > 1) {
                    builder.append(",");
                }
                builder.append(part);
            }
            prefix = builder.append("] ").toString();
        }
        this.executorOrPrefix = prefix;
        this.contextOrTag = tag;
        this.connectionOrLogger = new GmsLogger(tag);
        // Lowest level (VERBOSE..ASSERT) that is loggable for the tag
        int level;
        // Stops at the first loggable level from 2 (VERBOSE) to 7 (ASSERT). If none is loggable,
        // the level ends at 8 and log writes nothing.
        for (level = 2; level <= 7 && !Log.isLoggable((String) this.contextOrTag, level); level++) {}
        this.idOrLevel = level;
    }
}
