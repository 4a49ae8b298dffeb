package com.caldenia.tvliveplay.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.caldenia.tvlivelaunch.AppHarness;
import com.caldenia.tvlivelaunch.AppTestRunner;
import com.caldenia.tvliveplay.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The test player: URLs kept on TestPlayActivity, played full screen by SingleLivePlayActivity. */
@RunWith(AppTestRunner.class)
public class SingleLivePlayTest {
    private static final String STREAM = "http://127.0.0.1:10371/PLTV/88888888/224/3221225501/index.m3u8?servicetype=1";
    private final AppHarness app = new AppHarness();
    /** Streams handed to the box's player (Robolectric's MediaPlayer, which connects to nothing). */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void device() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1800000, 100);
        });
    }

    private Activity testScreen() throws Exception {
        return app.start(new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), TestPlayActivity.class.getName())));
    }

    private DataSource last() {
        return played.get(played.size() - 1);
    }

    /** Saves STREAM on the test screen and plays it. */
    private Activity player() throws Exception {
        Activity test = testScreen();
        ((EditText) test.findViewById(R.id.et_test_url)).setText(STREAM);
        test.findViewById(R.id.test_btn_save).performClick();
        test.findViewById(R.id.test_btn_play).performClick();
        Activity player = app.run(500);
        assertTrue(String.valueOf(player), player instanceof SingleLivePlayActivity);
        app.run(500);
        return player;
    }

    @Test
    public void playsTheSavedUrlAndUpDownSwitchesThroughTheList() throws Exception {
        Activity player = player();
        assertEquals(DataSource.toDataSource(STREAM), last());
        assertEquals(STREAM, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, player.findViewById(R.id.iv_loading).getVisibility());
        app.press("DPAD_UP");
        app.run(1000);
        assertEquals(DataSource.toDataSource(UrlStore.DEFAULT_URL), last());
        app.press("DPAD_DOWN");
        app.run(1000);
        assertEquals(DataSource.toDataSource(STREAM), last());
    }

    @Test
    public void upThenBackAtOnceLeavesWithoutPlayingTheNextUrl() throws Exception {
        Activity player = player();
        int streams = played.size();
        app.press("DPAD_UP");
        app.press("BACK");
        app.run(1000);
        assertTrue(player.isDestroyed());
        assertEquals(streams, played.size());
    }

    @Test
    public void savedUrlIsStillListedWithTheDefaultWhenTheScreenOpensAgain() throws Exception {
        Activity test = testScreen();
        ((EditText) test.findViewById(R.id.et_test_url)).setText(STREAM);
        test.findViewById(R.id.test_btn_save).performClick();
        test.finish();
        app.run(100);
        testScreen();
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of(UrlStore.DEFAULT_URL, STREAM)));
    }
}
