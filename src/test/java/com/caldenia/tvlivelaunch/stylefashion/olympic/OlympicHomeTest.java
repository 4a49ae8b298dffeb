package com.caldenia.tvlivelaunch.stylefashion.olympic;

import static com.caldenia.tvlivelaunch.stylefashion.FashionHomeTest.home;
import static com.caldenia.tvlivelaunch.stylefashion.FashionHomeTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldenia.tvlivelaunch.AppHarness;
import com.caldenia.tvlivelaunch.AppTestRunner;
import com.caldenia.tvlivelaunch.R;
import com.caldenia.tvlivelaunch.stylefashion.FashionHomeTest;
import com.caldenia.tvliveplay.base.ChannelConfig;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The home screen of theme "olympic" (OlympicFashionActivity), from the launcher intent. */
@RunWith(AppTestRunner.class)
public class OlympicHomeTest {
    private final AppHarness app = new AppHarness();

    /**
     * The theme is set before the launch, because the launch reads it on the way to the home
     * screen.
     */
    @Before
    public void olympic() throws Exception {
        AppHarness.server().setTheme("olympic");
    }

    @After
    public void restore() throws Exception {
        AppHarness.server().setTheme("normal");
        AppHarness.server().setIconDesc("cmwin", "");
    }

    private OlympicFashionActivity start() throws Exception {
        return (OlympicFashionActivity) home(app, launch(null));
    }

    /**
     * The action and MIME type must both match for the broadcast to be received. "no" stays null
     * for commands that take no channel number.
     */
    private static void voice(String action, String no) {
        Intent i = new Intent("com.iflytek.xiri.action.LIVE").setType("xiri/com.iflytek.xiri.hndxrm.livechannels");
        RuntimeEnvironment.getApplication().sendBroadcast(i.putExtra("action", action).putExtra("no", no));
    }

    @Test
    public void headerShowsTickingClockDateAndWeatherByIp() throws Exception {
        OlympicFashionActivity home = start();
        String date = ((TextView) home.findViewById(R.id.tv_olympic_date)).getText().toString();
        assertTrue(date, date.matches(new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date()) + " 星期[一二三四五六日]"));
        assertEquals("郑州", ((TextView) home.findViewById(R.id.tv_olympic_city)).getText().toString());
        assertEquals("22~31℃", ((TextView) home.findViewById(R.id.tv_olympic_temp)).getText().toString());
        assertNotNull(((ImageView) home.findViewById(R.id.iv_olympic_weather)).getDrawable());
        TextView time = home.findViewById(R.id.tv_olympic_time);
        time.setText("");
        app.run(1100);
        assertEquals(new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()), time.getText().toString());
    }

    @Test
    public void tilesShowServerRecommendationsAndLogoTilePlaysItsChannel() throws Exception {
        OlympicFashionActivity home = start();
        // Here all six tiles carry recommendations, so tiles 01–06 take recommendations 0–5.
        FashionHomeTest.checkTiles(app, home, home.player, R.id.liveplay_tj_01, R.id.liveplay_tj_02, R.id.liveplay_tj_03,
                R.id.liveplay_tj_04, R.id.liveplay_tj_05, R.id.liveplay_tj_06);
        home.findViewById(R.id.liveplay_tj_olympic_01).requestFocus();
        app.press("ENTER");
        app.run(500);
        assertTrue(home.player.isFullScreen());
        // The first logo tile always plays local channel 1.
        assertEquals("1", ChannelConfig.currentProgram.getLocalCid());
    }

    /** The second logo falls back to channel 74 (CCTV5+); BACK from its full screen returns to the home. */
    @Test
    public void secondLogoPlaysChannel74AndBackReturnsToTheHome() throws Exception {
        OlympicFashionActivity home = start();
        home.findViewById(R.id.liveplay_tj_olympic_02).requestFocus();
        app.press("ENTER");
        app.run(500);
        assertEquals("74", ChannelConfig.currentProgram.getLocalCid());
        app.press("BACK");
        app.run(500);
        assertFalse(home.player.isFullScreen());
    }

    @Test
    public void reservedProgrammeAboutToStartPopsUpItsReminder() throws Exception {
        start();
        FashionHomeTest.checkReminder(app);
    }

    @Test
    public void homeShowsLogosMedalTableAndScrollingMarquee() throws Exception {
        // Set before the launch, so the home screen loads it at start.
        AppHarness.server().setIconDesc("cmwin", "olympic");
        OlympicFashionActivity home = start();
        for (int id : new int[] {R.id.liveplay_tj_olympic_01, R.id.liveplay_tj_olympic_02, R.id.liveplay_tj_olympic_03, R.id.liveplay_tj_olympic_04}) {
            assertNotNull(((ImageView) home.findViewById(id).findViewById(R.id.iv_viewbg)).getDrawable());
        }
        ListView medals = home.findViewById(R.id.lv_metal);
        assertEquals(View.VISIBLE, medals.getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.iv_olympic_live_window).getVisibility());
        assertEquals(5, medals.getAdapter().getCount());
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("中国", "12", "8", "6", "26", "日本")));
        TextView marquee = home.findViewById(R.id.tv_home_msg);
        assertEquals(View.VISIBLE, marquee.getVisibility());
        assertEquals("欢迎收看直播电视", marquee.getText().toString());
        assertEquals(TextUtils.TruncateAt.MARQUEE, marquee.getEllipsize());
    }

    @Test
    public void voiceCommandsDriveThePlayer() throws Exception {
        OlympicFashionActivity home = start();
        home.findViewById(R.id.root_liveplay).requestFocus();
        app.run(500);
        voice("fullScreen", null);
        app.run(300);
        assertTrue(home.player.isFullScreen());
        String first = ChannelConfig.currentProgram.getLocalCid();
        voice("next", null);
        app.run(300);
        String next = ChannelConfig.currentProgram.getLocalCid();
        // next must move to another channel and prev must return to the first, so at least two
        // channels are loaded.
        assertTrue(first + " " + next, !next.equals(first));
        voice("prev", null);
        app.run(300);
        assertEquals(first, ChannelConfig.currentProgram.getLocalCid());
        voice("exitScreen", null);
        app.run(300);
        assertTrue(!home.player.isFullScreen());
        voice("select", "13");
        // select waits longer than the other commands before the channel name is checked.
        app.run(1500);
        assertEquals("CCTV13", ChannelConfig.currentProgram.getChannelName());
        voice("close", null);
        app.run(300);
        assertTrue(home.isFinishing());
    }

    @Test
    public void networkLossShowsDialogAndReturnShowsToast() throws Exception {
        start();
        FashionHomeTest.checkNetworkState(app);
    }

    @Test
    public void channelNumberExtraOpensOnThatChannel() throws Exception {
        FashionHomeTest.checkChannelNumber(app, OlympicFashionActivity.class);
    }

    @Test
    public void backOffersExitDialogAndConfirmClosesApp() throws Exception {
        FashionHomeTest.checkExit(app, start());
    }
}
