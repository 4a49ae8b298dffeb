package com.caldenia.tvlivelaunch;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The app's start under Robolectric, driven by {@link RunApp}: an optional activity class name, then key
 * names. After each step it prints the current activity and its texts and writes target/screen-N.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppSession {
    @Test
    public void run() throws IOException {
        String[] args = System.getProperty("app.args", "").trim().split("\\s+");
        AppHarness app = new AppHarness();
        int first = 0;
        if (args.length > 0 && args[0].contains(".")) {
            app.start(new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), args[0])));
            first = 1;
        } else {
            app.launchIntent();
        }
        show(app, 0, "start");
        app.run(6000);
        app.runServices();
        show(app, 1, "after 6 s");
        for (int i = first; i < args.length; i++) {
            if (args[i].isEmpty()) {
                continue;
            }
            app.press(args[i]);
            app.run(1500);
            app.runServices();
            show(app, i - first + 2, args[i]);
        }
    }

    private static int toasts;

    private static void show(AppHarness app, int step, String what) throws IOException {
        Activity activity = app.current();
        System.out.println("== " + step + " " + what + ": " + (activity == null ? "(no activity)" : activity.getClass().getName()));
        System.out.println("   texts: " + app.texts());
        if (toasts < ShadowToast.shownToastCount()) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (activity == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        List<String> popups = new ArrayList<>();
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View window : windows.getViews()) {
            if (window != root && window.isShown()) {
                AppHarness.collect(window, popups);
            }
        }
        System.out.println("   popup windows: " + popups);
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            new java.io.File("target").mkdirs();
            String file = "target/screen-" + step + ".png";
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   picture: " + file);
        }
    }
}
