package com.caldenia.tvliveplay.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.caldenia.tvlivelaunch.AppHarness;
import com.caldenia.tvlivelaunch.AppTestRunner;
import com.caldenia.tvlivelaunch.stylefashion.FashionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The remote code 1 0 0 8 6 + down on the home screen uploads today's log file. */
@RunWith(AppTestRunner.class)
public class UploadLogTriggerTest {
    private final AppHarness app = new AppHarness();

    @Test
    public void mobileCodeOnHomeUploadsTodaysLog() throws Exception {
        app.launchIntent();
        // The home screen is FashionActivity after 9 s, and the code is only typed there.
        assertTrue(String.valueOf(app.current()), app.run(9000) instanceof FashionActivity);
        int before = AppHarness.server().getLogs().size();
        // The keys are sent back to back, well inside the three-second gap that breaks the code.
        for (String key : new String[] {"1", "0", "0", "8", "6", "DPAD_DOWN"}) {
            app.press(key);
        }
        assertTrue(ShadowToast.showedToast("开始上传日志"));
        app.run(2000);
        assertEquals(before + 1, AppHarness.server().getLogs().size());
        // The new upload is appended at index before, and it holds today's log lines.
        String log = AppHarness.server().getLogs().get(before);
        assertTrue(log, log.contains("跳转到直播主界面"));
        assertTrue(ShadowToast.showedToast("日志上传成功"));
    }

    @Test
    public void codeBrokenByAPauseOfThreeSecondsUploadsNothing() throws Exception {
        app.launchIntent();
        app.run(9000);
        int before = AppHarness.server().getLogs().size();
        for (String key : new String[] {"1", "0", "0", "8"}) {
            app.press(key);
        }
        // A 3.5 s pause breaks the code, and the keys after it do not complete it.
        app.run(3500);
        app.press("6");
        app.press("DPAD_DOWN");
        app.run(3500);
        assertFalse(ShadowToast.showedToast("开始上传日志"));
        assertEquals(before, AppHarness.server().getLogs().size());
    }
}
