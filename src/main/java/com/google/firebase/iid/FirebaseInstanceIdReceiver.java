/*
 * Routes an incoming messaging broadcast to one of two in-app service actions and records how
 * delivery went in the ordered-broadcast result code. onReceive unwraps a nested Intent if
 * present. c then normalises it, picks INSTANCE_ID_EVENT or MESSAGING_EVENT, and either binds
 * through d or starts the service through the ServiceStarter instance. Binding reuses one static
 * connection per action, created lazily under the class lock. Starting uses the starter's queues,
 * class-name cache and stored wake-lock permission. A start refused in the background on Oreo or
 * later falls back to binding.
 */
package com.google.firebase.iid;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import java.util.Queue;

import com.google.android.gms.common.util.PlatformVersion;

import androidx.collection.ArrayMap;

/**
 * Routes a messaging broadcast, or the Intent in its "wrapped_intent" extra, to the instance-id or
 * messaging service action. It either binds (WithinAppServiceConnection) or starts the service, and
 * reports the outcome as the ordered-broadcast result code.
 */
public final class FirebaseInstanceIdReceiver extends WakefulBroadcastReceiver {

    /**
     * Connection reused for every action other than MESSAGING_EVENT. It is created on first use in
     * d with that call's context and action, then kept in this static field.
     */
    public static WithinAppServiceConnection c;

    /**
     * Connection reused for MESSAGING_EVENT, created lazily in d the same way as c.
     */
    public static WithinAppServiceConnection d;

    // Hands the intent to a bound service connection kept per action.
    public static void d(BroadcastReceiver broadcastReceiver, Context context, String str, Intent intent) {
        if (Log.isLoggable("FirebaseInstanceId", 3)) {
            Log.d("FirebaseInstanceId", str.length() != 0 ? "Binding to service: ".concat(str) : new String("Binding to service: "));
        }
        // Success (-1) is set before the intent is handed off asynchronously below. Only ordered
        // broadcasts carry a result code, hence the check.
        if (broadcastReceiver.isOrderedBroadcast()) {
            broadcastReceiver.setResultCode(-1);
        }
        WithinAppServiceConnection dispatcher;
        // The class-wide lock keeps concurrent broadcasts from creating two connections for one
        // action; only the lookup is locked, not the send.
        synchronized (FirebaseInstanceIdReceiver.class) {
            if ("com.google.firebase.MESSAGING_EVENT".equals(str)) {
                if (d == null) {
                    d = new WithinAppServiceConnection(context, str);
                }
                dispatcher = d;
            } else {
                if (c == null) {
                    c = new WithinAppServiceConnection(context, str);
                }
                dispatcher = c;
            }
        }
        // goAsync keeps the broadcast open after onReceive returns, and its PendingResult goes to
        // the connection along with the intent.
        dispatcher.sendIntent(intent, broadcastReceiver.goAsync());
    }

    /**
     * Delivers one intent and sets the result code. str is the outer broadcast's action, which can
     * differ from the intent's own action when the intent was wrapped.
     */
    public final void c(Context context, Intent intent, String str) {
        // Dropping the explicit component and pinning the package keeps the rerouted intent inside
        // this app.
        intent.setComponent(null);
        intent.setPackage(context.getPackageName());
        // A Base64 payload under "gcm.rawData64" is replaced by its decoded bytes under "rawData";
        // flag 0 is Base64.DEFAULT.
        String stringExtra = intent.getStringExtra("gcm.rawData64");
        if (stringExtra != null) {
            intent.putExtra("rawData", Base64.decode(stringExtra, 0));
            intent.removeExtra("gcm.rawData64");
        }
        String serviceAction = null;
        // The "from" extra wins over the action, so a RECEIVE broadcast from "google.com/iid" goes
        // to INSTANCE_ID_EVENT. Any other action leaves serviceAction null: nothing is delivered
        // and the code stays -1.
        if ("google.com/iid".equals(intent.getStringExtra("from")) || "com.google.firebase.INSTANCE_ID_EVENT".equals(str)) {
            serviceAction = "com.google.firebase.INSTANCE_ID_EVENT";
        } else if ("com.google.android.c2dm.intent.RECEIVE".equals(str) || "com.google.firebase.MESSAGING_EVENT".equals(str)) {
            serviceAction = "com.google.firebase.MESSAGING_EVENT";
        } else {
            Log.d("FirebaseInstanceId", "Unexpected intent");
        }
        // Stays -1 for a bind or a successful start; failures below replace it with 500, 404, 401,
        // 402 or 403.
        int resultCode = -1;
        if (serviceAction != null) {
            // Binding needs an Oreo-or-later device and targetSdkVersion 26 or more. For example,
            // target 25 on an Oreo device still takes the start path, and so does any intent with
            // the flag bit below set.
            boolean bindToService = PlatformVersion.isAtLeastO() && context.getApplicationInfo().targetSdkVersion >= 26;
            boolean isForeground = (intent.getFlags() & 268435456) != 0;
            if (bindToService && !isForeground) {
                d(this, context, serviceAction, intent);
            } else {
                ServiceStarter starter = ServiceStarter.getInstance();
                if (Log.isLoggable("FirebaseInstanceId", 3)) {
                    Log.d("FirebaseInstanceId", serviceAction.length() != 0 ? "Starting service: ".concat(serviceAction) : new String("Starting service: "));
                }
                if (!serviceAction.equals("com.google.firebase.INSTANCE_ID_EVENT") && !serviceAction.equals("com.google.firebase.MESSAGING_EVENT")) {
                    Log.w("FirebaseInstanceId", serviceAction.length() != 0 ? "Unknown service action: ".concat(serviceAction) : new String("Unknown service action: "));
                    resultCode = 500;
                } else {
                    Object queue;
                    if (serviceAction.equals("com.google.firebase.INSTANCE_ID_EVENT")) {
                        // The payload intent waits in the queue for its action, while the service
                        // is started with a separate bare action intent.
                        queue = starter.instanceIdQueue;
                    } else {
                        queue = starter.messagingQueue;
                    }
                    ((Queue) queue).offer(intent);
                    Intent serviceIntent = new Intent(serviceAction);
                    serviceIntent.setPackage(context.getPackageName());
                    String className;
                    // Lookups and writes both lock the map, so concurrent deliveries see a
                    // consistent cache.
                    synchronized ((ArrayMap) starter.serviceClassNames) {
                        className = (String) ((ArrayMap) starter.serviceClassNames).getOrDefault(serviceIntent.getAction(), null);
                    }
                    // The target class is resolved once per action and cached.
                    boolean restrictToClass = true;
                    // On a cache miss the action is resolved through the package manager. A result
                    // is cached only when it names a service in this app.
                    if (className == null) {
                        ResolveInfo resolveInfo = context.getPackageManager().resolveService(serviceIntent, 0);
                        ServiceInfo serviceInfo;
                        String error = null;
                        if (resolveInfo != null && (serviceInfo = resolveInfo.serviceInfo) != null) {
                            if (context.getPackageName().equals(serviceInfo.packageName) && serviceInfo.name != null) {
                                className = serviceInfo.name;
                                // A manifest-relative name gets the package prefixed:
                                // ".MsgService" in "com.example.app" becomes
                                // "com.example.app.MsgService".
                                if (className.startsWith(".")) {
                                    String packagePrefix = String.valueOf(context.getPackageName());
                                    if (className.length() != 0) {
                                        className = packagePrefix.concat(className);
                                    } else {
                                        className = new String(packagePrefix);
                                    }
                                }
                                synchronized ((ArrayMap) starter.serviceClassNames) {
                                    ((ArrayMap) starter.serviceClassNames).put(serviceIntent.getAction(), className);
                                }
                            } else {
                                // A service in another package, or one without a name, is logged
                                // and not cached, so the next delivery resolves again and the
                                // intent stays action-only.
                                String packageName = serviceInfo.packageName;
                                String name = serviceInfo.name;
                                int capacity = String.valueOf(name).length() + String.valueOf(packageName).length() + 94;
                                error = new StringBuilder(capacity)
                                        .append("Error resolving target intent service, skipping classname enforcement. Resolved service was: ")
                                        .append(packageName).append("/").append(name).toString();
                            }
                        } else {
                            error = "Failed to resolve target intent service, skipping classname enforcement";
                        }
                        if (error != null) {
                            Log.e("FirebaseInstanceId", error);
                            restrictToClass = false;
                        }
                    }
                    if (restrictToClass) {
                        if (Log.isLoggable("FirebaseInstanceId", 3)) {
                            String classNameText = String.valueOf(className);
                            Log.d("FirebaseInstanceId", classNameText.length() != 0 ? "Restricting intent to a specific service: ".concat(classNameText) : new String("Restricting intent to a specific service: "));
                        }
                        serviceIntent.setClassName(context.getPackageName(), className);
                    }
                    try {
                        // The WAKE_LOCK check runs once and its outcome is stored on the starter;
                        // 0 is PackageManager.PERMISSION_GRANTED.
                        if ((Boolean) starter.hasWakeLockPermission == null) {
                            starter.hasWakeLockPermission = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0;
                        }
                        ComponentName componentName;
                        if ((Boolean) starter.hasWakeLockPermission) {
                            // startWakefulService holds a wake lock while the service starts.
                            componentName = WakefulBroadcastReceiver.startWakefulService(context, serviceIntent);
                        } else {
                            componentName = context.startService(serviceIntent);
                            Log.d("FirebaseInstanceId", "Missing wake lock permission, service start may be delayed");
                        }
                        // A null ComponentName means no service matched, reported as 404.
                        if (componentName == null) {
                            Log.e("FirebaseInstanceId", "Error while delivering the message: ServiceIntent not found.");
                            resultCode = 404;
                        }
                    } catch (SecurityException e) {
                        Log.e("FirebaseInstanceId", "Error while delivering the message to the serviceIntent", e);
                        resultCode = 401;
                    } catch (IllegalStateException e) {
                        String errorText = String.valueOf(e);
                        Log.e("FirebaseInstanceId", new StringBuilder(errorText.length() + 45).append("Failed to start service while in background: ").append(errorText).toString());
                        resultCode = 402;
                    }
                }
                // A background start refused on Oreo falls back to binding.
                if (PlatformVersion.isAtLeastO() && resultCode == 402) {
                    d(this, context, serviceAction, intent);
                    // 403 marks a delivery handed to binding after a refused start; before Oreo a
                    // 402 stays as the result.
                    resultCode = 403;
                }
            }
        }
        if (isOrderedBroadcast()) {
            setResultCode(resultCode);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent returns without setting any result code.
        if (intent == null) {
            return;
        }
        // A wrapped Intent is delivered in place of the outer one, but under the outer intent's
        // action, which c uses to choose the service.
        Parcelable parcelableExtra = intent.getParcelableExtra("wrapped_intent");
        Intent wrappedIntent;
        if (parcelableExtra instanceof Intent) {
            wrappedIntent = (Intent) parcelableExtra;
        } else {
            wrappedIntent = null;
        }
        if (wrappedIntent != null) {
            c(context, wrappedIntent, intent.getAction());
            return;
        }
        c(context, intent, intent.getAction());
    }
}
