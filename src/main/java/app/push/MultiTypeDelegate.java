/*
 * Bundles adapters for many unrelated library callbacks into one class: Volley response delivery,
 * AppCompat menu hover and click, Glide loaders and pools, transport scheduler config, Play
 * services task listeners, instance ID tokens, uCrop wheel scrolling, Gson construction and a
 * rounded-rect clip path. Each constructor sets kind and stores a single object in delegate. Each
 * method casts delegate to the type it needs, so calling a method that does not match the stored
 * object throws ClassCastException. The static sInstance is the one piece of state shared between
 * instances.
 */
package app.push;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.appcompat.widget.Toolbar;
import androidx.core.provider.FontsContractCompat;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.UriLoader;
import com.bumptech.glide.util.pool.FactoryPools;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;

import com.google.android.gms.iid.InstanceID;
import com.google.android.gms.iid.InstanceIDStore;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.reflect.ReflectionHelper;
import com.quickblox.messages.services.TokenProvider;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

import io.github.florent37.shapeofview.manager.ClipPathManager;
import io.github.florent37.shapeofview.shapes.RoundRectView;

import javax.inject.Provider;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import app.decode.ImageTypeParser;

// The value of "kind" decides what "delegate" holds and which of the callbacks below are in use.
public final class MultiTypeDelegate implements
        MenuItemHoverListener,
        Toolbar.OnMenuItemClickListener,
        ActionMenuView.OnMenuItemClickListener,
        ImageTypeParser,
        FactoryPools.Factory,
        ModelLoaderFactory,
        UriLoader.LocalUriFetcherFactory,
        HorizontalProgressWheelView.ScrollingListener,
        Factory,
        OnSuccessListener,
        OnFailureListener,
        OnCanceledListener,
        ObjectConstructor,
        ClipPathManager.ClipPathCreator,
        TokenProvider {

    /**
     * Written by getInstance and by the Context constructor for every kind except 28, so the most
     * recent such construction replaces whatever instance was shared before.
     */
    public static MultiTypeDelegate sInstance;
    public int kind;
    public Object delegate;

    /**
     * Kind 20 holds a latch with a count of one, so the first onSuccess, onFailure or onCanceled
     * call releases anyone waiting on it and later calls have no further effect.
     */
    public MultiTypeDelegate() {
        this.kind = 20;
        this.delegate = new java.util.concurrent.CountDownLatch(1);
    }

    /**
     * Kind 28 wraps the InstanceID used by getToken. Any other kind becomes the shared instance
     * and holds private-mode (0) preferences named after the package, e.g. "com.example.app" gives
     * "com.example.app.QBPushAutoSubscriber".
     */
    public MultiTypeDelegate(Context context, int kind) {
        this.kind = kind;
        if (kind != 28) {
            sInstance = this;
            String packageName = context.getPackageName();
            this.delegate = context.getSharedPreferences(packageName + ".QBPushAutoSubscriber", 0);
            return;
        }
        this.delegate = InstanceID.getInstance(context);
    }

    /**
     * Kind 10 is what postError and postResponse need, and they post deliveries through the given
     * handler.
     */
    public MultiTypeDelegate(Handler handler) {
        this.kind = 10;
        this.delegate = new ExecutorDelivery(handler);
    }

    public MultiTypeDelegate(ContentInfo contentInfo) {
        this.kind = 6;
        // getClass() makes a null argument fail here with NullPointerException rather than later
        // in c, d, h or k.
        contentInfo.getClass();
        this.delegate = contentInfo;
    }

    /**
     * Defaults to kind 27.
     */
    public MultiTypeDelegate(Object model) {
        this((Object) model, 27);
    }

    /**
     * Performs no checks, so the caller must pair a kind with an object of the type that the
     * matching methods cast to.
     */
    public MultiTypeDelegate(Object object, int kind) {
        this.kind = kind;
        this.delegate = object;
    }

    public MultiTypeDelegate(Field field) {
        this.kind = 24;
        Objects.requireNonNull(field);
        this.delegate = field;
    }

    /**
     * Configures the behaviour without storing it: fading begins at 10% and ends at 60% of the
     * swipe distance, and swipe direction 0 is set. The clamps to the range 0 to 1 leave both
     * values unchanged.
     */
    public MultiTypeDelegate(SwipeDismissBehavior swipeDismissBehavior) {
        this.kind = 23;
        swipeDismissBehavior.getClass();
        swipeDismissBehavior.setStartAlphaSwipeDistance(Math.min(Math.max(0.0F, 0.1F), (float)1));
        swipeDismissBehavior.setEndAlphaSwipeDistance(Math.min(Math.max(0.0F, 0.6F), (float)1));
        swipeDismissBehavior.setSwipeDirection((int)0);
    }

    /**
     * Returns the shared instance, creating a kind-0 instance on the first call. Both the method
     * and the inner block lock the class, so concurrent first calls create only one instance.
     */
    public static synchronized MultiTypeDelegate getInstance(Context context) {
        MultiTypeDelegate multiTypeDelegate;
        synchronized (MultiTypeDelegate.class) {
            MultiTypeDelegate current = sInstance;
            if (current == null) {
                sInstance = multiTypeDelegate = new MultiTypeDelegate(context, 0);
                return multiTypeDelegate;
            }
            multiTypeDelegate = current;
        }
        return multiTypeDelegate;
    }

    /**
     * Accepts only "data:image..." strings whose header before the first comma (char code 44) ends
     * in ";base64". For example, "data:image/png;base64,AAAA" has its comma at index 21 and
     * decodes "AAAA" to three zero bytes. Malformed base64 makes Base64.decode throw
     * IllegalArgumentException.
     */
    public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
        boolean matches = dataUrl.startsWith("data:image");
        if (!matches) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int commaIndex = dataUrl.indexOf(44);
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        matches = dataUrl.substring(0, commaIndex).endsWith(";base64");
        if (!matches) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        String encoded = dataUrl.substring(commaIndex + 1);
        byte[] bytes = Base64.decode(encoded, 0);
        return new ByteArrayInputStream(bytes);
    }

    public final void postError(Request request, VolleyError error) {
        ((ExecutorDelivery) this.delegate).postError(request, error);
    }

    public final void postResponse(Request request, Response response, Runnable runnable) {
        ((ExecutorDelivery) this.delegate).postResponse(request, response, runnable);
    }

    /**
     * Clears the parser before offering it back to the queue held in delegate so it can be reused.
     * Locking on this instance keeps concurrent recycles from corrupting a non-thread-safe queue
     * such as the ArrayDeque from kind 16.
     */
    public final synchronized void recycle(GifHeaderParser item) {
        item.clear();
        Queue queue = (Queue) this.delegate;
        queue.offer(item);
    }

    /**
     * Builds the scheduler config from a clock taken from the wrapped provider. DEFAULT gets a 30
     * s delta and HIGHEST a 1 s delta. VERY_LOW gets a one-day delta and requires the device to be
     * idle. All three allow at most one day (86,400,000 ms) of delay.
     */
    @Override
    public final Object get() {
        Clock clock = (Clock) ((Provider) this.delegate).get();
        SchedulerConfig.Builder configBuilder = SchedulerConfig.builder();
        Priority defaultPriority = Priority.DEFAULT;
        SchedulerConfig.ConfigValue.Builder defaultBuilder = SchedulerConfig.ConfigValue.builder();
        Set defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        defaultBuilder.setFlags(defaultFlags);
        defaultBuilder.setDelta(30000L);
        defaultBuilder.setMaxAllowedDelay(86400000L);
        SchedulerConfig.ConfigValue defaultConfig = defaultBuilder.build();
        configBuilder.addConfig(defaultPriority, defaultConfig);
        Priority highestPriority = Priority.HIGHEST;
        SchedulerConfig.ConfigValue.Builder highestBuilder = SchedulerConfig.ConfigValue.builder();
        Set highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        highestBuilder.setFlags(highestFlags);
        highestBuilder.setDelta(1000L);
        highestBuilder.setMaxAllowedDelay(86400000L);
        SchedulerConfig.ConfigValue highestConfig = highestBuilder.build();
        configBuilder.addConfig(highestPriority, highestConfig);
        Priority veryLowPriority = Priority.VERY_LOW;
        SchedulerConfig.ConfigValue.Builder veryLowBuilder = SchedulerConfig.ConfigValue.builder();
        Set emptyFlags = Collections.emptySet();
        if (emptyFlags == null) {
            throw new NullPointerException("Null flags");
        }
        veryLowBuilder.setFlags(emptyFlags);
        veryLowBuilder.setDelta(86400000L);
        veryLowBuilder.setMaxAllowedDelay(86400000L);
        SchedulerConfig.Flag[] idleFlags = {SchedulerConfig.Flag.DEVICE_IDLE};
        Set veryLowFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
        if (veryLowFlags == null) {
            throw new NullPointerException("Null flags");
        }
        // Replaces the empty set assigned above, so only VERY_LOW carries the DEVICE_IDLE flag.
        veryLowBuilder.setFlags(veryLowFlags);
        SchedulerConfig.ConfigValue veryLowConfig = veryLowBuilder.build();
        configBuilder.addConfig(veryLowPriority, veryLowConfig);
        configBuilder.setClock(clock);
        // The null check runs after setClock but before build, so a provider that yields null
        // fails with this message rather than inside the builder.
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        return configBuilder.build();
    }

    @Override
    public final void onItemHoverEnter(MenuBuilder menu, MenuItem item) {
        // Cancels every pending hover task, whatever its token, so only the latest hovered item
        // can open a sub-menu.
        Handler handler = ((CascadingMenuState) this.delegate).subMenuHoverHandler;
        handler.removeCallbacksAndMessages(null);
        int size = ((CascadingMenuState) this.delegate).showingMenus.size();
        int index = 0;
        while (true) {
            // A linear search by identity in the list of showing menus; a menu that is not showing
            // leaves index at -1 and nothing is scheduled.
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((CascadingMenuState) this.delegate).showingMenus.get(index)) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return;
        }
        // Moves to the menu opened right after the hovered one. nextInfo is null when the hovered
        // menu is the last one showing.
        index++;
        MenuBuilder nextInfo = index < ((CascadingMenuState) this.delegate).showingMenus.size() ? ((CascadingMenuState) this.delegate).showingMenus.get(index) : null;
        Runnable hoverTask = () -> {
            // Closes the menus after this one, then opens the item's sub-menu, if it has one.
            if (nextInfo != null) {
                nextInfo.close(false);
            }
            if (item.isEnabled() && item.hasSubMenu()) {
                menu.performItemAction(item, 4);
            }
        };
        // The task runs 200 ms later on the uptime clock and is posted with menu as its token,
        // which lets onItemHoverExit cancel just this menu's pending task.
        long uptime = SystemClock.uptimeMillis() + 200L;
        ((CascadingMenuState) this.delegate).subMenuHoverHandler.postAtTime(hoverTask, menu, uptime);
    }

    /**
     * Returns the clip of the wrapped ContentInfo (kind 6).
     */
    public final ClipData c() {
        return ((ContentInfo)this.delegate).getClip();
    }

    /**
     * Returns the flags of the wrapped ContentInfo.
     */
    public final int d() {
        return ((ContentInfo)this.delegate).getFlags();
    }

    /**
     * Throws IOException with "MAIN_THREAD" on the main looper because fetching a token can block.
     * A cached token is reused only while the stored app version matches and the token is younger
     * than the TTL. Otherwise a new token is fetched, checked and saved.
     */
    @Override
    public final String getToken(String senderId) throws IOException {
        InstanceID instanceId = (InstanceID) this.delegate;
        instanceId.getClass();
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IOException("MAIN_THREAD");
        }
        InstanceIDStore store = InstanceID.store;
        String token;
        String appVersion;
        // Reads the stored app version while holding the store's lock.
        synchronized (store) {
            SharedPreferences preferences = store.prefs;
            token = null;
            appVersion = preferences.getString("appVersion", null);
        }
        int refreshNeeded;
        long timestamp;
        // A negative timestamp (no stored token) or a stale or mismatched app version sets
        // refreshNeeded to 1, which skips the cache.
        if (appVersion != null && appVersion.equals(InstanceID.appVersion) && (timestamp = InstanceID.store.getTimestamp(instanceId.subtype, senderId)) >= 0L
                && System.currentTimeMillis() - timestamp < InstanceID.tokenTtl) {
            refreshNeeded = 0;
        } else {
            refreshNeeded = 1;
        }
        if (refreshNeeded == 0) {
            token = InstanceID.store.getToken(instanceId.subtype, senderId);
        }
        // A cache miss also happens when refreshNeeded is 0 but the store has no token for this
        // subtype and sender.
        if (token == null) {
            token = instanceId.fetchToken(senderId, new Bundle());
            // When the prefix check is on, a token containing ':' must start with this key pair's
            // id followed by ':'. Otherwise the store is wiped and the call fails with
            // "SERVICE_NOT_AVAILABLE".
            if ((Boolean) InstanceID.checkTokenPrefix && token.contains(":")
                    && !token.startsWith(String.valueOf(InstanceID.getIdFromKey(instanceId.getKeyPair())).concat(":"))) {
                InstanceID.store.reset();
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            // Saved with the current app version, so the next call passes the version test above.
            InstanceID.store.saveToken(instanceId.subtype, senderId, token, InstanceID.appVersion);
        }
        return token;
    }

    /**
     * Each unit of wheel movement changes the scale by (max - min) / 15000. For example, with max
     * 10 and min 1 that is 0.0006, so delta 100 adds 0.06. Both branches scale around the crop
     * rectangle's centre.
     */
    @Override
    public final void onScroll(float delta, float totalDistance) {
        if (delta > 0.0F) {
            GestureCropImageView view = ((UCropActivity) this.delegate).mGestureCropImageView;
            float currentScale = view.getCurrentScale();
            float scale = (((UCropActivity) this.delegate).mGestureCropImageView.getMaxScale()
                    - ((UCropActivity) this.delegate).mGestureCropImageView.getMinScale()) / 15000.0F * delta + currentScale;
            RectF cropRect = view.mCropRect;
            view.zoomInImage(scale, cropRect.centerX(), cropRect.centerY());
        } else {
            GestureCropImageView view = ((UCropActivity) this.delegate).mGestureCropImageView;
            float currentScale = view.getCurrentScale();
            float scale = (((UCropActivity) this.delegate).mGestureCropImageView.getMaxScale()
                    - ((UCropActivity) this.delegate).mGestureCropImageView.getMinScale()) / 15000.0F * delta + currentScale;
            RectF cropRect = view.mCropRect;
            float centerX = cropRect.centerX();
            float centerY = cropRect.centerY();
            // A step that would go below the minimum scale is skipped entirely rather than
            // clamped.
            if (scale >= view.getMinScale()) {
                view.postScale(scale / view.getCurrentScale(), centerX, centerY);
            }
        }
    }

    /**
     * Cancels only the hover task posted with this menu as its token.
     */
    @Override
    public final void onItemHoverExit(MenuBuilder menu, MenuItem menuItem) {
        ((CascadingMenuState)this.delegate).subMenuHoverHandler.removeCallbacksAndMessages(menu);
    }

    public final ContentInfo h() {
        return (ContentInfo)this.delegate;
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory factory) {
        // Kind 14 builds a loader over the wrapped Resources that delegates to the
        // Uri-to-AssetFileDescriptor loader. Every other kind returns a UriLoader that calls back
        // into build(Uri), which needs a ContentResolver delegate.
        switch (this.kind) {
            case 14:
                return new ResourceLoader((Resources) this.delegate, factory.build(Uri.class, AssetFileDescriptor.class));
            default:
                return new UriLoader(this);
        }
    }

    @Override
    public final void onScrollEnd() {
        ((UCropActivity)this.delegate).mGestureCropImageView.setImageToWrapCropBounds(true);
    }

    /**
     * Returns the source of the wrapped ContentInfo.
     */
    public final int k() {
        return ((ContentInfo)this.delegate).getSource();
    }

    @Override
    public final ImageHeaderParser.ImageType getImageType(ImageHeaderParser parser) throws IOException {
        try {
            ImageHeaderParser.ImageType imageType = parser.getType((ByteBuffer)this.delegate);
            return imageType;
        }
        finally {
            // Rewinding in finally means the next parser reads the buffer from its start even if
            // getType advanced the position or threw.
            ByteBuffer byteBuffer = (ByteBuffer)this.delegate;
            byteBuffer.position(0);
        }
    }

    /**
     * Builds a clockwise path from the top-left corner, using each corner point as the quadratic
     * control point. Each radius is capped at the shorter side and raised to at least zero. For
     * example, for 100x40 a radius of 50 becomes 40.
     */
    @Override
    public final Path createClipPath(int width, int height) {
        RectF bounds = new RectF();
        float w = width;
        float h = height;
        bounds.set(0.0F, 0.0F, w, h);
        RoundRectView view = (RoundRectView) this.delegate;
        RectF rect = bounds;
        float topLeft = Math.min(view.getTopLeftRadius(), Math.min(w, h));
        float topRight = Math.min(((RoundRectView) this.delegate).getTopRightRadius(), Math.min(w, h));
        float bottomRight = Math.min(((RoundRectView) this.delegate).getBottomRightRadius(), Math.min(w, h));
        float bottomLeft = Math.min(((RoundRectView) this.delegate).getBottomLeftRadius(), Math.min(w, h));
        Path path = new Path();
        if (topLeft < 0.0F) {
            topLeft = 0.0F;
        }
        if (topRight < 0.0F) {
            topRight = 0.0F;
        }
        if (bottomLeft < 0.0F) {
            bottomLeft = 0.0F;
        }
        if (bottomRight < 0.0F) {
            bottomRight = 0.0F;
        }
        path.moveTo(rect.left + topLeft, rect.top);
        path.lineTo(rect.right - topRight, rect.top);
        float right = rect.right;
        float top = rect.top;
        path.quadTo(right, top, right, topRight + top);
        path.lineTo(rect.right, rect.bottom - bottomRight);
        float right1 = rect.right;
        float bottom = rect.bottom;
        path.quadTo(right1, bottom, right1 - bottomRight, bottom);
        path.lineTo(rect.left + bottomLeft, rect.bottom);
        float left = rect.left;
        float bottom1 = rect.bottom;
        path.quadTo(left, bottom1, left, bottom1 - bottomLeft);
        path.lineTo(rect.left, rect.top + topLeft);
        float left1 = rect.left;
        float top1 = rect.top;
        path.quadTo(left1, top1, topLeft + left1, top1);
        path.close();
        return path;
    }

    @Override
    public final DataFetcher build(Uri uri) {
        // Used through UriLoader, so the delegate must be a ContentResolver; each call creates a
        // new fetcher for the given Uri.
        return new StreamLocalUriFetcher((ContentResolver)this.delegate, uri);
    }

    @Override
    public final void onCanceled() {
        ((CountDownLatch)this.delegate).countDown();
    }

    @Override
    public final void onFailure(Exception exception) {
        ((CountDownLatch)this.delegate).countDown();
    }

    @Override
    public final void onScrollStart() {
        ((UCropActivity)this.delegate).mGestureCropImageView.cancelAllAnimations();
    }

    @Override
    public final void onSuccess(Object object) {
        ((CountDownLatch)this.delegate).countDown();
    }

    @Override
    public final Object construct() {
        try {
            // Calls the wrapped no-arg constructor. A failure inside the constructor is rethrown
            // with its cause unwrapped from InvocationTargetException.
            return ((Constructor) this.delegate).newInstance();
        } catch (InstantiationException exception) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString((Constructor) this.delegate)
                    + "' with no args", exception);
        } catch (InvocationTargetException exception) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString((Constructor) this.delegate)
                    + "' with no args", exception.getCause());
        } catch (IllegalAccessException exception) {
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    exception);
        }
    }

    public final int t(Object object) {
        // Returns the weight of the given FontInfo; the argument must be a FontInfo.
        return ((FontsContractCompat.FontInfo)object).getWeight();
    }

    @Override
    public final String toString() {
        // Kind 6 wraps the ContentInfo text, kind 24 prints the field, and other kinds use
        // Object's form.
        switch (this.kind) {
            case 6:
                return "ContentInfoCompat{" + (ContentInfo) this.delegate + "}";
            case 24:
                return ((Field) this.delegate).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final Object create() {
        try {
            // Each call returns a new SHA-256 digest for the pool. The checked exception is
            // wrapped in a RuntimeException, because SHA-256 is required on the Java platform.
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            return messageDigest;
        }
        catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            RuntimeException runtimeException = new RuntimeException(noSuchAlgorithmException);
            throw runtimeException;
        }
    }

    public final boolean v(Object object) {
        // Returns whether the given FontInfo is italic.
        return ((FontsContractCompat.FontInfo)object).isItalic();
    }

    /**
     * Kind 2 forwards to the window callback, other kinds to the toolbar's menu item listener.
     */
    public final boolean onMenuItemClick(MenuItem menuItem) {
        boolean handled = false;
        switch (this.kind) {
            case 2:
                return ((Window.Callback) this.delegate).onMenuItemSelected(0, menuItem);
            default:
                Toolbar.OnMenuItemClickListener listener = (Toolbar.OnMenuItemClickListener) this.delegate;
                // A null listener leaves the click unhandled and returns false.
                if (listener != null) {
                    handled = listener.onMenuItemClick(menuItem);
                }
                return handled;
        }
    }

    /**
     * Kind 9 gets a HashMap, kind 16 an empty ArrayDeque, and every other kind an ArrayList.
     */
    public MultiTypeDelegate(int kind) {
        this.kind = kind;
        if (kind != 9) {
            if (kind != 16) {
                this.delegate = new ArrayList();
            } else {
                this.delegate = new ArrayDeque(0);
            }
        } else {
            this.delegate = new HashMap();
        }
    }

    /**
     * Holds no resources, so there is nothing to release.
     */
    @Override
    public final void teardown() {
    }

    @Override
    public final boolean requiresBitmap() {
        // Returns false, so Glide is never asked to supply a bitmap.
        return false;
    }
}
