package com.caldenia.tvliveplay.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.caldenia.tvlivelaunch.AppHarness;
import com.caldenia.tvlivelaunch.AppTestRunner;
import com.caldenia.tvlivelaunch.R;
import com.caldenia.tvlivelaunch.stylefashion.LauncherStart;
import com.caldenia.tvlivelaunch.stylefashion.olympic.OlympicFashionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Theme icons: newer versions on the server are downloaded, shown on the tiles and splash, and kept. */
@RunWith(AppTestRunner.class)
public class ThemeTest {
    private final AppHarness app = new AppHarness();

    @Before
    @After
    public void restore() throws Exception {
        // Runs both before and after each test, so no theme, icon version or in-memory icons carry
        // over in either direction.
        AppHarness.server().setTheme("normal");
        AppHarness.server().setIconVersion("1");
        ThemeManager.getInstance().reset(); // as in a new process
    }

    /** The width of the picture an image view shows: the server's icons are 8 px, the built-in ones wider. */
    private static int width(Activity activity, int tile) {
        ImageView view = activity.findViewById(tile).findViewById(R.id.iv_viewbg);
        // The cast fails unless the tile shows a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void newerIconsAreDownloadedShownAndStillThereAfterRestart() throws Exception {
        AppHarness.server().setTheme("olympic");
        AppHarness.server().setIconVersion("2");
        // the splash shows the built-in picture until the server's icons are in
        Drawable built = ((ImageView) app.launchIntent().findViewById(R.id.iv_startbg)).getDrawable();
        // The built-in splash picture is either not a bitmap or wider than 8 px, so it can't be
        // the server's icon.
        assertTrue(String.valueOf(built), !(built instanceof BitmapDrawable) || ((BitmapDrawable) built).getBitmap().getWidth() > 8);
        Activity home = app.run(8000);
        assertTrue(String.valueOf(home), home instanceof OlympicFashionActivity);
        // After 8 s the Olympic home screen shows the server's 8 px icons.
        assertEquals(8, width(home, R.id.liveplay_tj_olympic_01));
        assertEquals(8, width(home, R.id.liveplay_tj_olympic_04));

        ThemeManager.getInstance().reset(); // a new process starts without the icons in memory
        Activity splash = app.launchIntent();
        assertTrue(splash instanceof LauncherStart);
        ImageView start = splash.findViewById(R.id.iv_startbg);
        // Icons are no longer in memory, yet the splash shows the 8 px picture at once, so it
        // comes from what the first run kept.
        assertEquals(8, ((BitmapDrawable) start.getDrawable()).getBitmap().getWidth());
        home = app.run(6000);
        assertEquals(8, width(home, R.id.liveplay_tj_olympic_02));
    }
}
