package com.caldenia.tvlivelaunch.stylefashion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ab.f.ag;
import com.caldenia.tvlivelaunch.AppHarness;
import com.caldenia.tvlivelaunch.AppTestRunner;
import com.caldenia.tvlivelaunch.R;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.TvProgram;
import com.caldenia.tvliveplay.play.LivePlayControl;
import com.caldenia.tvliveplay.subject.SubjectMainBaseFragmentActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen of theme "normal" (FashionActivity), from the launcher intent. */
@RunWith(AppTestRunner.class)
public class FashionHomeTest {
    /** The stand-in's recommendations (recommend.json slots of channels.json): name, channel, start, end. */
    static final String[][] RECS = {{"新闻联播", "CCTV1", "19:00", "19:30"}, {"足球之夜", "CCTV5", "20:00", "22:00"},
            {"黄金剧场", "河南卫视", "19:35", "22:00"}, {"综艺节目", "湖南卫视", "22:00", "24:00"},
            {"电视剧", "CCTV3", "14:00", "18:00"}, {"新闻直播间", "CCTV13", "09:00", "12:00"}};
    private final AppHarness app = new AppHarness();

    public static Intent launch(String channelNumber) {
        Application a = RuntimeEnvironment.getApplication();
        Intent i = a.getPackageManager().getLaunchIntentForPackage(a.getPackageName());
        return channelNumber == null ? i : i.putExtra("ChannelNumber", channelNumber);
    }

    /** Starts the app and runs it ~10 s: splash, 3A, theme, home with its data service. */
    public static Activity home(AppHarness app, Intent launch) throws Exception {
        app.start(launch);
        return app.run(10000);
    }

    /** Texts of the showing popup window (reserve/reminder popup, not the player's 1×1 overlay), "" if none. */
    public static String popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() && p.getWidth() > 1 ? texts(p.getContentView()) : "";
    }

    static String texts(View v) {
        String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += texts(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Tile i shows recommendation i with the live badge while it is on air; OK plays it full screen then, else
     * opens the reserve popup; reserving the first such programme shows the reserved badge.
     */
    public static void checkTiles(AppHarness app, Activity home, LivePlayControl player, int... tiles) {
        String now = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        boolean reserved = false;
        for (int i = 0; i < tiles.length; i++) {
            View tile = home.findViewById(tiles[i]);
            boolean live = now.compareTo(RECS[i][2]) >= 0 && now.compareTo(RECS[i][3]) < 0;
            assertTrue(texts(tile), texts(tile).startsWith(RECS[i][0] + "|" + RECS[i][1] + "\t\t" + RECS[i][2]));
            assertEquals(RECS[i][0], live, tile.findViewById(R.id.iv_icon_living).getVisibility() == View.VISIBLE);
            tile.requestFocus();
            app.press("ENTER");
            app.run(500);
            if (live) {
                assertTrue(player.isFullScreen());
                assertEquals(RECS[i][0], ChannelConfig.currentProgram.getProgramName());
                app.press("BACK");
                app.run(500);
                continue;
            }
            assertTrue(popup(), popup().contains("《" + RECS[i][0] + "》") && popup().contains("预定节目|往期回看"));
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (!reserved) {
                withText(p.getContentView(), "预定节目").performClick();
                assertEquals(View.VISIBLE, tile.findViewById(R.id.iv_icon_pred).getVisibility());
                reserved = true;
            }
            p.dismiss();
        }
        assertTrue(reserved);
    }

    /** Reserves a programme starting in a minute; the next minute tick pops up its reminder. */
    public static void checkReminder(AppHarness app) {
        TvProgram p = new TvProgram();
        p.setId("r1");
        p.setLocalCid("1");
        p.setChannelId("101");
        p.setChannelName("CCTV1");
        p.setProgramName("新闻联播");
        p.setPlayDtime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis() + 60000)));
        PlayDataStore.getInstance().insertReservedProgram(p);
        assertEquals("", popup());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        app.run(500);
        assertTrue(popup(), popup().contains("CCTV1《新闻联播》马上播出！|确定|取消"));
    }

    /** Network lost: the network dialog; back: the dialog goes and a toast says so. */
    public static void checkNetworkState(AppHarness app) {
        app.network(false);
        app.run(300);
        assertTrue(app.texts().contains("网络异常，请检查网络！"));
        app.network(true);
        app.run(300);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("网络恢复正常！", ShadowToast.getTextOfLatestToast());
    }

    /** Back offers the exit dialog; its confirm button closes the home screen, and no tick reaches it after. */
    public static void checkExit(AppHarness app, Activity home) throws Exception {
        // The channel last played is one the server's channel list no longer holds.
        ChannelConfig.currentProgram.setLocalCid("99");
        app.press("BACK");
        app.run(300);
        assertTrue(app.texts().contains("确认退出直播？"));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(home.isFinishing());
        // Android destroys it; the popup ticker's next tick (within 1 s) must not reach the destroyed home.
        app.run(1100);
    }

    /** After a first run (server channel list loaded), a launch with ChannelNumber 5 previews CCTV5. */
    public static void checkChannelNumber(AppHarness app, Class<? extends Activity> homeClass) throws Exception {
        home(app, launch(null));
        app.destroyAll();
        Activity home = home(app, launch("5"));
        assertTrue(String.valueOf(home), homeClass.isInstance(home));
        home.findViewById(R.id.root_liveplay).requestFocus();
        app.run(1000);
        assertEquals("CCTV5", ChannelConfig.currentProgram.getChannelName());
    }

    @Test
    public void headerShowsTickingClockDateLunarDateAndWeatherByIp() throws Exception {
        Activity home = home(app, launch(null));
        assertTrue(String.valueOf(home), home instanceof FashionActivity);
        Calendar c = Calendar.getInstance(Locale.CHINA);
        String date = ((TextView) home.findViewById(R.id.tv_fashion_date)).getText().toString();
        assertTrue(date, date.matches((c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日\t星期[一二三四五六日]"));
        String lunar = ((TextView) home.findViewById(R.id.tv_nongli)).getText().toString();
        assertTrue(lunar, lunar.matches("[甲乙丙丁戊己庚辛壬癸][子丑寅卯辰巳午未申酉戌亥]\\(.\\)年\t.+月.+"));
        assertTrue(app.texts().contains("郑州晴\r 22~31℃"));
        TextView time = home.findViewById(R.id.tv_fashion_time);
        time.setText("");
        app.run(1100);
        assertEquals(new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()), time.getText().toString());
    }

    @Test
    public void tilesShowServerRecommendationsWithBadgesAndOkPlaysOrOffersReserve() throws Exception {
        FashionActivity home = (FashionActivity) home(app, launch(null));
        assertTrue(AppHarness.server().getActions().contains("findNewRecProgram.action"));
        checkTiles(app, home, home.playerView, R.id.liveplay_tj_02, R.id.liveplay_tj_03, R.id.liveplay_tj_04,
                R.id.liveplay_tj_05, R.id.liveplay_tj_06);
    }

    @Test
    public void reservedProgrammeAboutToStartPopsUpItsReminder() throws Exception {
        home(app, launch(null));
        checkReminder(app);
    }

    @Test
    public void newsTileOpensNewsPageWithCategoriesAndList() throws Exception {
        Activity home = home(app, launch(null));
        assertTrue(app.texts().contains("大象新闻"));
        home.findViewById(R.id.liveplay_tj_01).requestFocus();
        app.press("ENTER");
        Activity news = app.run(3000);
        assertTrue(String.valueOf(news), news instanceof SubjectMainBaseFragmentActivity);
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("要闻", "民生", "体育", "省政府常务会议召开")));
    }

    @Test
    public void networkLossShowsDialogAndReturnShowsToast() throws Exception {
        home(app, launch(null));
        checkNetworkState(app);
    }

    /** A box without eth0/wlan0 MAC. */
    @Implements(ag.class)
    public static class NoMac {
        @Implementation
        protected static String a() {
            return "";
        }
    }

    @Test
    @Config(shadows = NoMac.class)
    public void missingMacDialogClosesTheApp() {
        // Its own sandbox (ag shadowed), so the splash starts without AppHarness, which binds the stand-in once per sandbox.
        Activity splash = Robolectric.buildActivity(LauncherStart.class, launch(null)).setup().get();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog), texts(dialog).contains("未获取到终端MAC地址"));
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void channelNumberExtraOpensOnThatChannel() throws Exception {
        checkChannelNumber(app, FashionActivity.class);
    }

    @Test
    public void backOffersExitDialogAndConfirmClosesApp() throws Exception {
        checkExit(app, home(app, launch(null)));
    }

    @Test
    public void exitDialogComesBackWithItsRecreatedHomeAndConfirmThenOnlyCloses() throws Exception {
        home(app, launch(null));
        app.press("BACK");
        app.run(300);
        app.current().recreate();
        app.run(300);
        assertTrue(app.texts().contains("确认退出直播？"));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        app.run(300);
        assertFalse(app.current().isFinishing());
        assertFalse(app.texts().contains("确认退出直播？"));
    }
}
