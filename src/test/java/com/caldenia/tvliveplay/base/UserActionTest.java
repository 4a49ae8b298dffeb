package com.caldenia.tvliveplay.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ab.f.ag;
import com.ab.f.j;
import com.ab.f.v;
import com.caldenia.tvlivelaunch.AppHarness;
import com.caldenia.tvlivelaunch.AppTestRunner;
import com.caldenia.tvlivelaunch.R;
import com.caldenia.tvliveplay.base.brservice.BrlfLivePlayNetService;
import com.caldenia.tvliveplay.db.PlayDataStore;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** User-behaviour records (UserActionManager) kept in the database and uploaded to addBehavior.action by the service. */
@RunWith(AppTestRunner.class)
public class UserActionTest {
    private final AppHarness app = new AppHarness();

    /** Launcher to home, then the background service the home started, as Android would run it. */
    private Activity startHome() throws Exception {
        app.launchIntent();
        Activity home = app.run(6000);
        app.run(1000);
        return home;
    }

    /** The ticks are counted: start early in a minute, so that the box's own minute tick adds none. */
    private static void earlyInAMinute() throws InterruptedException {
        while (LocalTime.now().getSecond() > 40) {
            Thread.sleep(1000);
        }
    }

    private void minutes(int n) {
        for (int i = 0; i < n; i++) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
            app.run(50);
        }
        app.run(1000);
    }

    private static long uploadsSince(int from) throws Exception {
        List<String> actions = AppHarness.server().getActions();
        return actions.subList(from, actions.size()).stream().filter("addBehavior.action"::equals).count();
    }

    @Test
    public void recordsGoUpAtTheUploadPeriod() throws Exception {
        earlyInAMinute();
        int actions = AppHarness.server().getActions().size();
        int behaviours = AppHarness.server().getBehaviours().size();
        Activity home = startHome();
        home.findViewById(R.id.liveplay_tj_01).requestFocus();
        app.press("ENTER"); // the 大象新闻 tile
        app.run(1000);
        // The upload period is the 3A authData's first field + 1 minute (boxes.json "30_…": 31).
        minutes(30);
        assertEquals(0, uploadsSince(actions));
        minutes(1);
        assertEquals(1, uploadsSince(actions));
        // Gson objects of the server's class loader: read as JSON text.
        List<?> sent = AppHarness.server().getBehaviours();
        sent = sent.subList(behaviours, sent.size());
        String mac = ag.a().replace(":", "").toUpperCase();
        assertTrue(sent.toString(), sent.stream().map(Object::toString).anyMatch(b -> b.contains("\"type\":\"1\"")
                && b.contains("\"userId\":\"" + mac + "\"")));
        assertTrue(sent.toString(), sent.stream().map(Object::toString).anyMatch(b -> b.contains("\"type\":\"2\"")
                && b.contains("\"programsName\":\"大象新闻\"")));
        assertTrue(UserActionManager.getUserActions().isEmpty());
    }

    @Test
    public void serviceStartedAgainCountsEachMinuteOnceAndKeepsTodaysProgrammes() throws Exception {
        earlyInAMinute();
        startHome();
        Application context = RuntimeEnvironment.getApplication();
        // As the live player starts it again once the box's 3A sign-in is done.
        context.startService(new Intent(context, BrlfLivePlayNetService.class));
        app.run(100);
        List<Intent> ticks = new ArrayList<>();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                ticks.add(intent);
            }
        }, new IntentFilter("com.hndxrm.every.minute"));
        minutes(1);
        assertEquals(1, ticks.size());
        // The day's programme lists, fetched at the start, are kept in the store too.
        assertNotNull(PlayDataStore.getInstance().getProgramJson("1", j.c("yyyy-MM-dd")));
    }

    @Test
    public void recordsOfABoxLastLeftOverTenDaysAgoAreDroppedNotSent() throws Exception {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        v.a(RuntimeEnvironment.getApplication(), "USERACTIONENDDATE", today > 15 ? today - 15 : today + 15);
        int actions = AppHarness.server().getActions().size();
        startHome();
        minutes(31);
        assertEquals(0, uploadsSince(actions));
        assertTrue(UserActionManager.getUserActions().isEmpty());
    }
}
