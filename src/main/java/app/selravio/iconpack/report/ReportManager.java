/*
 * Counts report events in private preferences through a single ReportManager, which is kept per
 * application context.
 */
package app.selravio.iconpack.report;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the app's reports, counted in the "report" preferences.
 */
public class ReportManager {
    private static ReportManager instance;
    private final Context context;

    private ReportManager(Context context) {
        this.context = context;
    }

    /** One instance over the application context. */
    public static synchronized ReportManager getInstance(Context context) {
        // Always holds the application context, never an Activity, so the stored singleton does
        // not keep a screen alive.
        Context app = context.getApplicationContext();
        // Compares by identity: a different application context replaces the instance rather than
        // reusing the old one.
        if (instance == null || instance.context != app) {
            instance = new ReportManager(app);
        }
        return instance;
    }

    /** Counts one more user sent to get Cobo Launcher. */
    public void reportLauncherDownload() {
        SharedPreferences preferences = context.getSharedPreferences("report", Context.MODE_PRIVATE);
        // Reads, adds one and writes back. The missing key defaults to 0, so the first report
        // stores 1 and the next stores 2.
        preferences.edit().putInt("launcherDownload", preferences.getInt("launcherDownload", 0) + 1).commit();
    }
}
