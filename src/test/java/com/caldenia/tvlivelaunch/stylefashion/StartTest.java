package com.caldenia.tvlivelaunch.stylefashion;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ab.f.ag;
import com.caldenia.tvlivelaunch.AppHarness;
import com.caldenia.tvlivelaunch.AppTestRunner;
import com.caldenia.tvlivelaunch.stylefashion.olympic.OlympicFashionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The launcher intent: splash, 3A authorisation, theme, then the home screen of that theme. */
@RunWith(AppTestRunner.class)
public class StartTest {
    private final AppHarness app = new AppHarness();

    @After
    public void restore() throws Exception {
        AppHarness.server().setTheme("normal");
        AppHarness.server().authorise(ag.a());
    }

    @Test
    public void normalThemeOpensFashionHomeWithServerChannelsAndRecommendations() throws Exception {
        Activity splash = app.launchIntent();
        assertTrue(splash instanceof LauncherStart);
        // Six seconds covers the splash, the 3A authorisation and loading the theme.
        Activity home = app.run(6000);
        assertTrue(String.valueOf(home), home instanceof FashionActivity);
        assertTrue(AppHarness.server().getActions().contains("userAuth.action"));
        assertTrue(AppHarness.server().getActions().contains("getPageContentList.action"));
    }

    @Test
    public void olympicThemeOpensOlympicHome() throws Exception {
        AppHarness.server().setTheme("olympic");
        app.launchIntent();
        assertTrue(String.valueOf(app.current()), app.run(6000) instanceof OlympicFashionActivity);
    }

    @Test
    public void refusedBoxGetsTheAuthorisationDialogAndNoHome() throws Exception {
        AppHarness.server().refuse(ag.a());
        app.launchIntent();
        Activity after = app.run(6000);
        // A refused box never leaves the splash screen.
        assertTrue(String.valueOf(after), after instanceof LauncherStart);
        String texts = String.join("|", app.texts());
        assertTrue(texts, texts.contains("aaa_001"));
    }
}
