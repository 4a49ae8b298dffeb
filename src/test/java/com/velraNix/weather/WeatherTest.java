package com.velraNix.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.f.v;
import com.caldenia.tvlivelaunch.AppHarness;
import com.caldenia.tvlivelaunch.AppTestRunner;
import com.caldenia.tvlivelaunch.R;
import com.caldenia.tvliveplay.theme.ThemeManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Weather of the box's city (pref CITY, else IP lookup + City.db) on the home header of each theme. */
@RunWith(AppTestRunner.class)
public class WeatherTest {
    private final AppHarness app = new AppHarness();

    @After
    public void restore() throws Exception {
        // The theme is shared on the server, so it is put back for other tests.
        AppHarness.server().setTheme("normal");
    }

    /** Launcher to home, then the background service the home started, as Android would run it. */
    private Activity startHome() throws Exception {
        app.launchIntent();
        app.run(6000);
        // The second run returns the activity in front after the background service has run.
        return app.run(2000);
    }

    @Test
    public void cityFoundByIpLookupShowsOnTheNormalHeader() throws Exception {
        Activity home = startHome();
        String line = ((TextView) home.findViewById(R.id.tv_fashion_weather)).getText().toString();
        // Only the city, the weather and the range are fixed, not the middle of the line.
        assertTrue(line, line.startsWith("郑州晴") && line.endsWith("22~31℃"));
        // The city found by IP lookup is stored under CITY_KEY.
        assertEquals("郑州", v.b(home, WeatherManager.CITY_KEY));
    }

    @Test
    public void chosenCityShowsOnTheOlympicHeader() throws Exception {
        AppHarness.server().setTheme("olympic");
        ThemeManager.getInstance().setCurrentTheme(null); // as in a new process: default icons go into this app's database
        // The chosen city is stored before launch, so it wins over the IP lookup.
        v.a(RuntimeEnvironment.getApplication(), WeatherManager.CITY_KEY, "北京");
        Activity home = startHome();
        assertEquals("北京", ((TextView) home.findViewById(R.id.tv_olympic_city)).getText().toString());
        assertEquals("18~28℃", ((TextView) home.findViewById(R.id.tv_olympic_temp)).getText().toString());
        assertNotNull(((ImageView) home.findViewById(R.id.iv_olympic_weather)).getDrawable());
    }
}
