package com.velraNix.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoggerTest {

    @Test
    public void filesUnderBrlflogFromInfoUpKeptThreeDays() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        File dir = new File(ctx.getFilesDir(), "brlflog");
        dir.mkdirs();
        // Files are named by date. Ones 3 days old or more are deleted at setUp, and ones 2 days
        // old are kept.
        File tooOld = new File(dir, LocalDate.now().minusDays(3) + ".txt");
        File kept = new File(dir, LocalDate.now().minusDays(2) + ".txt");
        assertTrue(tooOld.createNewFile() && kept.createNewFile());

        // as SafeApplication sets it up at process start
        Logger.getInstance().setUp(ctx, Logger.LogLevel.DEBUG, true, Logger.LogLevel.INFO);
        assertFalse(tooOld.exists());
        assertTrue(kept.exists());

        Logger.getInstance().info(Thread.currentThread().getStackTrace(), "channel list loaded");
        Logger.getInstance().debug(Thread.currentThread().getStackTrace(), "parsing detail");
        // Lets any write queued on the main looper finish before the file is read.
        shadowOf(Looper.getMainLooper()).idle();
        File today = new File(dir, LocalDate.now() + ".txt");
        String text = new String(Files.readAllBytes(today.toPath()), StandardCharsets.UTF_8);
        // The whole file must be this one line, "MM-dd time INFO … message" ending in CRLF. Any
        // extra line fails the match.
        assertTrue(text, text.matches("\\d\\d-\\d\\d [0-9:]+ INFO .*channel list loaded\r\n"));
        assertFalse(text, text.contains("parsing detail"));
    }
}
