package app.push;

import android.os.Handler;
import android.os.Looper;

import com.quickblox.messages.services.QBSubscribeListener;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Singleton holder for push listeners; the shared handler posts every notification onto the main
 * looper.
 */
public final class PushNotifier {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static PushNotifier instance;
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();

    /**
     * Lazy creation is synchronized, so two threads calling this first share one instance.
     */
    public static synchronized PushNotifier getInstance() {
        if (instance == null) {
            instance = new PushNotifier();
        }
        return instance;
    }

    // Hands the error and its code to the listeners on the main thread.
    public final void notifyError(Exception e, int code) {
        mainHandler.post(() -> {
            for (Object listener : listeners) {
                ((QBSubscribeListener) listener).onSubscriptionError(e, code);
            }
        });
    }
}
