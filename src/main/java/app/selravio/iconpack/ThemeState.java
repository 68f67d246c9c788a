/*
 * Wraps one Context to check whether app.selravio.launcher is installed and to write the applied
 * pack and launcher into one private preferences file.
 */
package app.selravio.iconpack;

import android.content.Context;
import android.content.SharedPreferences;

import app.selravio.iconpack.launcher.LauncherUtils;

/**
 * What IconPackActivity knows of the launchers: whether Cobo Launcher is installed, and which
 * icon pack and launcher were last applied, kept in the "iconpack" preferences.
 */
class ThemeState {
    private final Context context;

    ThemeState(Context context) {
        this.context = context;
    }

    boolean isCoboLauncherInstalled() {
        return LauncherUtils.isPackageInstalled(context, "app.selravio.launcher");
    }

    String getPackageName() {
        return context.getPackageName();
    }

    void applyIconPack(String iconPack) {
        // commit writes synchronously before returning, so a preference read straight after the
        // tap sees the new value.
        preferences().edit().putString("appliedIconPack", iconPack).commit();
    }

    void onLauncherApplied(String launcherPackage) {
        preferences().edit().putString("appliedLauncher", launcherPackage).commit();
    }

    private SharedPreferences preferences() {
        // Both keys live in the same "iconpack" file; the tests read appliedIconPack and
        // appliedLauncher back from it.
        return context.getSharedPreferences("iconpack", Context.MODE_PRIVATE);
    }
}
