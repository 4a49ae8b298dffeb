package com.caldenia.tvliveplay.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ab.f.v;
import com.caldenia.tvlivelaunch.AppHarness;
import com.caldenia.tvlivelaunch.AppTestRunner;
import com.caldenia.tvliveplay.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import standin.BackendServer;

/** The news page (大象新闻): categories and news from the server, playing in the small window. */
@RunWith(AppTestRunner.class)
public class SubjectPageTest {
    private final AppHarness app = new AppHarness();
    private final List<DataSource> played = new ArrayList<>();

    @After
    public void restore() throws Exception {
        // Restore the server after each test, since one test makes newsType.action fail.
        AppHarness.server().setUnavailable();
    }

    private Activity open(boolean authorised) throws Exception {
        // Set before the page starts, so the first news stream is recorded too. Each stream lasts
        // 60000 ms and prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
        v.a(RuntimeEnvironment.getApplication(), "isAuth", authorised);
        Activity page = app.start(new Intent(RuntimeEnvironment.getApplication(), SubjectMainBaseFragmentActivity.class));
        app.run(3000);
        return page;
    }

    private static DataSource news(int i) throws Exception {
        return DataSource.toDataSource("http://" + BackendServer.ADDRESS + ":" + BackendServer.PORT
                + "/vod/news/" + i + ".m3u8");
    }

    private void press(String key, int ms) {
        app.press(key);
        app.run(ms);
    }

    @Test
    public void categoriesAndNewsPlayInTheSmallWindowOkFullScreenBackLeaves() throws Exception {
        Activity page = open(true);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("要闻", "民生", "体育", "省政府常务会议召开", "全省经济运行平稳")));
        // News the server lists as taken down is not shown.
        assertFalse(texts.contains("已下线的新闻"));
        // Opening the page plays only the first news item.
        assertEquals(Arrays.asList(news(0)), played);
        press("DPAD_DOWN", 1000);
        assertEquals(news(1), played.get(played.size() - 1));
        press("DPAD_RIGHT", 1000);
        assertTrue(app.texts().containsAll(Arrays.asList("城市公交线路调整", "夏季用电安全提示")));
        assertEquals(news(3), played.get(played.size() - 1));
        // The first LEFT only needs 100 ms; after the second, a full second passes before the
        // category's news is checked.
        press("DPAD_LEFT", 100);
        press("DPAD_LEFT", 1000);
        assertTrue(app.texts().toString(), app.texts().contains("省运会开幕"));
        assertEquals(news(5), played.get(played.size() - 1));
        View window = page.findViewById(R.id.header_area);
        press("ENTER", 500);
        // OK widens the window to 1280; BACK returns it to 690 without leaving the page.
        assertEquals(1280, window.getLayoutParams().width);
        press("BACK", 500);
        assertEquals(690, window.getLayoutParams().width);
        assertFalse(page.isFinishing());
        // A second BACK finishes the page with RESULT_CANCELED and res = 0.
        press("BACK", 500);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(page).getResultCode());
        assertEquals(0, Shadows.shadowOf(page).getResultIntent().getIntExtra("res", -1));
    }

    @Test
    public void loadDialogStaysWhileTheServerIsDownAndOkRetries() throws Exception {
        // Only newsType.action fails, so the loading dialog stays and no categories appear.
        AppHarness.server().setUnavailable("newsType.action");
        open(true);
        assertTrue(app.texts().toString(), app.texts().contains("正在查询,请稍候"));
        assertFalse(app.texts().contains("要闻"));
        AppHarness.server().setUnavailable();
        // With the server back, ENTER retries and the dialog closes.
        press("ENTER", 3000);
        assertFalse(app.texts().contains("正在查询,请稍候"));
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("要闻", "省政府常务会议召开")));
    }

    @Test
    public void notAuthorisedBoxGetsTheToastAndNoPlayback() throws Exception {
        open(false);
        assertTrue(app.texts().contains("省政府常务会议召开"));
        assertEquals("直播鉴权未通过，请重启机顶盒或联系客服", ShadowToast.getTextOfLatestToast());
        // The news list still loads, but nothing is given to the player.
        assertTrue(played.isEmpty());
    }
}
