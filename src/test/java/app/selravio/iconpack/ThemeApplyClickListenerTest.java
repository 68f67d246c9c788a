/*
 * Taps single launcher rows on the real start screen and checks what reaches Android: the started
 * intent, broadcasts, toasts, and the "iconpack" and "report" preferences. The Cobo, Nova, Epic,
 * GO and Nine branches each get a test, with installs and store refusal set up through StartApp.
 */
package app.selravio.iconpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;

import app.selravio.iconpack.launcher.LauncherUtils;
import app.selravio.iconpack.yellow.icon.pcak.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemeApplyClickListenerTest {
    /**
     * The pack's own package name, which every launcher branch is expected to pass on as the icon
     * pack.
     */
    private static final String OWN = "app.selravio.iconpack.yellow.icon.pcak";

    private Activity activity;

    /** Taps the row of that launcher on the start screen. */
    private void tap(String pkg) throws Exception {
        // The activity is started on the first tap and reused, so repeated taps in one test and
        // started() all use the same activity's queue.
        if (activity == null) {
            activity = StartApp.start();
        }
        ListView list = StartApp.list(activity);
        // indexOf gives -1 for a package that is not listed, and getView would then fail, so only
        // listed launchers may be passed.
        int position = Arrays.asList(LauncherUtils.launcherPackages).indexOf(pkg);
        list.getAdapter().getView(position, null, list).performClick();
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static SharedPreferences preferences(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void coboLauncherInstalledGetsThePackAndIsRecorded() throws Exception {
        // Version 1 is enough here, because this branch is tested only for the package being
        // present.
        StartApp.install("app.selravio.launcher", 1);
        tap("app.selravio.launcher");
        Intent intent = started();
        assertEquals("app.selravio.launcher.action.MAIN", intent.getAction());
        assertEquals("app.selravio.launcher", intent.getPackage());
        assertEquals(OWN, intent.getStringExtra("iconpack"));
        assertEquals(OWN, preferences("iconpack").getString("appliedIconPack", null));
        assertEquals("app.selravio.launcher", preferences("iconpack").getString("appliedLauncher", null));
    }

    @Test
    public void coboLauncherMissingOpensTheStoreOrShowsNoGp() throws Exception {
        tap("app.selravio.launcher");
        // The referrer is utm_source=coboiconpack with the equals sign URL-encoded as %3D.
        assertEquals("market://details?id=app.selravio.launcher&referrer=utm_source%3Dcoboiconpack", started().getDataString());
        assertEquals(1, preferences("report").getInt("launcherDownload", 0));
        // The launcher is recorded even though it is missing and only the store page opens.
        assertEquals("app.selravio.launcher", preferences("iconpack").getString("appliedLauncher", null));

        // From here Android refuses the store intent, so the second tap starts nothing and shows
        // the no_gp toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap("app.selravio.launcher");
        assertNull(started());
        assertEquals(activity.getString(R.string.no_gp), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void novaGetsItsActionPackageAndExtras() throws Exception {
        tap("com.teslacoilsw.launcher");
        Intent intent = started();
        assertEquals("com.teslacoilsw.launcher.APPLY_ICON_THEME", intent.getAction());
        assertEquals("com.teslacoilsw.launcher", intent.getPackage());
        assertEquals("GO", intent.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE"));
        assertEquals(OWN, intent.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE"));
        assertEquals("com.teslacoilsw.launcher", preferences("iconpack").getString("appliedLauncher", null));
    }

    @Test
    public void epicOpensAndAsksForAManualApply() throws Exception {
        tap("com.epic.launcher");
        // Epic gets an explicit component rather than an action, along with a toast telling the
        // user to apply the pack by hand.
        assertEquals("com.epic.launcher.s", started().getComponent().getClassName());
        assertEquals("Epic Launcher can't take the pack directly, so choose Yellow Icon Pack in its icon settings.",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goNotInstalledGetsNothing() throws Exception {
        tap("com.gau.go.launcherex");
        // Without GO installed, nothing is started or broadcast and appliedLauncher stays unset,
        // unlike the missing-Cobo case, which still records it.
        assertNull(started());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        assertNull(preferences("iconpack").getString("appliedLauncher", null));
    }

    @Test
    public void nineGetsItsBroadcastOnlyFromVersion12210() throws Exception {
        // Taken once before either tap; the later size check relies on this list reflecting
        // broadcasts sent afterwards.
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // 12209 is one below 12210, so this first tap must broadcast nothing.
        StartApp.install("com.gridappsinc.launcher.free", 12209);
        tap("com.gridappsinc.launcher.free");
        assertTrue(broadcasts.isEmpty());

        // Reinstalling replaces the package info, and version 12210 is the lowest that gets the
        // THEME broadcast.
        StartApp.install("com.gridappsinc.launcher.free", 12210);
        tap("com.gridappsinc.launcher.free");
        assertEquals(1, broadcasts.size());
        assertEquals("com.gridappsinc.launcher.action.THEME", broadcasts.get(0).getAction());
        assertEquals(OWN, broadcasts.get(0).getStringExtra("iconpkg"));
        assertTrue(broadcasts.get(0).getBooleanExtra("launch", false));
    }
}
