package com.talmetec.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ab.f.ag;
import com.caldenia.tvlivelaunch.AppHarness;
import com.caldenia.tvlivelaunch.AppTestRunner;
import com.caldenia.tvliveplay.base.PlayLogReporter;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowSystemProperties;

/** Play analytics (PlayLogReporter → AnalyticsTracker) as the collector of the box's operator receives them. */
@RunWith(AppTestRunner.class)
public class AnalyticsTest {
    private final AppHarness app = new AppHarness();

    @After
    public void restore() throws Exception {
        // The server and the overridden system properties are shared, so the collector is brought
        // back up and "ro.build.operator" is cleared.
        AppHarness.server().setCollectorDown(false);
        ShadowSystemProperties.reset();
    }

    /** Lines the collector received after the first from lines. */
    private static List<String> since(int from) throws Exception {
        // The collector's list grows across tests. Starting at from leaves earlier tests' lines
        // out.
        List<String> all = AppHarness.server().getAnalytics();
        return all.subList(from, all.size());
    }

    private static long count(List<String> lines, String prefix) {
        return lines.stream().filter(l -> l.startsWith(prefix)).count();
    }

    private static String mac() {
        // Colons are dropped and the result is upper-cased; for example, "aa:bb:01" becomes
        // "AABB01".
        return ag.a().replace(":", "").toUpperCase();
    }

    @Test
    public void operatorBoxSendsInitPlayAndSwitchLines() throws Exception {
        ShadowSystemProperties.override("ro.build.operator", "2");
        int from = AppHarness.server().getAnalytics().size();
        app.launchIntent();
        app.run(7000); // home; the live window has the focus and plays the last channel
        app.press("ENTER");
        app.run(1000);
        app.press("DPAD_UP");
        app.run(2000);
        List<String> lines = since(from);
        // "1|" lines carry the mac, and "2|" lines name the channel. Here that is 31, then 32
        // after DPAD_UP.
        assertTrue(String.valueOf(lines), lines.stream().anyMatch(l -> l.startsWith("1|") && l.contains("|" + mac() + "|")));
        assertTrue(String.valueOf(lines), lines.stream().anyMatch(l -> l.startsWith("2|") && l.contains("|31|河南卫视|")));
        assertTrue(String.valueOf(lines), lines.stream().anyMatch(l -> l.startsWith("2|") && l.contains("|32|湖南卫视|")));
    }

    @Test
    public void appReportReachesTheCollector() throws Exception {
        ShadowSystemProperties.override("ro.build.operator", "2");
        int from = AppHarness.server().getAnalytics().size();
        app.launchIntent();
        app.run(1000);
        PlayLogReporter.reportApp("7", "天气", "1", "market", "", "", "", "", "");
        app.run(1000);
        // The last field is the operator, "2".
        assertTrue(String.valueOf(since(from)), since(from).stream().anyMatch(l -> l.startsWith("12|") && l.endsWith("|7|天气|1|market||||||2")));
    }

    @Test
    public void boxWithoutOperatorSendsNothing() throws Exception {
        ShadowSystemProperties.override("ro.build.operator", "");
        int from = AppHarness.server().getAnalytics().size();
        app.launchIntent();
        app.run(7000); // home; the live window has the focus and plays the last channel
        // Only "1|" and "2|" lines are counted here.
        assertEquals(String.valueOf(since(from)), 0, count(since(from), "1|") + count(since(from), "2|"));
    }

    @Test
    public void heartbeatGoesOutAndFailedEventsRideWithTheNextReport() throws Exception {
        ShadowSystemProperties.override("ro.build.operator", "3");
        AppHarness.server().setCollectorDown(true);
        int from = AppHarness.server().getAnalytics().size();
        app.launchIntent();
        app.run(7000); // home; the live window has the focus and plays the last channel
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        // The beat lost while the collector is down is numbered lostBeat. The next one carries
        // lostBeat + 1.
        int lostBeat = tracker.heartbeatCount;
        // The task is called directly instead of waiting for the timer.
        tracker.heartbeatTask.run(); // the timer's tick, while the collector is down
        app.run(500);
        assertTrue(since(from).isEmpty());

        AppHarness.server().setCollectorDown(false);
        tracker.heartbeatTask.run();
        app.run(1000);
        List<String> lines = since(from);
        assertTrue(lines.toString(), lines.stream().anyMatch(l -> l.startsWith("255|") && l.contains("|H|" + (lostBeat + 1) + "|3|")));
        // The cached events go out with the next report: exactly one "1|" line and at least one
        // "2|" line. The lost heartbeat itself is never resent.
        assertEquals(String.valueOf(lines), 1, count(lines, "1|"));
        assertTrue(String.valueOf(lines), count(lines, "2|") > 0);
        assertFalse(lines.toString(), lines.stream().anyMatch(l -> l.contains("|H|" + lostBeat + "|")));

        tracker.heartbeatTask.run(); // the cache went out once and was cleared
        app.run(1000);
        // Still one "1|" line, so the cache was not sent twice.
        assertEquals(String.valueOf(since(from)), 1, count(since(from), "1|"));
    }
}
