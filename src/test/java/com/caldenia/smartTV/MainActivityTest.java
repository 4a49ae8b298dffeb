package com.caldenia.smartTV;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenia.smartTV.server.NewSTBService;
import com.caldenia.smartTV.server.R;
import com.caldenia.tvlivelaunch.AppTestRunner;

import java.net.InetAddress;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** The smartTV server's own screen: version, Wi-Fi name and address, the slide show, and the server started. */
@RunWith(AppTestRunner.class)
public class MainActivityTest {
    @Test
    public void showsVersionWifiAndSlidesAndStartsTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The screen shows the version name that the package manager returns.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.6";
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("HomeNet");
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.26"));
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // The SSID appears in quotes and the address in dotted form; the three texts are joined
        // here with single spaces.
        assertEquals("2.6 \"HomeNet\" 192.168.1.26", text(main, R.id.version_name) + " " + text(main, R.id.current_ssid) + " " + text(main, R.id.current_ip));
        // Opening the screen starts NewSTBService and shows a toast that it is starting.
        assertEquals(NewSTBService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("服务开始启动", ShadowToast.getTextOfLatestToast());
        ImageView slide = main.findViewById(R.id.main_image);
        assertEquals(R.drawable.slide_1, shadowOf(slide.getDrawable()).getCreatedFromResId());
        // the slide timer moves on every 2 s of real time
        for (int i = 0; i < 50 && shadowOf(slide.getDrawable()).getCreatedFromResId() == R.drawable.slide_1; i++) {
            // Real sleep lets the 2 s timer run, and idling the looper runs what it posts; 50
            // rounds of 100 ms cap the wait at 5 s.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(R.drawable.slide_2, shadowOf(slide.getDrawable()).getCreatedFromResId());
        // The second dot shows focused together with the second slide.
        assertEquals(R.drawable.dot_focused, shadowOf(((ImageView) main.findViewById(R.id.dot_2)).getDrawable()).getCreatedFromResId());
        // Takes the activity through destroy, so it does not keep running after the test.
        screen.destroy();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
