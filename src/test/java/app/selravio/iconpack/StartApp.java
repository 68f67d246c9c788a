/*
 * install seeds Robolectric's package manager with a launcher and its launch activity. start
 * resolves and runs the manifest's launch activity, and list pulls out its ListView; the other
 * tests reuse these three helpers. run reads the system properties in order: it installs
 * launchers, sets whether unresolved intents are refused, and only then starts the activity. After
 * that it prints each row, taps the matching one, and drains what was started, broadcast and
 * toasted.
 */
package app.selravio.iconpack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command, not a test: runs the app's MAIN/LAUNCHER activity from the manifest under
 * Robolectric, which stands in for the Android device and the launchers on it, and prints its rows.
 * Run: mvn -q test -Dtest=StartApp [-Dinstalled=PKG,PKG] [-Dtap=PKG] [-Dnostore=true]
 * -Dinstalled puts those launchers on the device at versionCode 12210; -Dtap taps that launcher's
 * row and prints what the app handed on to Android; -Dnostore makes Android refuse intents that
 * nothing on the device takes, as a device without the Play Store does.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Puts a launcher on the stand-in device, with a launch activity. */
    static void install(String pkg, int versionCode) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // Registers the package itself. The next steps add an activity with a MAIN/LAUNCHER
        // filter, so the package manager can also resolve a launch intent for the package.
        packages.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
    }

    /** Starts the activity that the manifest names as MAIN/LAUNCHER. */
    static Activity start() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no MAIN/LAUNCHER activity, and the next line
        // would then throw a NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start, post-create, resume and visible, so the content view is
        // attached before the list is read.
        return Robolectric.buildActivity(main, launch).setup().get();
    }

    /** The launcher list that the activity shows. */
    static ListView list(Activity activity) {
        // IconPackActivity passes the bare ListView to setContentView, so it is the content
        // frame's first child; wrapping it in a layout would break this cast.
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With no property, the empty default splits into one empty token, which isEmpty skips;
        // -Dinstalled=a,,b installs a and b.
        for (String pkg : System.getProperty("installed", "").split(",")) {
            if (!pkg.isEmpty()) {
                install(pkg, 12210);
            }
        }
        // Must run before start and any tap. Boolean.getBoolean is true only when the property is
        // the string "true".
        shadowOf(app).checkActivities(Boolean.getBoolean("nostore"));
        Activity activity = start();
        ListView list = list(activity);
        System.out.println(activity.getTitle());
        String tap = System.getProperty("tap");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with a null convertView, and the activity's adapter still
            // sets its tag and click listener.
            View row = list.getAdapter().getView(i, null, list);
            String word = ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
            System.out.println(row.getTag() + " " + word);
            // Matches the displayed package name; a tap value that matches no row taps nothing,
            // and the loop only prints.
            if (word.equals(tap)) {
                row.performClick();
                System.out.println("tapped " + word);
            }
        }
        // getNextStartedActivity removes each intent as it returns it, so this loop drains the
        // queue and stops at null.
        for (Intent sent; (sent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("started " + sent + " data " + sent.getData() + " extras " + sent.getExtras());
        }
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            System.out.println("broadcast " + sent + " extras " + sent.getExtras());
        }
        // Prints null when no toast was shown.
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
    }
}
