/*
 * Base for Robolectric screen tests. Subclasses sign in by writing user_id into the same
 * "user_info" preferences that UserInfo reads, launch activities with extras, and drive them with
 * clicks and finger drags. Every action ends in await, which runs the main looper until OkHttp has
 * no calls left, so replies are already on screen when assertions run. Other helpers read text,
 * find a view by its text, lay out RecyclerView rows, read the latest toast and started intents,
 * and look up records in the backend's JSON tables.
 */
package com.evrotra.ttsj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotra.ttsj.backend.Backend;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

import java.time.Duration;
import java.util.concurrent.Semaphore;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stub backend for each test, with OkGo pointed at it as the start does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Replaced in every test by startBackend; find reads its data().
     */
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        // All OkGo requests from the app now use this client; leaveAtOnce swaps it again for its
        // own test.
        OkGo.getInstance().setOkHttpClient(backend.client());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * The key and file match UserInfo's, and commit() writes synchronously, so the screen launched
     * next already sees this id.
     */
    protected void signIn(String userId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .edit().putString("user_id", userId).commit();
    }

    /** Runs the main looper until no request is in flight and nothing more is posted. */
    protected void await() throws InterruptedException {
        // leaveAtOnce builds its client with newBuilder, which keeps this dispatcher, so the
        // counts below still cover its calls.
        Dispatcher dispatcher = backend.client().dispatcher();
        // A ten-second cap stops the wait if a request hangs; the loop just ends and does not fail
        // the test.
        long end = System.currentTimeMillis() + 10000;
        // Needs three quiet checks in a row, about 30 ms, because a reply handled on the looper
        // can start a follow-up request, and one quiet check could fall in the gap between them.
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            // Runs posted main-thread work, including any reply callbacks posted there.
            shadowOf(Looper.getMainLooper()).idle();
            // Any running or queued call resets the count to 0.
            quiet = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0 ? quiet + 1 : 0;
            // The short sleep gives OkHttp's threads time to send and receive.
            Thread.sleep(10);
        }
    }

    protected <T extends Activity> T launch(Class<T> cls, Bundle extras) throws InterruptedException {
        // setup() takes the activity through create, start and resume, so requests made in
        // onCreate are already sent when await starts.
        T activity = Robolectric.buildActivity(cls, intent(cls, extras)).setup().get();
        await();
        return activity;
    }

    /**
     * With null extras the intent carries none, and the screen's getIntent().getExtras() returns
     * null.
     */
    private static Intent intent(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    /** Opens the screen and leaves it (back, then destroyed) before its first replies arrive. */
    protected <T extends Activity> void leaveAtOnce(Class<T> cls, Bundle extras) throws InterruptedException {
        // Starts with no permits, so every request through the interceptor waits until the screen
        // is gone.
        Semaphore left = new Semaphore(0);
        OkGo.getInstance().setOkHttpClient(backend.client().newBuilder().addInterceptor(chain -> {
            // Acquiring and releasing again passes the single permit on, so once it is released
            // every later request also goes through.
            left.acquireUninterruptibly();
            left.release();
            return chain.proceed(chain.request());
        }).build());
        // onCreate's requests park in the interceptor on OkHttp's threads, not on this one, so
        // setup() returns.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent(cls, extras)).setup();
        controller.get().finish();
        // The screen is finished and destroyed before any reply arrives, so the replies are
        // handled against a destroyed activity.
        controller.destroy();
        // Frees the parked requests; await then lets their replies land.
        left.release();
        await();
    }

    protected static Bundle extra(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * performClick runs the listener at once; await lets any request it started finish.
     */
    protected void click(View view) throws InterruptedException {
        view.performClick();
        await();
    }

    /** A finger drag on the layout: down pulls to refresh, up pulls to load more. */
    protected void pull(View layout, boolean down) throws InterruptedException {
        // The drag covers 400 px from the centre: positive dy moves the finger down, negative up,
        // reaching half the distance on the first move and all of it on the second.
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f, dy = down ? 400 : -400;
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, x, y + dy, 0));
        await();
        // Advancing the looper clock by one second also runs work posted with a delay of up to a
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected static String text(Activity activity, int id) {
        // The view with that id must be a TextView, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view under root that shows text. */
    protected void clickText(View root, String text) throws InterruptedException {
        View view = findText(root, text);
        assertNotNull(text, view);
        click(view);
    }

    /**
     * Depth-first, in child order, so the first match wins; contentEquals compares characters, not
     * the CharSequence type.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof test in the loop condition makes leaf views skip the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The laid-out row at position of a RecyclerView. */
    protected static View row(RecyclerView list, int position) {
        // A list that is not on screen has no size, so it is measured and laid out at 480 by 4000
        // px here; position must fall among the rows that fit, or no view holder is found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void installWeChat() {
        // Registers a package under this name with the shadow package manager, so code that looks
        // the package up finds it.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent next(Activity activity) {
        // Each call removes the oldest started intent from the queue, so a second call for the
        // same start gives a later one or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Scans the table linearly, comparing key as an int, and returns the first match or null.
     */
    protected JsonObject find(String table, String key, int id) {
        for (JsonElement e : backend.data().getAsJsonArray(table)) {
            if (e.getAsJsonObject().get(key).getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
