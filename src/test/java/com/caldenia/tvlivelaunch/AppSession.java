package com.caldenia.tvlivelaunch;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric, driven by {@link RunApp}: an optional activity class name (with extras
 * as a broadcast step gives them: NAME;ChannelNumber=5), then steps
 * (key names and the platform's events, see {@link #step}). After each step it prints the current activity and its texts and writes target/screen-N.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppSession {
    @Test
    public void run() throws IOException {
        // An empty property still gives one element, "", which leads to the launcher start; the
        // loop skips it.
        String[] args = System.getProperty("app.args", "").trim().split("\\s+");
        AppHarness app = new AppHarness();
        int first = 0;
        String[] named = args[0].split(";");
        // A class name has a dot but no '='. This keeps steps such as "broadcast=a.b.C" or
        // "wait=5" from being taken as an activity.
        if (named[0].contains(".") && !named[0].contains("=")) {
            if (named.length > 1) {
                // Another app starts it with extras, on a box whose home has run before and keeps the server's data.
                app.launchIntent();
                app.run(10000);
                app.destroyAll();
            }
            app.start(extras(new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), named[0])), named));
            first = 1;
        } else {
            app.launchIntent();
        }
        show(app, 0, "start");
        app.run(6000);
        show(app, 1, "after 6 s");
        for (int i = first; i < args.length; i++) {
            if (args[i].isEmpty()) {
                continue;
            }
            step(app, args[i]);
            // Pictures 0 and 1 are already taken, so the first step writes screen-2 whether or not
            // args[0] named an activity.
            show(app, i - first + 2, args[i]);
        }
    }

    /**
     * One step: wait=N (seconds), network=down or network=up, crash (as `am crash`), another app's broadcast
     * broadcast=ACTION;mime=TYPE;name=text;name:int=5, or else a key name; a key or an event is followed by 1 s.
     */
    private static void step(AppHarness app, String step) {
        if (step.startsWith("wait=")) {
            // A wait step adds no extra second: wait=30 runs 30000 ms.
            app.run(Long.parseLong(step.substring(5)) * 1000);
            return;
        }
        if (step.startsWith("network=")) {
            app.network(step.equals("network=up"));
        } else if (step.equals("crash")) {
            app.crash();
        } else if (step.startsWith("broadcast=")) {
            String[] parts = step.substring(10).split(";");
            RuntimeEnvironment.getApplication().sendBroadcast(extras(new Intent(parts[0]), parts));
        } else {
            app.press(step);
        }
        app.run(1000);
    }

    /** The intent with the parts after the first: mime=TYPE, name=text, name:int=5. */
    private static Intent extras(Intent intent, String[] parts) {
        for (int i = 1; i < parts.length; i++) {
            // Each part must contain '=', or substring throws. The value is everything after the
            // first '=', so it may itself contain '='.
            String name = parts[i].substring(0, parts[i].indexOf('=')), value = parts[i].substring(parts[i].indexOf('=') + 1);
            if (name.equals("mime")) {
                intent.setType(value);
            } else if (name.endsWith(":int")) {
                // ":int" is four characters: "ChannelNumber:int=5" puts the int 5 under
                // "ChannelNumber".
                intent.putExtra(name.substring(0, name.length() - 4), Integer.parseInt(value));
            } else {
                intent.putExtra(name, value);
            }
        }
        return intent;
    }

    private static int toasts;
    private static long shown;

    /** Files that the app wrote under its files folder since the last step (crash logs, downloads). */
    private static void newFiles(File dir, List<String> found) {
        // listFiles gives null for a folder that does not exist.
        for (File file : dir.listFiles() == null ? new File[0] : dir.listFiles()) {
            if (file.isDirectory()) {
                newFiles(file, found);
            } else if (file.lastModified() >= shown) {
                found.add(file.getPath());
            }
        }
    }

    private static void show(AppHarness app, int step, String what) throws IOException {
        Activity activity = app.current();
        System.out.println("== " + step + " " + what + ": " + (activity == null ? "(no activity)" : activity.getClass().getName()));
        System.out.println("   texts: " + app.texts());
        // Only the latest of the toasts shown since the last step is printed.
        if (toasts < ShadowToast.shownToastCount()) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<String> files = new ArrayList<>();
        newFiles(RuntimeEnvironment.getApplication().getFilesDir(), files);
        if (step > 1 && !files.isEmpty()) {
            System.out.println("   new files: " + files);
        }
        shown = System.currentTimeMillis();
        if (activity == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> popups = new ArrayList<>();
        for (View window : app.windows()) {
            // Popup windows are the shown windows other than the activity's own and the latest
            // dialog's.
            if (window != root && (dialog == null || window != dialog.getWindow().getDecorView())) {
                AppHarness.collect(window, popups);
            }
        }
        System.out.println("   popup windows: " + popups);
        // Before layout the window is 0 wide, and no picture is written.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            new File("target").mkdirs();
            String file = "target/screen-" + step + ".png";
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   picture: " + file);
        }
    }
}
