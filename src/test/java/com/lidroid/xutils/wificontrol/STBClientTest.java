package com.lidroid.xutils.wificontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.input.IInputManager;
import android.hardware.input.InputManagerGlobal;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.InputEvent;
import android.view.KeyEvent;

import com.caldenia.smartTV.server.KeystrokeSimulator;
import com.caldenia.smartTV.server.NewSTBService;
import com.caldenia.smartTV.server.NewSTBServiceTest;
import com.caldenia.tvlivelaunch.AppTestRunner;
import com.lidroid.xutils.wificontrol.device.NetConfig;

import java.lang.reflect.Proxy;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUiAutomation;
import org.robolectric.util.ReflectionHelpers;

/** The phone side: STBClientService with ClientSendMsgUtil talks to the box's LAN server on loopback. */
@RunWith(AppTestRunner.class)
public class STBClientTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ClientSendMsgUtil send = ClientSendMsgUtil.getInstance();
    private final List<Intent> heard = new ArrayList<>();
    private NewSTBService box;
    private STBClientService phone;

    @Before
    public void boxAndPhone() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000027");
        box = Robolectric.buildService(NewSTBService.class).create().get();
        phone = ((STBClientService.LocalBinder) Robolectric.buildService(STBClientService.class).create().get().onBind(new Intent())).getService();
        // The phone is another host: its socket takes the phone's own address, not every address of this one (the box's).
        DatagramSocket own = new DatagramSocket(null);
        own.setReuseAddress(true);
        own.bind(new InetSocketAddress(NewSTBServiceTest.PHONE, 30305));
        DatagramSocket any = ReflectionHelpers.getField(phone, "socket");
        ReflectionHelpers.setField(phone, "socket", own);
        any.close();
        IntentFilter filter = new IntentFilter();
        for (String action : new String[] {"stb_action_device", "stb_action_connect_success", "stb_action_lose_connect", "stb_action_getallapp"}) {
            filter.addAction(action);
        }
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, filter);
    }

    @After
    public void switchOff() {
        switchOffBox();
        ReflectionHelpers.setField(phone, "stopped", true);
        DatagramSocket own = ReflectionHelpers.getField(phone, "socket");
        ReflectionHelpers.setField(phone, "socket", null);
        own.close();
        NetConfig.localIp = null;
        NetConfig.running = false;
        send.objectInfo = null;
        ReflectionHelpers.setField(KeystrokeSimulator.getInstance(), "lastKeyTime", 0L);
    }

    private void switchOffBox() {
        Object udp = ReflectionHelpers.getField(box, "udpServer");
        ReflectionHelpers.setField(udp, "running", false);
        ((DatagramSocket) ReflectionHelpers.getField(udp, "socket")).close();
    }

    @Test
    public void searchConnectSendKeyAndGetTheAppList() throws Exception {
        phone.startSearch();
        Intent device = idleUntil(() -> heard("stb_action_device"));
        assertEquals(Build.MODEL + "/860000000000027", device.getStringExtra("name") + "/" + device.getStringExtra("deviceId"));
        send.sendConnectDeviceBroadcast(app, device.getStringExtra("ip"));
        idleUntil(() -> heard("stb_action_connect_success"));
        assertTrue(NetConfig.running);

        KeyLog front = Robolectric.buildActivity(KeyLog.class).setup().get();
        // the platform's input service: an injected key goes, on the main thread, to the window in front
        InputManagerGlobal input = InputManagerGlobal.getInstance();
        IInputManager platform = ReflectionHelpers.getField(input, "mIm");
        ReflectionHelpers.setField(input, "mIm", Proxy.newProxyInstance(IInputManager.class.getClassLoader(), new Class<?>[] {IInputManager.class},
                (proxy, method, args) -> method.getName().equals("injectInputEventToTarget")
                        ? new Handler(Looper.getMainLooper()).post(() -> ShadowUiAutomation.injectInputEvent((InputEvent) args[0]))
                        : method.invoke(platform, args)));
        send.sendMessage(app, send.buildMessage(KeyEvent.KEYCODE_DPAD_DOWN));
        idleUntil(() -> !front.keys.isEmpty());
        assertEquals(List.of(KeyEvent.KEYCODE_DPAD_DOWN), front.keys);

        installed("com.example.game", "Game");
        send.sendGetAllApps(app);
        idleUntil(() -> heard("stb_action_getallapp"));
        assertEquals("com.example.game", send.objectInfo.getListAppInfos().get(0).getAppPackageName());
        assertEquals(1, send.objectInfo.getListAppInfos().size());
    }

    @Test
    public void heartbeatKeepsTheLinkUntilTheBoxGoesAway() throws Exception {
        send.sendConnectDeviceBroadcast(app, "127.0.0.1");
        idleUntil(() -> heard("stb_action_connect_success"));
        // the phone checks every 5 s: the check past the connect finds its heartbeat answered
        run(6000);
        assertEquals(null, heard("stb_action_lose_connect"));
        switchOffBox();
        idleUntil(() -> heard("stb_action_lose_connect"));
        assertFalse(NetConfig.running);
    }

    @Test
    public void badVolumeReplyLeavesThePhoneListeningAndItStopsWithItsService() throws Exception {
        try (DatagramSocket box = new DatagramSocket()) {
            byte[] reply = "12291@TV@max@TV@cur".getBytes();
            box.send(new DatagramPacket(reply, reply.length, new InetSocketAddress(NewSTBServiceTest.PHONE, 30305)));
        }
        run(300);
        phone.startSearch();
        idleUntil(() -> heard("stb_action_device"));
        phone.onDestroy();
        send.sendConnectDeviceBroadcast(app, "127.0.0.1");
        run(300);
        assertNull(NetConfig.localIp);
        assertTrue(((DatagramSocket) ReflectionHelpers.getField(phone, "socket")).isClosed());
    }

    private Intent heard(String action) {
        for (Intent intent : heard) {
            if (intent.getAction().equals(action)) {
                return intent;
            }
        }
        return null;
    }

    /** A user app as the platform installer leaves it. */
    private void installed(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).addPackage(info, new PackageStats(pkg));
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg, new BitmapDrawable(app.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    }

    /** Moves both ends on for about ms of real time, the time the phone's heartbeat goes by. */
    private void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Moves both ends on until probe gives a result (15 s at most). */
    private <T> T idleUntil(Callable<T> probe) throws Exception {
        for (int i = 0; i < 300; i++) {
            run(50);
            T found = probe.call();
            if (found != null && !Boolean.FALSE.equals(found)) {
                return found;
            }
        }
        throw new AssertionError("no answer");
    }

    /** The activity in front, noting the keys it gets. */
    public static class KeyLog extends Activity {
        final List<Integer> keys = new ArrayList<>();

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            keys.add(keyCode);
            return true;
        }
    }
}
