package com.velraNix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.caldenia.tvlivelaunch.module.main.SafeApplication;
import com.caldenia.tvlivelaunch.stylefashion.LauncherStart;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** An uncaught exception: trace into the log folder, then the app is started again at LauncherStart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CrashHandlerTest.StoppedBeforeExit.class)
public class CrashHandlerTest {

    /** The app's Application; its onCrash throws afterwards so that CrashHandler's System.exit(1) is not reached. */
    public static class StoppedBeforeExit extends SafeApplication {
        @Override
        public void onCrash(Class<?> restartClass) {
            super.onCrash(restartClass);
            // The throw unwinds uncaughtException before System.exit(1), which would end the JVM
            // running the tests.
            throw new IllegalStateException("stopped before System.exit");
        }
    }

    @Test
    public void uncaughtExceptionWritesTraceAndSchedulesRestartAtLauncherStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // The handler is called directly. The test expects the default handler to be the app's
            // crash handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                    new RuntimeException("tile lost", new NullPointerException("no icon")));
            fail("onCrash was not reached");
        } catch (IllegalStateException expected) {
            // StoppedBeforeExit ran
        }
        File log = new File(app.getFilesDir(), "brlflog/" + LocalDate.now() + ".txt");
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("crashed !!!"));
        assertTrue(text, text.contains("java.lang.RuntimeException: tile lost"));
        // The cause must be written too, not only the top exception.
        assertTrue(text, text.contains("Caused by: java.lang.NullPointerException: no icon"));

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The restart is scheduled for later, not fired at once.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        // The alarm must start an activity, not a broadcast or a service.
        assertTrue(shadowOf(alarm.operation).isActivity());
        Intent restart = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(LauncherStart.class.getName(), restart.getComponent().getClassName());
    }
}
