package com.caldenia.tvlivelaunch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;
import standin.Loopback;

/**
 * Runs the app as Android would under Robolectric: the backend stand-in on loopback, activities started
 * when the app asks for them, the main looper and the clock moved on while worker threads answer.
 */
public final class AppHarness {
    private static BackendServer server;
    private final List<Activity> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int starts;

    /** The backend stand-in, started once per JVM, with the app's host names pointed at it. */
    public static synchronized BackendServer server() throws IOException {
        if (server == null) {
            Loopback.install(BackendServer.HOSTS);
            server = BackendServer.start();
            server.authorise(com.ab.f.ag.a());
        }
        return server;
    }

    /** Network up, as the platform's sticky broadcast says at boot; then the activity for the intent. */
    public Activity start(Intent intent) throws IOException {
        server();
        Application app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        launch(intent);
        return current();
    }

    public Activity launchIntent() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private void launch(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(cls, intent).setup().get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Moves time on by ms in 50 ms steps, giving worker threads real time to answer. */
    public Activity run(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            follow();
        }
        return current();
    }

    /** Starts the activities the app started; drops the finished ones. */
    private void follow() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                launch(next);
            }
        }
        stack.removeIf(Activity::isFinishing);
    }

    /**
     * The platform's part for services, which Robolectric leaves to the test: creates each service of the given
     * classes (all, if none is given) that the app started, once, hands it every start, and destroys it when the
     * app stops it. Requests for other services are dropped.
     */
    public void runServices(Class<?>... only) {
        ShadowApplication platform = shadowOf(RuntimeEnvironment.getApplication());
        Intent next;
        while ((next = platform.getNextStartedService()) != null) {
            String name = next.getComponent().getClassName();
            if (only.length > 0 && Arrays.stream(only).noneMatch(c -> c.getName().equals(name))) {
                continue;
            }
            if (!services.containsKey(name)) {
                try {
                    services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), next).create());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            services.get(name).withIntent(next).startCommand(0, ++starts);
        }
        while ((next = platform.getNextStoppedService()) != null) {
            ServiceController<? extends Service> stopped = services.remove(next.getComponent().getClassName());
            if (stopped != null) {
                stopped.destroy();
            }
        }
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Sends a key press by its KeyEvent name without KEYCODE_ (DPAD_RIGHT, ENTER, 1, BACK). */
    public void press(String key) {
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + key);
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean onDialog = dialog != null && dialog.isShowing();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, code), up = new KeyEvent(KeyEvent.ACTION_UP, code);
        boolean used;
        if (onDialog) {
            used = dialog.dispatchKeyEvent(down);
            dialog.dispatchKeyEvent(up);
        } else if (current() != null) {
            used = current().dispatchKeyEvent(down);
            current().dispatchKeyEvent(up);
        } else {
            return;
        }
        // A direction key that nothing used moves the focus, as the platform's view root does.
        int dir = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        View decor = (onDialog ? dialog.getWindow() : current().getWindow()).getDecorView();
        View focused = decor.findFocus();
        if (used || dir == 0) {
            return;
        }
        if (focused == null) {
            decor.requestFocusFromTouch();
        } else if (focused.focusSearch(dir) != null) {
            focused.focusSearch(dir).requestFocus(dir);
        }
    }

    /** Texts shown in the current activity's window and in a showing dialog. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        if (current() != null) {
            collect(current().getWindow().getDecorView(), texts);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
