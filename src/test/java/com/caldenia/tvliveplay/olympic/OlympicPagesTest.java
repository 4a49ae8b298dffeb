package com.caldenia.tvliveplay.olympic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.caldenia.tvlivelaunch.AppHarness;
import com.caldenia.tvlivelaunch.AppTestRunner;
import com.caldenia.tvliveplay.R;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.ObjMetal;
import com.caldenia.tvliveplay.entities.TvProgram;

import java.util.ArrayList;
import java.util.List;

import org.elletra.PlayerControl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

/** The Olympic pages from the test menu (TestOlympicActivity) and the medal table. */
@RunWith(AppTestRunner.class)
public class OlympicPagesTest {
    private final AppHarness app = new AppHarness();
    /**
     * The data sources handed to the media player, in the order it received them.
     */
    private final List<DataSource> played = new ArrayList<>();

    /** A key as the view root delivers it: dispatched, then an unused arrow moves the focus. */
    private void key(String name) {
        app.press(name);
        // Each key is followed by 1.5 s, so focus moves and page loads settle.
        app.run(1500);
    }

    private Activity menu(String... keys) throws Exception {
        // Every source is accepted as 600000 ms (ten minutes) long and prepared without delay. The
        // provider must be in place before any player is created.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(600000, 0);
        });
        // The test menu is opened directly, not through the launcher.
        app.start(new Intent(RuntimeEnvironment.getApplication(), TestOlympicActivity.class));
        app.run(500);
        for (String k : keys) {
            key(k);
        }
        return app.current();
    }

    /** Popup windows' texts (seek bar, volume). */
    private List<String> popups() {
        List<String> out = new ArrayList<>();
        ShadowWindowManagerImpl wm = Shadow.extract(app.current().getSystemService(Context.WINDOW_SERVICE));
        for (View v : wm.getViews()) {
            // The volume popup counts only from a window other than the activity's own. The seek
            // title counts only while it is shown.
            if (v.getRootView() != app.current().getWindow().getDecorView() && v.findViewById(R.id.tv_volume) != null) {
                out.add("volume");
            }
            if (v.findViewById(R.id.seek_title) != null && v.isShown()) {
                out.add(((TextView) v.findViewById(R.id.seek_title)).getText().toString());
            }
        }
        return out;
    }

    /** Stored reservations of these games (a reminder test may have stored others). */
    private static List<String> reserved(java.util.Collection<String> games) {
        List<String> out = new ArrayList<>();
        for (TvProgram p : PlayDataStore.getInstance().getReservedProgramList()) {
            if (games.contains(p.getProgramName())) {
                out.add(p.getProgramName() + "|" + p.getChannelName() + "|" + p.getLocalCid());
            }
        }
        return out;
    }

    private int position() throws Exception {
        // Reads the private field "player" by reflection, so renaming that field breaks these
        // checks.
        java.lang.reflect.Field f = SingleReplayActivity.class.getDeclaredField("player");
        f.setAccessible(true);
        return ((PlayerControl) f.get(app.current())).getCurrentPosition();
    }

    @Test
    public void gameOrderReservesAndCancelsAComingGameOnEachChannelTab() throws Exception {
        assertTrue(menu("DPAD_DOWN", "ENTER") instanceof GameOrderActivity);
        // Each tab shows its channel's coming games; the tabs come in the order the replies arrive.
        java.util.Map<String, String> games = new java.util.HashMap<>();
        games.put("CCTV1", "男子游泳200米");
        games.put("CCTV3", "羽毛球男单半决赛");
        games.put("CCTV5", "乒乓球女单决赛");
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("赛事预约", "精彩赛事，预约不错过", "CCTV1", "CCTV3", "CCTV5")));
        assertEquals(android.text.TextUtils.TruncateAt.MARQUEE, ((TextView) app.current().findViewById(R.id.marquee_text)).getEllipsize());
        // Texts 2 and 3 are the first two tabs, after the title and the subtitle.
        String first = texts.get(2), second = texts.get(3);
        assertTrue(texts.contains(games.get(first)) && !texts.contains(games.get(second)));
        key("DPAD_RIGHT");
        assertTrue(app.texts().contains(games.get(second)) && !app.texts().contains(games.get(first)));
        key("DPAD_LEFT");
        key("DPAD_DOWN");
        key("ENTER");
        assertTrue(app.texts().contains("已预约"));
        // The stored local channel id is the channel name after "CCTV", e.g. "CCTV5" gives "5".
        assertEquals("[" + games.get(first) + "|" + first + "|" + first.substring(4) + "]", reserved(games.values()).toString());
        // A second ENTER on the same game cancels its reservation.
        key("ENTER");
        assertFalse(app.texts().contains("已预约"));
        assertTrue(reserved(games.values()).isEmpty());
    }

    @Test
    public void gameReplayPlaysPausesSeeksAndShowsTheVolume() throws Exception {
        assertTrue(menu("ENTER") instanceof GameReplayActivity);
        assertTrue(String.join("|", app.texts()).contains("赛事回看|错过直播？精彩回看|CCTV5|CCTV3|CCTV1"));
        key("DPAD_RIGHT");
        key("DPAD_DOWN");
        key("ENTER");
        Activity replay = app.current();
        assertTrue(String.valueOf(replay), replay instanceof SingleReplayActivity);
        app.run(1000);
        String url = replay.getIntent().getStringExtra("url");
        assertTrue(url.endsWith("/vod/olympic/2.m3u8"));
        // The player's first source must be the URL passed in the intent.
        assertEquals(DataSource.toDataSource(url), played.get(0));
        assertEquals(View.GONE, replay.findViewById(R.id.loading_image).getVisibility());
        app.run(5000);
        int before = position();
        key("DPAD_LEFT");
        assertTrue(popups().toString(), popups().contains("男子体操团体决赛"));
        app.run(1000); // the seek bar waits 800 ms after the last step
        // The left key seeks backwards.
        assertTrue(position() < before);
        key("ENTER");
        assertEquals(View.VISIBLE, replay.findViewById(R.id.seek_bar_layout).getVisibility());
        int paused = position();
        app.run(2000);
        // While paused, the position must not move for two seconds.
        assertEquals(paused, position());
        key("ENTER");
        app.run(1000);
        assertTrue(position() > paused);
        // The volume key is sent straight to the activity rather than through the harness.
        replay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(popups().contains("volume"));
        key("BACK");
        assertTrue(app.current() instanceof GameReplayActivity);
    }

    @Test
    public void realTimeListOpensTheReplayOfTheSelectedGame() throws Exception {
        assertTrue(menu("DPAD_DOWN", "DPAD_DOWN", "ENTER") instanceof RealTimeMetalActivity);
        // Three rows, each holding a country, a sport and an event.
        assertEquals("[中国, 田径, 男子100米决赛, 中国, 体操, 男子体操团体决赛, 中国, 跳水, 女子跳水10米台]", app.texts().toString());
        key("DPAD_DOWN");
        key("ENTER");
        assertTrue(app.current() instanceof SingleReplayActivity);
        assertEquals("男子体操团体决赛", app.current().getIntent().getStringExtra("name"));
        assertTrue(app.current().getIntent().getStringExtra("url").endsWith("/vod/olympic/2.m3u8"));
    }

    @Test
    public void medalTableComesFromTheServer() throws Exception {
        menu();
        // Called once before the wait, then read again after a second, so the checked list
        // reflects the server's reply.
        OlympicDataManager.getInstance().getMetals();
        app.run(1000);
        ObjMetal first = OlympicDataManager.getInstance().getMetals().get(0);
        assertEquals("1 中国 12 8 6 26", first.getOrder() + " " + first.getCountry() + " " + first.getMetalGold() + " "
                + first.getMetalSilver() + " " + first.getMetalCopper() + " " + first.getMetalTotal());
        // The fifth row, index 4.
        assertEquals("日本", OlympicDataManager.getInstance().getMetals().get(4).getCountry());
    }

}
