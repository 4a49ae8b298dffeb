package com.caldenia.smartTV.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;

import com.caldenia.tvlivelaunch.AppHarness;
import com.caldenia.tvlivelaunch.AppTestRunner;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.entities.TvProgram;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Orders a phone on its own loopback address sends the box's LAN server (UDP 30305): play, volume, memory boost, cache clean. */
@RunWith(AppTestRunner.class)
public class RemoteCommandTest {
    private final AppHarness app = new AppHarness();
    private NewSTBService box;
    private DatagramSocket phone;

    @Before
    public void phone() throws Exception {
        phone = new DatagramSocket(null);
        phone.setReuseAddress(true);
        // Same loopback address as NewSTBServiceTest; reuse must be set before bind because the
        // box also holds port 30305.
        phone.bind(new InetSocketAddress(NewSTBServiceTest.PHONE, 30305));
        phone.setSoTimeout(50);
    }

    @After
    public void close() {
        // box is null when a test ends before any service was made; then only the phone socket is
        // closed.
        if (box != null) {
            Object udp = ReflectionHelpers.getField(box, "udpServer");
            ReflectionHelpers.setField(udp, "running", false);
            ((DatagramSocket) ReflectionHelpers.getField(udp, "socket")).close();
        }
        phone.close();
    }

    /** The launcher's home with the services it started running, as the platform runs them. */
    private Activity home() throws Exception {
        app.launchIntent();
        // The first run gives the started services time to come up before the service is fetched.
        app.run(6000);
        box = app.service(NewSTBService.class);
        return app.run(2000);
    }

    private void send(String msg) throws Exception {
        byte[] buf = msg.getBytes(StandardCharsets.UTF_8);
        // Sent to the loopback address where the box listens; replies come back to PHONE.
        phone.send(new DatagramPacket(buf, buf.length, InetAddress.getLoopbackAddress(), 30305));
    }

    /** Moves the box's main thread on until the phone gets a datagram (null after 3 s). */
    private String reply() throws Exception {
        byte[] buf = new byte[1024];
        // 60 rounds of 50 ms of looper time give 3 s; each receive also waits up to 50 ms of real
        // time.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                phone.receive(p);
                return new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
            } catch (SocketTimeoutException e) {
                // nothing yet
            }
        }
        return null;
    }

    @Test
    public void playChannelAndProgrammeReachTheLivePlayerOnTop() throws Exception {
        home();
        // With 0 in the second field, only the channel is set and the programme name stays empty.
        send("4096@TV@0@TV@湖南卫视@TV@2024-01-01 20:00");
        app.run(1500);
        assertEquals("湖南卫视", ChannelConfig.currentProgram.getChannelName());
        assertEquals("", ChannelConfig.currentProgram.getProgramName());
        // With 2, the programme picked is the one at 19:35, not the 20:00 that was sent.
        send("4096@TV@2@TV@湖南卫视@TV@2024-01-01 20:00");
        app.run(2000);
        TvProgram programme = ChannelConfig.currentProgram;
        assertEquals("湖南卫视 2024-01-01 19:35 黄金剧场", programme.getChannelName() + " " + programme.getPlayDtime() + " " + programme.getProgramName());
    }

    @Test
    public void playRequestWhileAnotherAppIsInFrontPlaysOnceTheHomeOpens() throws Exception {
        Activity home = home();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.example.other", "com.example.other.Main");
        // Reports another app on top, so playing must wait until the home is in front again.
        shadowOf(home.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        send("4096@TV@0@TV@浙江卫视@TV@2024-01-01 20:00");
        // 8000 ms covers the wait for the home and then the play.
        app.run(8000);
        assertEquals("浙江卫视", ChannelConfig.currentProgram.getChannelName());
    }

    @Test
    public void volumeIsSetAndReported() throws Exception {
        box = Robolectric.buildService(NewSTBService.class).create().get();
        // 12289 sets the music volume to 7; 12290 asks for it and is answered by 12291, with 15
        // and then the current 7.
        send("12289@TV@7");
        send("12290@TV@requestVol");
        assertEquals("12291@TV@15@TV@7", reply());
        assertEquals(7, box.getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void memoryBoostAndCacheCleanShowTheirToasts() throws Exception {
        box = Robolectric.buildService(NewSTBService.class).create().get();
        ActivityManager am = box.getSystemService(ActivityManager.class);
        ActivityManager.RunningAppProcessInfo idle = new ActivityManager.RunningAppProcessInfo("com.example.idle", 99, new String[] {"com.example.idle"});
        // The cached process is the one handed to killBackgroundProcesses.
        idle.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(idle));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 512 * 1024 * 1024 bytes is shown as 512.00MB; free memory does not change, so 0B is
        // reported as released.
        memory.availMem = 512L * 1024 * 1024;
        shadowOf(am).setMemoryInfo(memory);
        send("4356@TV@requestTurbo");
        app.run(1000);
        assertEquals("com.example.idle", shadowOf(am).getBackgroundPackage());
        assertEquals("清理完成可用内存为:512.00MB\n为您释放了：0B的空间", ShadowToast.getTextOfLatestToast());
        // External storage is marked mounted before the clean.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 256 available blocks of ShadowStatFs's 4096 bytes make 1048576 bytes, shown as 1.00MB.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 300, 256);
        send("4357@TV@requestClean");
        app.run(1000);
        assertEquals("清理完成可用SD卡空间为：1.00MB\n为您节省了0B", ShadowToast.getTextOfLatestToast());
    }
}
