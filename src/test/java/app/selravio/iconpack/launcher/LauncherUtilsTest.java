/*
 * Checks LauncherUtils' static helpers against Robolectric's environment: store intents, the cover
 * URL folder for each screen width, package lookups, the app's version name, and the
 * launcher-installed flag.
 */
package app.selravio.iconpack.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherUtilsTest {
    /**
     * The application context; these tests change its package manager and screen qualifiers
     * through shadows.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void marketIntentAddsTheReferrerOnlyWhenGiven() {
        Intent intent = LauncherUtils.marketIntent("com.example.app", "abc");
        assertEquals("market://details?id=com.example.app&referrer=utm_source%3Dabc", intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
        // Compares the whole flag set, so any flag added besides NEW_TASK fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        // An empty referrer drops the whole &referrer part, not just its value.
        assertEquals("market://details?id=com.example.app", LauncherUtils.marketIntent("com.example.app", "").getDataString());
    }

    @Test
    public void coverUrlFolderFollowsTheScreenWidth() {
        int[] widths = {480, 720, 1080, 768};
        // Paired by index with widths; 768 is the one width not given a folder of its own number,
        // and it expects w540.
        String[] folders = {"w480", "w720", "w1080", "w540"};
        for (int i = 0; i < widths.length; i++) {
            // mdpi makes one dp equal one pixel, so a 768dp qualifier gives the 768 that
            // getScreenWidth is expected to return.
            RuntimeEnvironment.setQualifiers("w" + widths[i] + "dp-h1200dp-mdpi");
            assertEquals(widths[i], LauncherUtils.getScreenWidth(context));
            // getCoverUrl takes no context, yet it follows the qualifiers just set, so the width
            // must be read from the current configuration.
            assertEquals(Config.BASE_URL + "iconpack/cover/" + folders[i] + "/", LauncherUtils.getCoverUrl());
        }
    }

    @Test
    public void packageFactsForInstalledAndMissingPackages() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.installed";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Installed";
        shadowOf(context.getPackageManager()).installPackage(info);
        assertTrue(LauncherUtils.isPackageInstalled(context, "com.example.installed"));
        assertEquals("Installed", LauncherUtils.getAppLabel(context, "com.example.installed"));
        assertFalse(LauncherUtils.isPackageInstalled(context, "com.example.missing"));
        // A missing package gives null for the label rather than throwing.
        assertNull(LauncherUtils.getAppLabel(context, "com.example.missing"));
        // The expected "1.0" comes from the package info Robolectric builds for the app under
        // test.
        assertEquals("1.0", LauncherUtils.getAppVersionName(context));
    }

    @Test
    public void launcherInstalledIsRememberedOnceSet() {
        // Starts false, then turns true after setLauncherInstalled with no package installed in
        // between.
        assertFalse(LauncherUtils.isLauncherInstalled(context));
        LauncherUtils.setLauncherInstalled(context);
        assertTrue(LauncherUtils.isLauncherInstalled(context));
    }
}
