package com.caldenia.tvliveplay.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.caldenia.tvlivelaunch.AppHarness;
import com.caldenia.tvlivelaunch.AppTestRunner;
import com.caldenia.tvlivelaunch.stylefashion.FashionActivity;
import com.caldenia.tvliveplay.Resources2;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's upgrade check: dialog, APK download with percentage, then the platform installer. */
@RunWith(AppTestRunner.class)
public class UpgradeTest {
    private final AppHarness app = new AppHarness();
    private final Application context = RuntimeEnvironment.getApplication();

    @After
    public void restore() throws Exception {
        // The harness server is shared by every test, so each test resets the newer version and
        // the broken download. Otherwise the next test would see an upgrade offer or a failing
        // APK.
        AppHarness.server().setUpgrade(0);
        AppHarness.server().setDownloadBroken(false);
    }

    private void home() throws Exception {
        app.launchIntent();
        // This gives up to 100 rounds of 100 ms. The loop stops early once FashionActivity, the
        // home screen, is current.
        for (int i = 0; i < 100 && !(app.current() instanceof FashionActivity); i++) {
            app.run(100);
        }
    }

    /** Moves the main looper on without the harness, which would drop activities of other apps. */
    private Intent waitForStartedActivity(long ms) throws InterruptedException {
        // ms is spent in 50 ms looper steps. For example, 8000 gives 160 tries and the first
        // started activity is returned.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // This real sleep lets the download thread make progress between looper steps.
            Thread.sleep(20);
            Intent next = shadowOf(context).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void newerVersionDownloadsWithPercentageAndStartsTheInstaller() throws Exception {
        AppHarness.server().setUpgrade(99);
        File apk = new File(context.getFilesDir(), UpgradeChecker.apkName);
        home();
        Intent install = waitForStartedActivity(8000);
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        // The file is parsed as a package archive, so a truncated or foreign download fails here.
        PackageInfo archive = context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), 0);
        assertEquals(context.getPackageName(), archive.packageName);
        assertEquals(99, archive.versionCode);
        // The dialog stays up after the installer starts, showing 100%.
        TextView percent = ShadowDialog.getLatestDialog().findViewById(Resources2.StyleIds.upgrade_percent);
        assertEquals("100%", percent.getText().toString());
        String texts = String.join("|", app.texts());
        assertTrue(texts, texts.contains("新版本已下载，必须安装后才能使用"));
    }

    @Test
    public void sameVersionShowsNothing() throws Exception {
        home();
        app.run(3000);
        assertTrue(AppHarness.server().getActions().contains("softUpgrade.action"));
        assertFalse(String.join("|", app.texts()).contains("新版本"));
    }

    @Test
    public void brokenDownloadShowsNetworkToastAndClosesTheDialog() throws Exception {
        AppHarness.server().setUpgrade(99);
        AppHarness.server().setDownloadBroken(true);
        home();
        // With the download broken, no installer intent may appear within 4 s.
        assertNull(waitForStartedActivity(4000));
        assertTrue(ShadowToast.showedToast("网络异常"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
