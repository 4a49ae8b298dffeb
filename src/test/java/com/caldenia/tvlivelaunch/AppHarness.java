package com.caldenia.tvlivelaunch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.RemoteServiceException;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageParser;
import android.graphics.PixelFormat;
import android.hardware.input.IInputManager;
import android.hardware.input.InputManagerGlobal;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.caldenia.smartTV.server.NewSTBService;
import com.caldenia.tvliveplay.olympic.OlympicDataManager;
import com.caldenia.tvliveplay.play.brlfViews.popups.PopupManager;
import com.caldenia.tvliveplay.theme.ThemeManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.DatagramSocket;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Paths;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.internal.bytecode.SandboxClassLoader;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageParser;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import standin.BackendServer;
import standin.Loopback;

/**
 * Runs the app as Android would under Robolectric, playing the TV box's part: the backend stand-in on loopback,
 * activities started when the app asks for them and ended when they finish, the services it starts, keys to the
 * window in front, the main looper kept with the wall clock, the box's settings and a player host that plays.
 */
public final class AppHarness {
    private static BackendServer server;
    /** The platform's input service before the harness routes injected keys to the front window. */
    private static IInputManager platformInput;
    /** The harness of the app's current process. */
    private static AppHarness running;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Set<SurfaceView> surfaces = Collections.newSetFromMap(new WeakHashMap<>());
    private int starts;
    /** The activity of this app last reported in front as the running task (ActivityManager). */
    private ComponentName top;
    private int downloads;
    private NetworkInfo network;
    private long wall = System.currentTimeMillis();
    private long minute = wall / 60000;

    /** The app's downloads, as the platform's download provider notifies them. */
    private static final Uri DOWNLOADS = Uri.parse("content://downloads/my_downloads");

    /** The box: no touch mode, its firmware's properties, the music stream's level, players and key injection. */
    public AppHarness() {
        // Each test is a new process of the app: the earlier one ends with its sockets, and the singletons
        // that the JVM keeps drop their old data and stop the tick of an earlier test's home screen.
        if (running != null) {
            // This closes the previous harness's LAN server socket before the new process starts
            // its services.
            running.endProcess();
        }
        running = this;
        PopupManager.getInstance().stopThread();
        ThemeManager.getInstance().reset();
        OlympicDataManager.getInstance().reset();
        endProcessOnExit();
        // Without touch mode, views take focus as they do under key navigation.
        ReflectionHelpers.callStaticMethod(ShadowWindowManagerGlobal.class, "setInTouchMode", ClassParameter.from(boolean.class, false));
        ShadowSystemProperties.override("ro.build.operator", "3");
        ShadowSystemProperties.override("ro.build.equipment", "B860AV1.1");
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        shadowOf(audio).setStreamMaxVolume(15);
        // The music stream is set to 8 of a maximum of 15.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 8, 0);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            System.out.println("   stream: " + ReflectionHelpers.getField(source, "dataSource"));
            // Every data source plays: 1,800,000 ms (30 min) long, prepared after 100 ms.
            return new ShadowMediaPlayer.MediaInfo(1800000, 100);
        });
        // The platform's input service: a key the app injects goes, on the main thread, to the window in front.
        InputManagerGlobal input = InputManagerGlobal.getInstance();
        IInputManager current = ReflectionHelpers.getField(input, "mIm");
        // Only a service that is not a proxy is kept. A second harness in the same JVM finds the
        // first one's proxy in mIm, and forwarding to that proxy would make it call itself without
        // end.
        if (!Proxy.isProxyClass(current.getClass())) {
            platformInput = current;
        }
        // An injected key is posted, not dispatched, so it reaches the front window on the main
        // thread, and only when run() next idles the looper. The proxy returns post's boolean as
        // the injection's result. Every other call goes to the platform's service.
        ReflectionHelpers.setField(input, "mIm", Proxy.newProxyInstance(IInputManager.class.getClassLoader(), new Class<?>[] {IInputManager.class},
                (proxy, method, args) -> method.getName().startsWith("injectInputEvent")
                        ? new Handler(Looper.getMainLooper()).post(() -> dispatch((KeyEvent) args[0]))
                        : method.invoke(platformInput, args)));
    }

    /**
     * The app's System.exit (CrashHandler's, after a crash) ends its process on the box, not the JVM that plays the
     * box: a call from the app's classes stops with a SecurityException, caught where the exception was handed on.
     */
    private static synchronized void endProcessOnExit() {
        // The manager is installed once per JVM; a later harness keeps it. The empty permission
        // checks leave every other action allowed, so only exit is affected.
        if (System.getSecurityManager() != null) {
            return;
        }
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                for (Class<?> c : getClassContext()) {
                    // The manager's own frames are skipped. An exit whose call stack holds no
                    // class from Robolectric's sandbox, such as the runner's or the JVM's, goes
                    // through as usual.
                    if (c != getClass() && c.getClassLoader() instanceof SandboxClassLoader) {
                        throw new SecurityException("the app's process ended");
                    }
                }
            }
        });
    }

    /** Hands an exception to the default handler, as the platform does; the process's end stops there. */
    private static void uncaught(Thread thread, Throwable e) {
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(thread, e);
        } catch (SecurityException ended) {
            System.out.println("   " + ended.getMessage());
        }
    }

    /** The backend stand-in, started once per JVM, with the app's host names pointed at it and the theme it serves (standin.theme). */
    public static synchronized BackendServer server() throws IOException {
        // The server starts once per JVM; later harnesses reuse it.
        if (server == null) {
            Loopback.install(BackendServer.HOSTS);
            server = BackendServer.start();
            server.authoriseBox(com.ab.f.ag.a());
            if (System.getProperty("standin.theme") != null) {
                server.setTheme(System.getProperty("standin.theme"));
                server.setIconDesc("cmwin", System.getProperty("standin.theme"));
            }
        }
        return server;
    }

    /** Network up, as the platform's sticky broadcast says at boot; then the activity for the intent. */
    public Activity start(Intent intent) throws IOException {
        server();
        Application app = RuntimeEnvironment.getApplication();
        // A sticky broadcast also reaches receivers registered after it is sent.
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
            System.out.println("   starting " + cls.getName());
            // setup() takes the activity through create, start, resume and visible before it
            // becomes current.
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // This picks up activities the new one started during setup.
        follow();
    }

    /**
     * Moves time on by ms with the main looper kept to the wall clock that the app's own threads read, sending the
     * minute's time tick and running what the app started on the way.
     */
    public Activity run(long ms) {
        long end = System.currentTimeMillis() + ms;
        // The loop runs at least one 10 ms turn, even for ms of 0. A 6000 ms run makes at most
        // about 600 turns.
        do {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            long now = System.currentTimeMillis();
            try {
                // The main looper is advanced by the real time since the last turn. The first turn
                // also covers the time since the harness was built, because wall starts then.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - wall));
            } catch (RuntimeException e) {
                // As on the box: the main thread's exception goes to the default handler (the app's CrashHandler).
                e.printStackTrace(System.out);
                uncaught(Looper.getMainLooper().getThread(), e);
            }
            wall = now;
            // One tick is sent whenever the wall-clock minute differs from the last one seen. A
            // step that crosses several minute boundaries still sends one tick.
            if (now / 60000 != minute) {
                minute = now / 60000;
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
            }
            // follow() comes last so that activities started by services, downloads or alarms in
            // this turn are launched before the next turn.
            runServices();
            createSurfaces();
            download();
            fireAlarms(now);
            follow();
        } while (wall < end);
        return current();
    }

    /**
     * Starts the activities the app started, hands intents for other apps to them (printed; the package installer
     * installs or removes), pauses, stops and destroys the finished activities, and reports the task in front.
     */
    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        // getNextStartedActivity consumes each intent, so the loop drains them all. launch() calls
        // follow() again, so chains of starts are followed too.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                launch(next);
                continue;
            }
            System.out.println("   to another app: " + next);
            if (Intent.ACTION_VIEW.equals(next.getAction()) && "application/vnd.android.package-archive".equals(next.getType())) {
                install(next.getData().getPath());
            } else if (Intent.ACTION_DELETE.equals(next.getAction())) {
                uninstall(next.getData());
            } else if (next.getComponent() != null) {
                // The other app's activity is reported as the task in front.
                report(next.getComponent());
            }
        }
        // The loop works on a copy because finished controllers are removed from stack inside it.
        // A finished activity is torn down wherever it sits in the stack, not only at the top.
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            if (controller.get().isFinishing()) {
                stack.remove(controller);
                controller.pause().stop().destroy();
            }
        }
        // The task is reported only when the front activity changes.
        if (current() != null && !current().getComponentName().equals(top)) {
            top = current().getComponentName();
            report(top);
        }
    }

    /** The running task in front, as ActivityManager tells the app. */
    private void report(ComponentName activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The task is a single one: its base and top are the same activity.
        task.topActivity = task.baseActivity = activity;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
    }

    /** The package installer: installs the APK's package as the platform parses it, with its activities, and tells the apps. */
    private static void install(String apk) {
        Application app = RuntimeEnvironment.getApplication();
        PackageParser.Package parsed;
        try {
            // A file that does not parse installs nothing and sends no broadcast.
            parsed = ShadowPackageParser.callParsePackage(Paths.get(apk));
        } catch (RuntimeException e) {
            System.out.println("   installer: not a package: " + apk);
            return;
        }
        // This is read before the package is added, since afterwards it would always be true.
        boolean replacing = installed(parsed.packageName);
        parsed.applicationInfo.sourceDir = apk;
        shadowOf(app.getPackageManager()).addPackageInternal(parsed);
        System.out.println("   installer: installed " + parsed.packageName + " " + parsed.mVersionName);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + parsed.packageName))
                .putExtra(Intent.EXTRA_REPLACING, replacing));
    }

    /** The package uninstaller: removes an installed package and tells the apps; one the box doesn't have stays unannounced. */
    private static void uninstall(Uri data) {
        Application app = RuntimeEnvironment.getApplication();
        // For "package:NAME" the scheme-specific part is NAME.
        String packageName = data.getSchemeSpecificPart();
        if (!installed(packageName)) {
            System.out.println("   installer: not installed: " + packageName);
            return;
        }
        shadowOf(app.getPackageManager()).deletePackage(packageName);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, data));
    }

    /** Whether the box has the package installed. */
    private static boolean installed(String packageName) {
        return RuntimeEnvironment.getApplication().getPackageManager().getInstalledPackages(0).stream().anyMatch(p -> p.packageName.equals(packageName));
    }

    /**
     * The download provider: fetches each request the app enqueued to its destination, with the progress that the
     * app's observers read, then tells the app that it completed.
     */
    private void download() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager provider = shadowOf(app.getSystemService(DownloadManager.class));
        // Request ids are taken to be 0, 1, 2… in enqueue order, and downloads counts those
        // already handled. Each request is fetched once, synchronously, in the turn after it was
        // enqueued.
        while (downloads < provider.getRequestCount()) {
            long id = downloads++;
            ShadowDownloadManager.ShadowRequest request = shadowOf(provider.getRequest(id));
            request.setStatus(DownloadManager.STATUS_RUNNING);
            try {
                URLConnection connection = new URL(request.getUri().toString()).openConnection();
                // The length is -1 when the server sends none.
                request.setTotalSize(connection.getContentLengthLong());
                File file = new File(request.getDestination().getPath());
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        request.setBytesSoFar(request.getBytesSoFar() + n);
                        app.getContentResolver().notifyChange(DOWNLOADS, null);
                        // The main looper is idled after every chunk of at most 8192 bytes so that
                        // observers see each step. A 1 MiB file gives at least 128 notifications.
                        shadowOf(Looper.getMainLooper()).idle();
                    }
                }
                request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            } catch (IOException e) {
                System.out.println("   download failed: " + e);
                request.setStatus(DownloadManager.STATUS_FAILED);
            }
            app.getContentResolver().notifyChange(DOWNLOADS, null);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
    }

    /** Fires the alarms that are due, as the platform's alarm manager does. */
    private static void fireAlarms(long now) {
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // RTC alarms compare with the wall clock. The others compare with elapsedRealtime,
            // Robolectric's clock, which idleFor moves on.
            boolean wall = alarm.type == AlarmManager.RTC || alarm.type == AlarmManager.RTC_WAKEUP;
            if (alarm.triggerAtTime <= (wall ? now : SystemClock.elapsedRealtime())) {
                alarms.fireAlarm(alarm);
            }
        }
    }

    /** The network goes down (no active network) or comes back, with the platform's connectivity broadcast. */
    public void network(boolean up) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The last active network is kept so that coming back up restores it.
        if (!up && cm.getActiveNetworkInfo() != null) {
            network = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(up ? network : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Makes the app crash as Android's `am crash` does: an exception thrown on its main thread. */
    public void crash() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The exception surfaces from idleFor in run() and goes to the default handler.
            throw new RemoteServiceException.CrashedByAdbException("shell-induced crash");
        });
    }

    /** Ends every activity as Android does when the app's process goes. */
    public void destroyAll() {
        while (!stack.isEmpty()) {
            // Activities end top first, the reverse of their start order.
            stack.remove(stack.size() - 1).pause().stop().destroy();
        }
    }

    /**
     * The platform's part for services, which Robolectric leaves to the test: creates each service that the app
     * started, once, hands it every start, and destroys it when the app stops it.
     */
    private void runServices() {
        ShadowApplication platform = shadowOf(RuntimeEnvironment.getApplication());
        Intent next;
        while ((next = platform.getNextStartedService()) != null) {
            String name = next.getComponent().getClassName();
            // There is one controller per class name, so a repeated start reuses the created
            // service. Start ids count across all services, starting at 1.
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
            // A stop for a service that is not running is ignored.
            ServiceController<? extends Service> stopped = services.remove(next.getComponent().getClassName());
            if (stopped != null) {
                stopped.destroy();
            }
        }
    }

    /** The app's process ends without callbacks, and the LAN server's socket goes with it. */
    private void endProcess() {
        // The service's onDestroy is not called. Only the UDP server's loop flag and socket are
        // touched, by field name.
        NewSTBService lan = service(NewSTBService.class);
        Object udp = lan == null ? null : ReflectionHelpers.getField(lan, "udpServer");
        if (udp != null) {
            ReflectionHelpers.setField(udp, "running", false);
            ((DatagramSocket) ReflectionHelpers.getField(udp, "socket")).close();
        }
    }

    /** The running service of this class, or null. */
    public <T extends Service> T service(Class<T> cls) {
        ServiceController<? extends Service> controller = services.get(cls.getName());
        return controller == null ? null : cls.cast(controller.get());
    }

    /** Creates the surface of each shown SurfaceView, and destroys it when the view is no longer shown. */
    private void createSurfaces() {
        List<SurfaceView> shown = new ArrayList<>();
        for (View window : windows()) {
            find(window, SurfaceView.class, shown);
        }
        // The loop works on a copy because surfaces changes inside it. Destroyed callbacks run
        // before created ones, so a view swapped in the same turn sees the old surface go first. A
        // view the garbage collector drops leaves the weak set without surfaceDestroyed.
        for (SurfaceView view : new ArrayList<>(surfaces)) {
            if (!shown.contains(view)) {
                surfaces.remove(view);
                // The callbacks are copied because a callback may remove itself while it runs.
                for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(view).getFakeSurfaceHolder().getCallbacks())) {
                    callback.surfaceDestroyed(view.getHolder());
                }
            }
        }
        for (SurfaceView view : shown) {
            if (surfaces.add(view)) {
                for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(view).getFakeSurfaceHolder().getCallbacks())) {
                    callback.surfaceCreated(view.getHolder());
                    // The size is read at this moment; it is 0×0 if the view has not been laid
                    // out.
                    callback.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
                }
            }
        }
    }

    private static <T extends View> void find(View view, Class<T> cls, List<T> found) {
        // isShown also checks the ancestors, so a hidden subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (cls.isInstance(view)) {
            found.add(cls.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), cls, found);
        }
    }

    /** The root views of the shown windows: the activity in front, its dialogs and popup windows, in z-order. */
    List<View> windows() {
        // mRoots and mParams are parallel lists: index i of one belongs to index i of the other.
        List<ViewRootImpl> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mRoots");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mParams");
        List<View> windows = new ArrayList<>();
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < roots.size(); i++) {
            View view = roots.get(i).getView();
            int type = params.get(i).type;
            // The stack keeps earlier activities' windows attached. Of the base application
            // windows, only the current activity's decor view counts as shown.
            if (view == null || !view.isShown()
                    || type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION && (current() == null || view != current().getWindow().getDecorView())) {
                continue;
            }
            // Insertion by window type keeps equal types in the order found, with higher types
            // later, that is, above. For example, activity (1), popup (1000) and dialog (2) give
            // activity, dialog, popup.
            int at = 0;
            while (at < types.size() && types.get(at) <= type) {
                at++;
            }
            windows.add(at, view);
            types.add(at, type);
        }
        return windows;
    }

    /** The window that has the focus: the top-most shown one that takes keys. */
    private View front() {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            // The last window is the top one. Windows flagged not focusable, such as non-focusable
            // popups, never get keys. The result is null when no window qualifies.
            if ((((WindowManager.LayoutParams) windows.get(i).getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                return windows.get(i);
            }
        }
        return null;
    }

    private boolean dispatch(KeyEvent event) {
        View front = front();
        return front != null && front.dispatchKeyEvent(event);
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Sends a key press by its KeyEvent name without KEYCODE_ (DPAD_RIGHT, ENTER, 1, BACK) to the window in front. */
    public void press(String key) {
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + key);
        View front = front();
        if (front == null) {
            return;
        }
        // Only the down event's result decides whether the key was used.
        boolean used = front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        // A direction key that nothing used moves the focus, as the platform's view root does.
        int dir = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        View focused = front.findFocus();
        if (used || dir == 0) {
            return;
        }
        // With no focus, the key only puts the focus into the window and does not move it.
        if (focused == null) {
            front.requestFocus();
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
        // Only the most recent dialog is read.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    static void collect(View view, List<String> texts) {
        // INVISIBLE and GONE views and their children are left out.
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
