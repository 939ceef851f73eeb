package app.push;

import a7.e_2;
import a7.g_2;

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

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.j3_2;
import androidx.appcompat.widget.k_2;
import androidx.appcompat.widget.l2_2;
import androidx.appcompat.widget.n1_2;
import androidx.appcompat.widget.r_2;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.internal.n_2;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;

import d0.m_2;

import e.w0_2;
import e.y0_2;

import j.i_2;
import j.o_2;
import j.q_2;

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

import k0.f_2;
import k0.h2_2;
import k0.k2_2;
import k0.x_2;
import k0.z0_2;

import m3.p_2;
import m3.t_2;

import o3.d_2;

import p3.h_2;

import app.messaging.l_2;

import v3.d0_2;
import v3.e0_2;
import v3.u_2;
import v3.z_2;

// The value of "kind" decides what "delegate" holds and which of the callbacks below are in use.
public final class MultiTypeDelegate implements
        n1_2,
        j3_2,
        l2_2,
        r_2,
        m_2,
        f_2,
        h_2,
        j4.a_2,
        u_2,
        d0_2,
        q4.c_2,
        l5.b_2,
        a7.h_2,
        g_2,
        e_2,
        x_2,
        n_2,
        ca.a_2,
        ja.a_2 {

    public static MultiTypeDelegate sInstance;
    public int kind;
    public Object delegate;

    public MultiTypeDelegate() {
        this.kind = 20;
        this.delegate = new java.util.concurrent.CountDownLatch(1);
    }

    /**
     * Every kind except 28 stores package-scoped preferences named
     * "<package>.QBPushAutoSubscriber" and becomes the shared instance; kind 28 wraps the
     * instance-id object instead.
     */
    public MultiTypeDelegate(Context context, int kind) {
        this.kind = kind;
        if (kind != 28) {
            sInstance = this;
            String packageName = context.getPackageName();
            this.delegate = context.getSharedPreferences(packageName + ".QBPushAutoSubscriber", 0);
            return;
        }
        this.delegate = k6.a_2.a(context);
    }

    public MultiTypeDelegate(Handler handler) {
        this.kind = 10;
        this.delegate = new m3.f_2(handler);
    }

    public MultiTypeDelegate(ContentInfo contentInfo) {
        this.kind = 6;
        contentInfo.getClass();
        this.delegate = contentInfo;
    }

    public MultiTypeDelegate(com.quickblox.chat.model.b_2 model) {
        this((Object) model, 27);
    }

    /**
     * Generic form: the caller picks the kind and must pass a delegate matching what that kind's
     * callbacks cast it to.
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

    public MultiTypeDelegate(SwipeDismissBehavior swipeDismissBehavior) {
        this.kind = 23;
        swipeDismissBehavior.getClass();
        // Both fractions are clamped into 0..1, giving 0.1 and 0.6 here.
        swipeDismissBehavior.g = Math.min(Math.max(0.0F, 0.1F), (float)1);
        swipeDismissBehavior.h = Math.min(Math.max(0.0F, 0.6F), (float)1);
        swipeDismissBehavior.e = (int)0;
    }

    /**
     * The first caller creates a kind-0 instance backed by the push preferences; later callers get
     * that same object whatever context they pass.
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
     * Accepts only "data:image...;base64,<payload>"; the payload after the first comma is decoded
     * with default Base64 flags, and malformed base64 throws IllegalArgumentException from the
     * decoder.
     */
    public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
        boolean matches = dataUrl.startsWith("data:image");
        if (!matches) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        // 44 is the code of ','.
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

    /**
     * The request is marked before delivery so its log shows the post-error step even if the
     * executor runs later.
     */
    public final void postError(p_2 request, m3.x_2 error) {
        request.addMarker("post-error");
        t_2 response = new t_2(error);
        ((Executor) this.delegate).execute(new h0.a_2(request, response, null, 11, 0));
    }

    /**
     * Marking delivered happens before handing off, so the request already counts as delivered
     * when the executor runs the response.
     */
    public final void postResponse(p_2 request, t_2 response, k_2 runnable) {
        request.markDelivered();
        request.addMarker("post-response");
        ((Executor) this.delegate).execute(new h0.a_2(request, response, runnable, 11, 0));
    }

    /**
     * Clearing both references before pooling keeps recycled items from holding their previous
     * contents.
     */
    public final synchronized void recycle(d_2 item) {
        item.b = null;
        item.c = null;
        Queue queue = (Queue) this.delegate;
        queue.offer(item);
    }

    /**
     * Builds a scheduler config with a backoff entry per priority: DEFAULT waits 30000 ms, HIGHEST
     * 1000 ms, VERY_LOW 86400000 ms and only while the device is idle; all cap at 86400000 ms.
     */
    @Override
    public final Object a() {
        r5.a_2 clock = (r5.a_2) ((bb.a_2) this.delegate).a();
        d4.d_2 configBuilder = new d4.d_2(8);
        g5.d_2 defaultPriority = g5.d_2.DEFAULT;
        e.f_2 defaultBuilder = new e.f_2(25);
        Set defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        defaultBuilder.d = defaultFlags;
        defaultBuilder.b = 30000L;
        defaultBuilder.c = 86400000L;
        o5.c_2 defaultConfig = defaultBuilder.u();
        ((Map) configBuilder.c).put(defaultPriority, defaultConfig);
        g5.d_2 highestPriority = g5.d_2.HIGHEST;
        e.f_2 highestBuilder = new e.f_2(25);
        Set highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        highestBuilder.d = highestFlags;
        highestBuilder.b = 1000L;
        highestBuilder.c = 86400000L;
        o5.c_2 highestConfig = highestBuilder.u();
        ((Map) configBuilder.c).put(highestPriority, highestConfig);
        g5.d_2 veryLowPriority = g5.d_2.VERY_LOW;
        e.f_2 veryLowBuilder = new e.f_2(25);
        Set emptyFlags = Collections.emptySet();
        if (emptyFlags == null) {
            throw new NullPointerException("Null flags");
        }
        veryLowBuilder.d = emptyFlags;
        veryLowBuilder.b = 86400000L;
        veryLowBuilder.c = 86400000L;
        o5.e_2[] idleFlags = {o5.e_2.DEVICE_IDLE};
        Set veryLowFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
        if (veryLowFlags == null) {
            throw new NullPointerException("Null flags");
        }
        veryLowBuilder.d = veryLowFlags;
        o5.c_2 veryLowConfig = veryLowBuilder.u();
        ((Map) configBuilder.c).put(veryLowPriority, veryLowConfig);
        configBuilder.b = clock;
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Every priority value must have an entry, or building fails rather than leaving a
        // priority without a backoff.
        if (((Map) configBuilder.c).keySet().size() < g5.d_2.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        Map configs = (Map) configBuilder.c;
        // The builder gets a fresh map so later puts cannot change the config already returned.
        configBuilder.c = new HashMap<>();
        r5.a_2 builtClock = (r5.a_2) configBuilder.b;
        return new o5.b_2(builtClock, configs);
    }

    /**
     * Cancels pending hover work, then schedules a delayed task 200 ms ahead for the menu after
     * the given one; a menu not in the list does nothing.
     */
    @Override
    public final void b(o_2 menu, q_2 item) {
        Handler handler = ((i_2) this.delegate).g;
        handler.removeCallbacksAndMessages(null);
        int size = ((i_2) this.delegate).x.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((j.h_2) ((i_2) this.delegate).x.get(index)).b) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return;
        }
        index++;
        j.h_2 nextInfo = index < ((i_2) this.delegate).x.size() ? (j.h_2) ((i_2) this.delegate).x.get(index) : null;
        j.g_2 hoverTask = new j.g_2(this, nextInfo, item, menu, 0);
        long uptime = SystemClock.uptimeMillis() + 200L;
        ((i_2) this.delegate).g.postAtTime(hoverTask, menu, uptime);
    }

    @Override
    public final ClipData c() {
        return ((ContentInfo)this.delegate).getClip();
    }

    @Override
    public final int d() {
        return ((ContentInfo)this.delegate).getFlags();
    }

    /**
     * Returns a cached token when the stored app version matches and the entry is younger than the
     * expiry; otherwise fetches a new one and stores it.
     */
    @Override
    public final String e(String senderId) throws IOException {
        k6.a_2 instanceId = (k6.a_2) this.delegate;
        instanceId.getClass();
        // Fetching blocks, so the call is refused on the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IOException("MAIN_THREAD");
        }
        l_2 store = k6.a_2.f;
        String token;
        String appVersion;
        synchronized (store) {
            SharedPreferences preferences = (SharedPreferences) store.a_3;
            token = null;
            appVersion = preferences.getString("appVersion", null);
        }
        int refreshNeeded;
        long timestamp;
        if (appVersion != null && appVersion.equals(k6.a_2.h) && (timestamp = k6.a_2.f.i(instanceId.b, senderId)) >= 0L
                && System.currentTimeMillis() - timestamp < k6.a_2.e_3) {
            refreshNeeded = 0;
        } else {
            refreshNeeded = 1;
        }
        if (refreshNeeded == 0) {
            token = k6.a_2.f.h(instanceId.b, senderId);
        }
        if (token == null) {
            token = instanceId.d(senderId, new Bundle());
            // A fetched token with a prefix not matching this instance's id clears the stored
            // state and reports the service unavailable instead of caching it.
            if ((Boolean) k6.a_2.c.a && token.contains(":")
                    && !token.startsWith(String.valueOf(k6.a_2.c(instanceId.b())).concat(":"))) {
                w0_2.a(instanceId.a, k6.a_2.f);
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            k6.a_2.f.f(instanceId.b, senderId, token, k6.a_2.h);
        }
        return token;
    }

    /**
     * Maps a scroll delta to a scale step of (max - min) / 15000 per unit, e.g. range 3 and delta
     * 500 gives +0.1; shrinking is skipped if it would drop below the minimum scale.
     */
    @Override
    public final void f(float delta) {
        if (delta > 0.0F) {
            GestureCropImageView view = ((UCropActivity) this.delegate).B;
            float currentScale = view.getCurrentScale();
            float scale = (((UCropActivity) this.delegate).B.getMaxScale()
                    - ((UCropActivity) this.delegate).B.getMinScale()) / 15000.0F * delta + currentScale;
            RectF cropRect = view.H;
            view.j(scale, cropRect.centerX(), cropRect.centerY());
        } else {
            GestureCropImageView view = ((UCropActivity) this.delegate).B;
            float currentScale = view.getCurrentScale();
            float scale = (((UCropActivity) this.delegate).B.getMaxScale()
                    - ((UCropActivity) this.delegate).B.getMinScale()) / 15000.0F * delta + currentScale;
            RectF cropRect = view.H;
            float centerX = cropRect.centerX();
            float centerY = cropRect.centerY();
            if (scale >= view.getMinScale()) {
                view.e(scale / view.getCurrentScale(), centerX, centerY);
            }
        }
    }

    @Override
    public final void g(o_2 menu, MenuItem menuItem) {
        ((i_2)this.delegate).g.removeCallbacksAndMessages(menu);
    }

    @Override
    public final ContentInfo h() {
        return (ContentInfo)this.delegate;
    }

    /**
     * Kind 14 holds Resources and builds an asset-descriptor loader; all other kinds build a
     * loader over this object.
     */
    @Override
    public final v3.t_2 i(z_2 factory) {
        switch (this.kind) {
            case 14:
                return new v3.x_2((Resources) this.delegate, factory.c(Uri.class, AssetFileDescriptor.class));
            default:
                return new e0_2(this);
        }
    }

    @Override
    public final void j() {
        ((UCropActivity)this.delegate).B.setImageToWrapCropBounds(true);
    }

    @Override
    public final int k() {
        return ((ContentInfo)this.delegate).getSource();
    }

    /**
     * Records the inset rect, refreshes the header only when the top inset changed, pads the menu
     * for the bottom inset, and skips drawing when insets are empty or there is nothing to draw.
     */
    @Override
    public final k2_2 l(View view, k2_2 insets) {
        q7.t_2 layout = (q7.t_2) this.delegate;
        if (layout.b == null) {
            layout.b = new Rect();
        }
        ((q7.t_2) this.delegate).b.set(insets.c(), insets.e(), insets.d(), insets.b());
        q7.q_2 presenter = ((NavigationView) (q7.t_2) this.delegate).x;
        presenter.getClass();
        int top = insets.e();
        if (presenter.O != top) {
            presenter.O = top;
            presenter.a();
        }
        View menuView = presenter.a;
        menuView.setPadding(0, menuView.getPaddingTop(), 0, insets.b());
        z0_2.b(presenter.b, insets);
        View layoutView = (q7.t_2) this.delegate;
        h2_2 impl = insets.a;
        layoutView.setWillNotDraw(impl.j().equals(d0.c_2.e) || ((q7.t_2) this.delegate).a == null);
        ((q7.t_2) this.delegate).postInvalidateOnAnimation();
        return impl.c();
    }

    /**
     * The buffer is released in finally so it is freed even when parsing throws.
     */
    @Override
    public final ImageHeaderParser$ImageType m(p3.e_2 parser) throws IOException {
        try {
            ImageHeaderParser$ImageType imageType = parser.a((ByteBuffer)this.delegate);
            return imageType;
        }
        finally {
            ByteBuffer byteBuffer = (ByteBuffer)this.delegate;
            i4.b_2.c(byteBuffer);
        }
    }

    /**
     * Each corner radius is limited to the smaller side and floored at 0, then corners are drawn
     * as quadratic curves clockwise from the top-left.
     */
    @Override
    public final Path n(int width, int height) {
        RectF bounds = ((RoundRectView) this.delegate).e;
        float w = width;
        float h = height;
        bounds.set(0.0F, 0.0F, w, h);
        RoundRectView view = (RoundRectView) this.delegate;
        RectF rect = view.e;
        float topLeft = Math.min(view.f, Math.min(w, h));
        float topRight = Math.min(((RoundRectView) this.delegate).g, Math.min(w, h));
        float bottomRight = Math.min(((RoundRectView) this.delegate).h, Math.min(w, h));
        float bottomLeft = Math.min(((RoundRectView) this.delegate).x, Math.min(w, h));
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
    public final com.bumptech.glide.load.data.e_2 o(Uri uri) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver)this.delegate, uri, 0);
    }

    /**
     * Cancel, failure and success all release the latch, so a waiter wakes on any outcome.
     */
    @Override
    public final void onCanceled() {
        ((CountDownLatch)this.delegate).countDown();
    }

    @Override
    public final void p(Exception exception) {
        ((CountDownLatch)this.delegate).countDown();
    }

    @Override
    public final void q() {
        ((UCropActivity)this.delegate).B.h();
    }

    @Override
    public final void r(Object object) {
        ((CountDownLatch)this.delegate).countDown();
    }

    /**
     * Wraps each reflection failure in a RuntimeException; for invocation errors the thrown cause
     * is kept, not the wrapper.
     */
    @Override
    public final Object s() {
        try {
            return ((Constructor) this.delegate).newInstance();
        } catch (InstantiationException exception) {
            throw new RuntimeException("Failed to invoke constructor '" + w8.c_2.b((Constructor) this.delegate)
                    + "' with no args", exception);
        } catch (InvocationTargetException exception) {
            throw new RuntimeException("Failed to invoke constructor '" + w8.c_2.b((Constructor) this.delegate)
                    + "' with no args", exception.getCause());
        } catch (IllegalAccessException exception) {
            com.bumptech.glide.e_2 accessor = w8.c_2.a_3;
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    exception);
        }
    }

    @Override
    public final int t(Object object) {
        return ((c0.g_2)object).b;
    }

    @Override
    public final String toString() {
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
    public final Object u() {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            t3.h_2 digestContainer = new t3.h_2(messageDigest);
            return digestContainer;
        }
        catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            RuntimeException runtimeException = new RuntimeException(noSuchAlgorithmException);
            throw runtimeException;
        }
    }

    @Override
    public final boolean v(Object object) {
        return ((c0.g_2)object).c;
    }

    /**
     * Stores the new value, runs every pending callback once, then clears the queue so none run
     * twice.
     */
    public final void resetState(v6.f_2 value) {
        v6.g_2 holder = (v6.g_2) this.delegate;
        holder.a = value;
        for (h6.g_2 pending : (LinkedList<h6.g_2>) holder.c) {
            v6.f_2 current = ((v6.g_2) this.delegate).a;
            pending.a();
        }
        ((v6.g_2) this.delegate).c.clear();
        ((v6.g_2) this.delegate).b = null;
    }

    /**
     * Kind 2 forwards to the window callback; other kinds try the toolbar menu first and fall back
     * to its listener.
     */
    public final boolean dispatchMenuItem(MenuItem menuItem) {
        boolean handled = false;
        switch (this.kind) {
            case 2:
                return ((y0_2) this.delegate).b.onMenuItemSelected(0, menuItem);
            default:
                if (((Toolbar) this.delegate).V.a(menuItem)) {
                    handled = true;
                } else {
                    j3_2 listener = ((Toolbar) this.delegate).a0;
                    if (listener != null) {
                        handled = ((MultiTypeDelegate) listener).dispatchMenuItem(menuItem);
                    }
                }
                return handled;
        }
    }

    /**
     * Kind 9 gets a HashMap, kind 16 an empty ArrayDeque, every other kind an ArrayList.
     */
    public MultiTypeDelegate(int kind) {
        this.kind = kind;
        if (kind != 9) {
            if (kind != 16) {
                this.delegate = new ArrayList();
            } else {
                char[] hexChars = i4.m_2.a;
                this.delegate = new ArrayDeque(0);
            }
        } else {
            this.delegate = new HashMap();
        }
    }
}
