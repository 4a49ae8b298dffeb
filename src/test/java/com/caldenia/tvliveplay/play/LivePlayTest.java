package com.caldenia.tvliveplay.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.caldenia.tvlivelaunch.AppHarness;
import com.caldenia.tvlivelaunch.AppTestRunner;
import com.caldenia.tvlivelaunch.R;
import com.caldenia.tvliveplay.Resources2;
import com.caldenia.tvliveplay.base.ChannelConfig;
import com.caldenia.tvliveplay.db.PlayDataStore;
import com.caldenia.tvliveplay.entities.TvProgram;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Live TV from the home screen: the live window, full screen and the keys of the full-screen player. */
@RunWith(AppTestRunner.class)
public class LivePlayTest {
    /** The stand-in server's tracker prefix; cid and "index.m3u8?servicetype=" follow. */
    private static final String TRACKER = "http://127.0.0.1:10371/PLTV/88888888/224/";
    private final AppHarness app = new AppHarness();
    private Activity home;
    private LiveMainFragment live;

    @Before
    public void device() {
        // Robolectric's MediaPlayer as the box's player: every stream prepares in 100 ms and lasts 30 minutes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1800000, 100));
    }

    @After
    public void restore() throws Exception {
        // Clear server favourites, added programmes and local reservations, so every test starts
        // with none.
        AppHarness.server().setFavourites();
        AppHarness.server().clearAddedProgrammes();
        for (TvProgram p : PlayDataStore.getInstance().getReservedProgramList()) {
            PlayDataStore.getInstance().deleteReservedProgram(p);
        }
    }

    /** The home screen, its net service started as Android would; focus leaves the live window and comes back. */
    private void home() throws Exception {
        app.launchIntent();
        home = app.run(6000);
        app.run(3000);
        home.findViewById(R.id.liveplay_tj_01).requestFocus();
        home.findViewById(R.id.root_liveplay).requestFocus();
        app.run(1000);
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveMainFragment) {
                live = (LiveMainFragment) f;
            }
        }
    }

    /**
     * A key press as the box delivers it: to the top window that takes keys (activity, dialog or focusable
     * popup); an arrow nobody used moves the focus there, as the platform does.
     */
    private void key(String name) {
        app.press(name);
        app.run(300);
    }

    /** Lets the app run (its tickers use the wall clock) until done, for up to 10 s. */
    private void until(BooleanSupplier done, String what) {
        // System.nanoTime bounds the wait in real time, because the app's tickers use the wall
        // clock rather than Robolectric's clock.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            app.run(200);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** The stream the box's player was given. */
    private String stream() throws Exception {
        return ReflectionHelpers.getField(shadowOf(live.player.getMediaPlayer()).getDataSource(), "dataSource");
    }

    private boolean playing(String url) {
        try {
            // Any failure, such as no player or no data source yet, counts as not playing, so
            // until() keeps waiting.
            return stream().equals(url) && live.player.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    private static String liveUrl(String cid) {
        return TRACKER + cid + "/index.m3u8?servicetype=1";
    }

    /** Texts of every window on screen (activity, popups, dialogs), '|' after each. */
    private static String shown() {
        StringBuilder texts = new StringBuilder();
        // WindowManagerGlobal lists the root view of every window, so text in popups and dialogs
        // is collected along with the activity's.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            collect(root, texts);
        }
        return texts.toString();
    }

    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not VISIBLE cuts off its whole subtree, so hidden text never counts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** How many views with this id show under view. */
    private static int shownCount(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        // The view itself counts when it has the id, and its descendants are added below.
        int count = view.getId() == id ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += shownCount(((ViewGroup) view).getChildAt(i), id);
            }
        }
        return count;
    }

    private int windowWidth() {
        // The root's layout width is 622 in the small window and the display width in full screen.
        return home.findViewById(R.id.root).getLayoutParams().width;
    }

    private Dialog menu() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void liveWindowPlaysLastChannelOkGoesFullScreenBackReturnsToWindow() throws Exception {
        // Saved before launch, so the small window starts on channel 32 (cid 3221225532).
        ChannelConfig.saveLastChannel(RuntimeEnvironment.getApplication(), "32");
        home();
        until(() -> playing(liveUrl("3221225532")), "the small window plays the last channel, 湖南卫视");
        assertEquals(622, windowWidth());

        key("ENTER");
        assertEquals(home.getResources().getDisplayMetrics().widthPixels, windowWidth());
        key("BACK");
        assertEquals(622, windowWidth());
        assertTrue(playing(liveUrl("3221225532")));
    }

    @Test
    public void channelUpShowsNowNextBannerThenPlaysNextChannelDownComesBack() throws Exception {
        home();
        key("ENTER");
        key("DPAD_UP");
        String banner = shown();
        // The banner shows number, name and "正在播放 " at once. The channel itself only switches once
        // keys stop, so its URL is awaited with until().
        assertTrue(banner, banner.contains("|32|湖南卫视|正在播放 "));
        until(() -> playing(liveUrl("3221225532")), "湖南卫视 plays once the keys stop");
        key("DPAD_DOWN");
        assertTrue(shown().contains("|31|河南卫视|正在播放 "));
        until(() -> playing(liveUrl("3221225531")), "河南卫视 again");
    }

    @Test
    public void digitsTuneThatChannelAndAnUnknownNumberSaysNoSuchChannel() throws Exception {
        home();
        key("ENTER");
        key("1");
        key("3");
        // Digits are only shown until ENTER tunes them.
        assertTrue(shown().contains("|13|"));
        key("ENTER");
        until(() -> playing(liveUrl("3221225513")), "CCTV13 plays");

        key("9");
        key("9");
        key("ENTER");
        // 99 matches no channel: the tip shows and the current channel keeps playing.
        assertTrue(shown().contains("|无此频道号|"));
        until(() -> !shown().contains("无此频道号"), "the tip goes after a second");
        assertTrue(playing(liveUrl("3221225513")));
    }

    @Test
    public void okOpensMenuWithTabsChannelsAndGuideAndPlaysTheChosenChannel() throws Exception {
        home();
        key("ENTER");
        key("ENTER");
        String tabs = texts(menu().getWindow().getDecorView());
        assertTrue(tabs, tabs.contains("|收藏|直播|回看|"));
        String channels = texts(menu().findViewById(Resources2.StyleIds.liveRightPanel));
        // The channel list cuts names to three characters, for example 河南卫视 becomes 河南卫.
        assertTrue(channels, channels.contains("|31|河南卫|32|湖南卫|"));
        String guide = texts(menu().findViewById(Resources2.StyleIds.liveBottomPanel));
        assertTrue(guide, guide.contains("正在直播|"));

        // Two RIGHT presses reach the channel list; DOWN then moves to the row below 河南卫视.
        key("DPAD_RIGHT");
        key("DPAD_RIGHT");
        key("DPAD_DOWN");
        key("DPAD_CENTER");
        until(() -> playing(liveUrl("3221225532")), "the channel below 河南卫视 plays");
        assertFalse(menu().isShowing());
    }

    @Test
    public void leftShiftsTimeOnTheSeekBarAndRightAtTheEndReturnsToLive() throws Exception {
        home();
        key("ENTER");
        key("DPAD_LEFT");
        assertTrue(shown().contains("|时移："));
        // The window is 4 hours = 14400 s, and one step is 1% of it, so npt=-144.
        until(() -> playing(TRACKER + "3221225531/index.m3u8?servicetype=2&npt=-144"), "1% of the 4-hour window back");
        until(() -> !shown().contains("时移："), "the bar hides");

        key("DPAD_RIGHT");
        until(() -> playing(liveUrl("3221225531")), "back to live at the end of the bar");
        // Returning to live sets currentChannelIndex to -1.
        assertEquals(-1, ChannelConfig.currentChannelIndex);
    }

    @Test
    public void lookBackPlaysYesterdaysProgrammeThatPausesAndSeeks() throws Exception {
        home();
        key("ENTER");
        key("ENTER");
        // This key path reaches the look-back tab and moves its date up one day; the assertion
        // below expects yesterday.
        key("DPAD_DOWN");
        key("DPAD_RIGHT");
        key("DPAD_RIGHT");
        key("DPAD_UP");
        String yesterday = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        // Moving the date leaves the programme list out of reach until that day's programmes arrive.
        assertFalse(menu().findViewById(Resources2.StyleIds.resee_program_list).isFocusable());
        until(() -> menu().findViewById(Resources2.StyleIds.resee_program_list).isFocusable(), "yesterday's programmes");
        key("DPAD_RIGHT");
        key("DPAD_CENTER");
        until(() -> live.player.isPlaying(), "the programme plays");
        String stream = stream();
        // Look-back uses the TVOD path with servicetype=3, and playseek begins with yesterday as
        // yyyyMMdd.
        assertTrue(stream, stream.startsWith(TRACKER.replace("PLTV", "TVOD") + "3221225531/index.m3u8?servicetype=3&playseek="
                + yesterday.replace("-", "")));
        String programme = ChannelConfig.currentProgram.getProgramName();

        // ENTER pauses and shows the programme name; a second ENTER resumes.
        key("ENTER");
        assertFalse(live.player.isPlaying());
        assertTrue(shown().contains("|" + programme + "|"));
        key("ENTER");
        assertTrue(live.player.isPlaying());

        key("DPAD_RIGHT");
        // One step of the bar is 1% of the 30 minutes: the popup shows the target and the player goes there.
        assertTrue(shown().contains(new SimpleDateFormat("HH:mm:ss").format(18000 - 8 * 3600000)));
        // One step is 1% of 1800000 ms = 18000 ms. SimpleDateFormat uses the default zone, so
        // 18000 − 8 h prints 00:00:18 only in a UTC+8 zone.
        until(() -> live.player.getCurrentPosition() >= 18000, "seeked to 18 s");
    }

    @Test
    public void menuKeyAddsFavouriteShownInFavouritesTabThenCancels() throws Exception {
        home();
        key("ENTER");
        key("MENU");
        key("DPAD_CENTER");
        assertTrue(shown().contains("|确认添加收藏？|"));
        key("DPAD_CENTER");
        until(() -> "成功收藏该频道".equals(ShadowToast.getTextOfLatestToast()), "saved");
        // The server's favourite list holds only the channel just saved.
        assertEquals("[131]", AppHarness.server().getFavourites().toString());
        key("ENTER");
        // In the live tab only the saved channel's row carries the saved mark.
        assertEquals(1, shownCount(menu().findViewById(Resources2.StyleIds.liveRightPanel), Resources2.StyleIds.channel_saved_icon));
        key("DPAD_UP");
        String favourites = texts(menu().findViewById(Resources2.StyleIds.save_channel_list));
        assertTrue(favourites, favourites.startsWith("31|河南卫|"));

        key("BACK");
        key("MENU");
        key("DPAD_CENTER");
        assertTrue(shown().contains("|确认取消收藏？|"));
        key("DPAD_CENTER");
        until(() -> "成功取消收藏该频道".equals(ShadowToast.getTextOfLatestToast()), "cancelled");
        assertTrue(AppHarness.server().getFavourites().isEmpty());
    }

    @Test
    public void okOnAnUpcomingProgrammeInTheMenuReservesItAndItsReminderPopsUp() throws Exception {
        // Today's guide must hold it: from 23:58 wait for the new day.
        while (java.time.LocalTime.now().isAfter(java.time.LocalTime.of(23, 58))) {
            Thread.sleep(1000);
        }
        // Starts in 30 to 90 s: after the live programme, within the two minutes the reminder looks ahead.
        String start = new SimpleDateFormat("HH:mm").format(new Date((System.currentTimeMillis() + 90000) / 60000 * 60000));
        // For example, at 10:00:20, adding 90 s gives 10:01:50, which floors to 10:01, 40 s away.
        // The start is always 30 to 90 s ahead.
        AppHarness.server().addProgramme("31", start, "天气预报");
        home();
        key("ENTER");
        key("ENTER");
        // Three RIGHT presses reach the guide, and DOWN picks the programme after the live one.
        key("DPAD_RIGHT");
        key("DPAD_RIGHT");
        key("DPAD_RIGHT");
        key("DPAD_DOWN");
        key("DPAD_CENTER");
        String guide = texts(menu().findViewById(Resources2.StyleIds.liveBottomPanel));
        assertTrue(guide, guide.contains("|" + start + "|天气预报|已预定|"));

        key("BACK");
        // A single tick is enough for the reminder check to find the reserved programme.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        app.run(500);
        assertTrue(shown(), shown().contains("河南卫视《天气预报》马上播出！"));
    }
}
