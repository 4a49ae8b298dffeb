package com.caldenia.smartTV.server;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.caldenia.smartTV.bean.STBObjectInfo;
import com.caldenia.smartTV.database.SystemDownloader;
import com.caldenia.tvlivelaunch.AppHarness;
import com.caldenia.tvlivelaunch.AppTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The LAN server a phone talks to: UDP 30305 and TCP 30306, with the phone on its own loopback address. */
@RunWith(AppTestRunner.class)
public class NewSTBServiceTest {
    /** The phone's own loopback address: a socket on 127.0.0.1:30305 would take the datagrams sent to the box. */
    public static final String PHONE = "127.0.0.26";
    private static final String GAME = "com.example.game";
    private final Application app = RuntimeEnvironment.getApplication();
    private final PackageManager pm = app.getPackageManager();
    private NewSTBService service;
    private DatagramSocket phone;

    @Before
    public void bootBoxAndPhone() throws Exception {
        // The boot broadcast must start the service; Robolectric only records the start, so the
        // service is then created by hand.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(NewSTBService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        service = Robolectric.buildService(NewSTBService.class).create().get();
        // Left unbound, so reuse can be set before binding; the box's server also holds port
        // 30305.
        phone = new DatagramSocket(null);
        phone.setReuseAddress(true);
        phone.bind(new InetSocketAddress(PHONE, 30305));
        // Each receive gives up after 50 ms, so the main looper keeps being idled between tries.
        phone.setSoTimeout(50);
    }

    @After
    public void stopServer() {
        // The server thread loops while running is true; clearing it and closing its socket frees
        // port 30305 for the next test. These field names must match the server's own.
        Object udp = ReflectionHelpers.getField(service, "udpServer");
        ReflectionHelpers.setField(udp, "running", false);
        ((DatagramSocket) ReflectionHelpers.getField(udp, "socket")).close();
        phone.close();
    }

    @Test
    public void searchIsAnsweredWithModelAndDeviceId() throws Exception {
        // The device id in the reply is read only when READ_PHONE_STATE is granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000026");
        send("4352@TV@search device");
        // Messages are a code, then fields, all joined by @TV@; search 4352 is answered by 4353
        // with the model and the device id.
        assertEquals("4353@TV@" + Build.MODEL + "@TV@860000000000026", await(4353));
    }

    @Test
    public void connectTellsPlaceAndAccountAndHeartbeatIsAnswered() throws Exception {
        File account = new File(Environment.getExternalStorageDirectory(), "HNDXLauncher/HNDXIptvAccount.txt");
        account.getParentFile().mkdirs();
        Files.write(account.toPath(), "hn0371026".getBytes(UTF_8));
        // Connect 4355 is answered by 4354 with place and account; the space before @TV@ is part
        // of the reply.
        send("4355@TV@127.0.0.1");
        assertEquals("4354@TV@TYPE_TV_RES_CONNCET_SUCCESS @TV@河南省郑州市@TV@hn0371026", await(4354));
        send("4612@TV@TYPE_TV_REQ_CONNECT_ISLIVE");
        // The heartbeat 4612 gets 4613, which ends in a space.
        assertEquals("4613@TV@TYPE_TV_RES_CONNECT_LIVE ", await(4613));
    }

    @Test
    public void keyFromPhoneReachesTheActivityInFront() throws Exception {
        KeyLog front = (KeyLog) new AppHarness().start(new Intent(app, KeyLog.class));
        // Code 1 carries a KeyEvent key code, which goes to the activity in front.
        send("1@TV@" + KeyEvent.KEYCODE_DPAD_RIGHT);
        // The probe returns false until a key arrives, and idleUntil treats false like null.
        idleUntil(() -> !front.keys.isEmpty());
        assertEquals(List.of(KeyEvent.KEYCODE_DPAD_RIGHT), front.keys);
    }

    @Test
    public void downloadShowsProgressInstallsTellsThePhoneThenStartsTheNextQueued() throws Exception {
        // The phone connects before it asks for installs.
        send("4355@TV@127.0.0.1");
        await(4354);
        // 8192 fields: URL, package, label, size in bytes, and a final 0.
        send("8192@TV@http://apps.example/dl/game.apk@TV@" + GAME + "@TV@Game@TV@2048@TV@0");
        send("8192@TV@http://apps.example/dl/chess.apk@TV@com.example.chess@TV@Chess@TV@4096@TV@0");
        // Both tasks are stored, but only one goes to DownloadManager, since downloads run one at
        // a time.
        idleUntil(() -> app.getDatabasePath("brlf_service.db").exists()
                && DatabaseUtils.queryNumEntries(app.openOrCreateDatabase("brlf_service.db", 0, null), "DownloadTasks") == 2);
        ShadowDownloadManager downloads = shadowOf(app.getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request game = downloads.getRequest(0);
        assertEquals("http://apps.example/dl/game.apk", shadowOf(game).getUri().toString());
        File apk = new File(shadowOf(game).getDestination().getPath());
        // Stands in for the file DownloadManager writes, so the install URI and the later deletion
        // can be checked.
        assertTrue(apk.createNewFile());
        // 1024 of 2048 bytes is shown as 50%.
        progress(game, 1024, DownloadManager.STATUS_RUNNING);
        Dialog popup = idleUntil(ShadowDialog::getLatestDialog);
        assertEquals("Game", ((TextView) popup.findViewById(R.id.download_title)).getText().toString());
        assertEquals("已下载50%", ((TextView) popup.findViewById(R.id.download_percent)).getText().toString());
        // Success closes the popup, shows a toast, opens the installer on the file and starts the
        // queued chess download.
        progress(game, 2048, DownloadManager.STATUS_SUCCESSFUL);
        Intent install = idleUntil(() -> shadowOf(app).getNextStartedActivity());
        assertFalse(popup.isShowing());
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("http://apps.example/dl/chess.apk", shadowOf(downloads.getRequest(1)).getUri().toString());
        installed(GAME);
        // The box answers the PACKAGE_ADDED broadcast with 8210 and deletes the apk.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + GAME)));
        assertEquals("8210@TV@" + GAME, await(8210));
        assertFalse(apk.exists());
    }

    @Test
    public void uninstallAsksThePlatformThenTellsThePhone() throws Exception {
        installed(GAME);
        send("4355@TV@127.0.0.1");
        await(4354);
        // 8240 only starts the platform's delete screen; the box does not remove the app itself.
        send("8240@TV@" + GAME);
        Intent delete = idleUntil(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:" + GAME, delete.getDataString());
        // Removes the package, then sends the broadcast the platform would send, which leads to
        // 8242.
        shadowOf(pm).deletePackage(GAME);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + GAME)));
        assertEquals("8242@TV@" + GAME, await(8242));
    }

    @Test
    public void openStartsTheAppsLaunchActivityInANewTask() throws Exception {
        installed(GAME);
        ComponentName main = new ComponentName(GAME, GAME + ".Main");
        // Registers a launcher activity, so the package's launch intent resolves to it.
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, launcher);
        // 8256 opens the app; no connect is needed because no reply is awaited.
        send("8256@TV@" + GAME);
        Intent open = idleUntil(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(main, open.getComponent());
        // NEW_TASK is required when an activity is started from a non-activity context such as a
        // service.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void appListOverTcpHoldsUserAppsWithSizeAndIcon() throws Exception {
        installed(GAME);
        // A bitmap icon can be turned into bytes directly.
        shadowOf(pm).setApplicationIcon(GAME, new BitmapDrawable(app.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // An icon that is not a bitmap, as most apps' adaptive icons are, is drawn for the list.
        installed("com.example.tool");
        shadowOf(pm).setApplicationIcon("com.example.tool", new ColorDrawable(Color.RED));
        // Port 30306 answers a connection with one serialized STBObjectInfo. It is read on another
        // thread because the main looper must be idled meanwhile.
        FutureTask<Object> reply = new FutureTask<>(() -> {
            try (Socket socket = new Socket("127.0.0.1", 30306)) {
                return new ObjectInputStream(socket.getInputStream()).readObject();
            }
        });
        new Thread(reply).start();
        STBObjectInfo info = (STBObjectInfo) idleUntil(() -> reply.isDone() ? reply.get() : null);
        // Both apps count as user apps, and installed() gives both the label Game.
        assertEquals(2, info.getListAppInfos().size());
        for (Object appInfo : info.getListAppInfos()) {
            String shown = appInfo.toString();
            assertTrue(shown, shown.startsWith("STBAppInfo->appName:Game,appPackageName:"));
            // iconBytes:0 would mean no icon bytes, and the ColorDrawable must be drawn into bytes
            // as well.
            assertFalse(shown, shown.endsWith("iconBytes:0"));
        }
        assertTrue(info.getListAppInfos().toString(), info.getListAppInfos().toString().contains("appPackageName:" + GAME + ",appVersion:1.0,appSize:2.0MB,iconBytes:"));
    }

    /** A user app of 2 MB, as the platform installer leaves it. */
    private void installed(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // FLAG_INSTALLED without FLAG_SYSTEM marks a user app.
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        info.applicationInfo.nonLocalizedLabel = "Game";
        PackageStats stats = new PackageStats(pkg);
        // 2 * 1024 * 1024 = 2097152 bytes, shown in the list as 2.0MB.
        stats.codeSize = 2 * 1024 * 1024;
        shadowOf(pm).addPackage(info, stats);
    }

    /** What the platform's download provider does as bytes come in: new figures, then a change notice. */
    private void progress(DownloadManager.Request request, int bytes, int status) {
        // 2048 matches the size sent in the 8192 message.
        shadowOf(request).setTotalSize(2048);
        shadowOf(request).setBytesSoFar(bytes);
        shadowOf(request).setStatus(status);
        // The box watches this URI; without the notice it never reads the new figures.
        app.getContentResolver().notifyChange(SystemDownloader.CONTENT_URI, null);
    }

    private void send(String msg) throws IOException {
        byte[] data = msg.getBytes(UTF_8);
        phone.send(new DatagramPacket(data, data.length, InetAddress.getByName("127.0.0.1"), 30305));
    }

    /** The next datagram of this code the box sends the phone. */
    private String await(int code) throws Exception {
        // A reply longer than 1024 bytes would be cut off at 1024.
        byte[] buf = new byte[1024];
        return idleUntil(() -> {
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                phone.receive(packet);
            } catch (SocketTimeoutException e) {
                return null;
            }
            String msg = new String(packet.getData(), 0, packet.getLength(), UTF_8);
            // A datagram with another code is consumed and skipped.
            return msg.startsWith(code + "@TV@") ? msg : null;
        });
    }

    /** Runs the box's main thread while its worker threads answer, until probe gives a result (5 s at most). */
    private <T> T idleUntil(Callable<T> probe) throws Exception {
        // 100 rounds of 50 ms give 5 s of looper time; the sleep lets worker threads run in real
        // time, which idleFor does not advance.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T found = probe.call();
            // null and Boolean.FALSE both mean "not yet", so boolean probes work too.
            if (found != null && !Boolean.FALSE.equals(found)) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no answer in 5 s");
    }

    /** The activity in front, noting the keys it gets. */
    public static class KeyLog extends Activity {
        final List<Integer> keys = new ArrayList<>();

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            keys.add(keyCode);
            // true consumes the key.
            return true;
        }
    }
}
