package com.caldenia.tvliveplay.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ab.f.ag;
import com.ab.f.j;
import com.caldenia.tvlivelaunch.AppHarness;
import com.caldenia.tvlivelaunch.AppTestRunner;
import com.caldenia.tvlivelaunch.R;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.velraNix.log.VolumeController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.util.DataSource;

/** Live TV on the home screen: volume, exit, maintenance, refusal and remote play requests. */
@RunWith(AppTestRunner.class)
public class LiveExtrasTest {
    private final AppHarness app = new AppHarness();
    /** Every stream handed to the box's player. */
    private final List<String> played = new ArrayList<>();
    private Activity home;
    private LiveMainFragment live;

    @Before
    public void device() {
        // Runs once for each data source the player gets, so played holds every stream in order.
        // Each stream lasts 1800000 ms (30 minutes) and prepares after 100 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(url(source));
            return new ShadowMediaPlayer.MediaInfo(1800000, 100);
        });
    }

    @After
    public void restore() throws Exception {
        // Undo what these tests do to the shared server, such as setAbnormal("131") and
        // refuse(...), so that later tests play normally.
        AppHarness.server().setAbnormal();
        AppHarness.server().authorise(ag.a());
        // A new process starts with no blocked channels; Robolectric keeps the app's statics.
        ChannelConfig.blockedIds.clear();
    }

    /**
     * The URL is read from DataSource's private "dataSource" field. Any reflection failure becomes
     * an IllegalStateException, which fails the test from inside the media-info provider.
     */
    private static String url(DataSource source) {
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            return (String) field.get(source);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The home screen with its net service started as Android would, the live window playing. */
    private void home() throws Exception {
        app.launchIntent();
        home = app.run(6000);
        // The second run gives the home screen's startup work more time before focus is moved.
        app.run(3000);
        // The later ENTER presses rely on the live window holding focus.
        home.findViewById(R.id.root_liveplay).requestFocus();
        app.run(1000);
        // If several LiveMainFragments are attached, the last one wins. If none is attached, live
        // stays null and the first use of live.player throws.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveMainFragment) {
                live = (LiveMainFragment) f;
            }
        }
    }

    /** The box's clock: one ACTION_TIME_TICK a minute. */
    private void minutes(int n) {
        // Each tick counts as one minute for the app. The 100 ms after each tick lets receivers
        // run, and the final second lets work started by the last tick finish.
        for (int i = 0; i < n; i++) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
            app.run(100);
        }
        app.run(1000);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private String volumeShown(String key) {
        app.press(key);
        app.run(100);
        assertTrue(popup().isShowing());
        return ((TextView) popup().getContentView().findViewById(R.id.tv_volume)).getText().toString();
    }

    @Test
    public void volumeKeysShowTheLevelAndMuteRestoresIt() throws Exception {
        // Set before home() so the property is already in place whenever the app reads it.
        ShadowSystemProperties.override("ro.build.equipment", "B860AV1.1");
        home();
        app.press("ENTER");
        // Starting from a known level of 5: up shows 6, down shows 5, the first mute shows 0, and
        // the second mute restores 5.
        VolumeController.getInstance().setVolume(5, home);
        assertEquals("6", volumeShown("VOLUME_UP"));
        assertEquals("5", volumeShown("VOLUME_DOWN"));
        assertEquals("0", volumeShown("VOLUME_MUTE"));
        assertEquals("5", volumeShown("VOLUME_MUTE"));
        // 1600 ms after the last key, the volume popup has closed by itself.
        app.run(1600);
        assertFalse(popup().isShowing());
    }

    @Test
    public void backFromTheHomeScreenAsksAndConfirmLeaves() throws Exception {
        home();
        app.press("ENTER");
        // The first BACK does not bring up the exit question; only the second one does.
        app.press("BACK");
        app.run(500);
        assertFalse(app.texts().contains("确认退出直播？"));
        app.press("BACK");
        app.run(500);
        assertTrue(app.texts().toString(), app.texts().contains("确认退出直播？"));
        app.press("ENTER");
        app.run(500);
        assertTrue(home.isFinishing());
    }

    @Test
    public void channelTheServerListsAsAbnormalStopsWithItsMessage() throws Exception {
        home();
        app.press("ENTER");
        app.run(500);
        assertTrue(live.player.isPlaying());
        AppHarness.server().setAbnormal("131");
        // Two ticks give the app's minute check a chance to see the server's new abnormal list.
        minutes(2);
        assertTrue(app.texts().toString(), app.texts().contains("本频道正在维护，请换其他频道观看！"));
        assertFalse(live.player.isPlaying());
    }

    @Test
    public void boxTheServerRefusesStopsPlayingAtTheNextCheck() throws Exception {
        home();
        app.press("ENTER");
        app.run(500);
        assertTrue(live.player.isPlaying());
        AppHarness.server().refuse(ag.a());
        // The server's authData "30_5_180_5" asks for a 3A check every 180+1 minutes.
        minutes(181);
        assertTrue(app.texts().toString(), String.join("|", app.texts()).contains("机顶盒鉴权不合法，请联系移动客服人员:aaa_001"));
        assertFalse(live.player.isPlaying());
        // ENTER on the refusal message finishes the home activity.
        app.press("ENTER");
        app.run(500);
        assertTrue(home.isFinishing());
    }

    @Test
    public void remoteRequestPlaysTheNamedChannelOrItsProgrammeAtThatTime() throws Exception {
        home();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.caldenia.smartTV.remote.program")
                .putExtra("type", 0).putExtra("name", "湖南卫视"));
        app.run(1000);
        // played also holds the stream started by home(), so only its last entry is checked.
        assertEquals("http://127.0.0.1:10371/PLTV/88888888/224/3221225532/index.m3u8?servicetype=1", played.get(played.size() - 1));
        assertTrue(live.player.isPlaying());
        String today = j.c("yyyyMMdd");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.caldenia.smartTV.remote.program")
                .putExtra("type", 2).putExtra("name", "河南卫视").putExtra("time", j.c("yyyy-MM-dd") + " 07:30"));
        // The request names 07:30, but playseek spans 070000 to 090000, the bounds of the
        // programme that covers that time.
        app.run(2000);
        assertEquals("http://127.0.0.1:10371/TVOD/88888888/224/3221225531/index.m3u8?servicetype=3&playseek="
                + today + "070000-" + today + "090000", played.get(played.size() - 1));
        assertTrue(live.player.isPlaying());
        // a name that the standard-name map lacks is looked up as it is
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.caldenia.smartTV.remote.program")
                .putExtra("type", 0).putExtra("name", "CCTV5"));
        app.run(1000);
        assertEquals("http://127.0.0.1:10371/PLTV/88888888/224/3221225505/index.m3u8?servicetype=1", played.get(played.size() - 1));
    }
}
