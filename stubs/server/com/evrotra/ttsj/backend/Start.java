// Not a test: the launcher of the start command (stubs/start). It starts the stub backend, points OkGo at
// it, signs in user=ID as a finished sign-in would, opens one screen under Robolectric, the app's host
// here, waits for the screen's requests and prints its visible texts, the latest toast and the next screen.
package com.evrotra.ttsj.backend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        OkGo.getInstance().setOkHttpClient(backend.client());
        Context context = RuntimeEnvironment.getApplication();

        String name = "MainActivity";
        Bundle extras = new Bundle();
        for (String arg : System.getProperty("start.args", "").trim().split("\\s+")) {
            int i = arg.indexOf('=');
            if (arg.isEmpty()) {
                continue;
            } else if (i < 0) {
                name = arg;
            } else if (arg.startsWith("user=")) {
                String id = arg.substring(i + 1);
                JsonObject user = backend.find("users", "id", id);
                context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                        .putString("user_id", id)
                        .putString("user_name", user == null ? "" : user.get("nickname").getAsString())
                        .putString("user_head", user == null ? "" : user.get("head_pic").getAsString())
                        .commit();
            } else if (arg.startsWith("timeId=") || arg.startsWith("type=")) {
                extras.putInt(arg.substring(0, i), Integer.parseInt(arg.substring(i + 1)));
            } else {
                extras.putString(arg.substring(0, i), arg.substring(i + 1));
            }
        }

        Class<? extends Activity> cls = null;
        for (ActivityInfo info : context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.equals(name) || info.name.endsWith("." + name)) {
                cls = Class.forName(info.name).asSubclass(Activity.class);
            }
        }
        if (cls == null) {
            throw new IllegalArgumentException("No activity " + name + " in the manifest");
        }
        Intent intent = new Intent(context, cls);
        if (!extras.isEmpty()) {
            intent.putExtras(extras);
        }
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();

        // Runs the main looper until no request has been running or queued for ten rounds (10 s at most).
        Dispatcher dispatcher = backend.client().dispatcher();
        for (int round = 0, quiet = 0; quiet < 10 && round < 200; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            quiet = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0 ? quiet + 1 : 0;
        }

        System.out.println("==== " + cls.getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        print(activity.getWindow().getDecorView());
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("---- toast: " + toast);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("---- started: " + next.getComponent().getShortClassName() + " " + next.getExtras());
        }
        backend.stop();
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
