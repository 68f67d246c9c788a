/*
 * Handles a tap on one row of the launcher list shown by IconPackActivity: it reads the row index
 * from the tapped view's tag, looks up that row's package string in owner.launcherList, and hands
 * this app's package name to the matching launcher. Each branch builds the intent shape its
 * launcher expects: a custom action with an extra, an explicit settings component followed by a
 * manual-apply toast, or a broadcast sent alongside the launcher's launch intent. Start and
 * resolve failures are swallowed by empty catches. In the try-based branches,
 * owner.themeState.onLauncherApplied is reached only when every earlier call in the try returns
 * normally.
 */
package app.selravio.iconpack;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import app.selravio.iconpack.launcher.LauncherUtils;
import app.selravio.iconpack.report.ReportManager;
import app.selravio.iconpack.yellow.icon.pcak.R;

class ThemeApplyClickListener implements View.OnClickListener {
    /**
     * Supplies context, launcherList and themeState to every branch, so it must be non-null by the
     * time a click arrives.
     */
    final IconPackActivity owner;

    public ThemeApplyClickListener(IconPackActivity iconPackActivity) {
        this.owner = iconPackActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // The tag must be an Integer row index into owner.launcherList; another tag type throws
        // ClassCastException and a null tag throws on unboxing, both outside any try.
        int position = (Integer) view.getTag();
        // A null pkgName makes the first equals call throw; a string matching none of the branches
        // below makes the click do nothing.
        String packageName = (String) this.owner.launcherList.get(position).get("pkgName");
        if (packageName.equals("app.selravio.launcher")) {
            // If the launcher is present, the icon pack is applied through themeState before the
            // launcher is started with this package; otherwise the store page opens and a download
            // report is sent.
            if (this.owner.themeState.isCoboLauncherInstalled()) {
                this.owner.themeState.applyIconPack(this.owner.themeState.getPackageName());
                LauncherUtils.launchCoboLauncher(this.owner.context, packageName);
            } else {
                LauncherUtils.openPlayStore(this.owner.context);
                ReportManager.getInstance(this.owner.context.getApplicationContext()).reportLauncherDownload();
            }
            // Sits outside the inner if, so it runs on both the installed and the not-installed
            // path.
            this.owner.themeState.onLauncherApplied(packageName);
        } else if (packageName.equals("com.actionlauncher.playstore")) {
            // getLaunchIntentForPackage returns null when the package has no launchable activity,
            // so putExtra then throws NullPointerException; the catch absorbs it and
            // onLauncherApplied is skipped.
            intent = this.owner.context.getPackageManager().getLaunchIntentForPackage("com.actionlauncher.playstore");
            try {
                intent.putExtra("apply_icon_pack", this.owner.context.getPackageName());
                // FLAG_ACTIVITY_NEW_TASK is needed when the context is not
                // an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.owner.context.startActivity(intent);
                this.owner.themeState.onLauncherApplied(packageName);
            } catch (ActivityNotFoundException e) {
            } catch (NullPointerException e) {
            }
        } else if (packageName.equals("org.adw.launcher")) {
            // A custom action with no target package: if no installed activity handles it,
            // startActivity throws ActivityNotFoundException, the empty catch swallows it, and
            // onLauncherApplied is not reached. The same holds for the other action-only branches
            // below.
            intent = new Intent("org.adw.launcher.SET_THEME");
            try {
                intent.putExtra("org.adw.launcher.theme.NAME", this.owner.context.getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.owner.context.startActivity(intent);
                this.owner.themeState.onLauncherApplied(packageName);
            } catch (ActivityNotFoundException e) {
            } catch (NullPointerException e) {
            }
        } else if (packageName.equals("com.anddoes.launcher")) {
            intent = new Intent("com.anddoes.launcher.SET_THEME");
            try {
                intent.putExtra("com.anddoes.launcher.THEME_PACKAGE_NAME", this.owner.context.getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.owner.context.startActivity(intent);
                this.owner.themeState.onLauncherApplied(packageName);
            } catch (ActivityNotFoundException e) {
            } catch (NullPointerException e) {
            }
        } else if (packageName.equals("com.dlto.atom.launcher")) {
            intent = new Intent("com.dlto.atom.launcher.intent.action.ACTION_VIEW_THEME_SETTINGS");
            try {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("packageName", this.owner.context.getPackageName());
                this.owner.context.startActivity(intent);
                this.owner.themeState.onLauncherApplied(packageName);
            } catch (ActivityNotFoundException e) {
            } catch (NullPointerException e) {
            }
        } else if (packageName.equals("com.tul.aviate")) {
            intent = new Intent("com.tul.aviate.SET_THEME");
            try {
                intent.putExtra("THEME_PACKAGE", this.owner.context.getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.owner.context.startActivity(intent);
                this.owner.themeState.onLauncherApplied(packageName);
            } catch (ActivityNotFoundException e) {
            } catch (NullPointerException e) {
            }
        } else if (packageName.equals("com.epic.launcher")) {
            // The explicit component opens only a screen inside that launcher, so the toast that
            // follows tells the user to apply the pack by hand; its text is four resource strings
            // joined by single spaces.
            intent = new Intent("android.intent.action.MAIN");
            intent.setComponent(new ComponentName("com.epic.launcher", "com.epic.launcher.s"));
            try {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.owner.context.startActivity(intent);
                Toast.makeText(this.owner.context, this.owner.context.getResources().getString(R.string.epiclauncher) + " " + this.owner.context.getResources().getString(R.string.manualapply) + " " + this.owner.context.getResources().getString(R.string.app_name) + " " + this.owner.context.getResources().getString(R.string.manualapply2), Toast.LENGTH_LONG).show();
                this.owner.themeState.onLauncherApplied(packageName);
            } catch (ActivityNotFoundException e) {
            } catch (NullPointerException e) {
            }
        } else if (packageName.equals("com.gau.go.launcherex")) {
            // Two intents are used: a broadcast carrying type 1 and this package name, and the
            // launcher's own launch intent. setFlags on the launch intent runs before
            // sendBroadcast, so a missing launcher (null launch intent) stops the branch before
            // anything is sent.
            intent = this.owner.context.getPackageManager().getLaunchIntentForPackage("com.gau.go.launcherex");
            Intent themeIntent = new Intent("com.gau.go.launcherex.MyThemes.mythemeaction");
            try {
                themeIntent.putExtra("type", 1);
                themeIntent.putExtra("pkgname", this.owner.context.getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.owner.context.sendBroadcast(themeIntent);
                this.owner.context.startActivity(intent);
                this.owner.themeState.onLauncherApplied(packageName);
            } catch (ActivityNotFoundException e) {
            } catch (NullPointerException e) {
            }
        } else if (packageName.equals("com.mobint.hololauncher")) {
            intent = new Intent("android.intent.action.MAIN");
            intent.setComponent(new ComponentName("com.mobint.hololauncher", "com.mobint.hololauncher.SettingsActivity"));
            try {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.owner.context.startActivity(intent);
                Toast.makeText(this.owner.context, this.owner.context.getResources().getString(R.string.hololauncher) + " " + this.owner.context.getResources().getString(R.string.manualapply) + " " + this.owner.context.getResources().getString(R.string.app_name) + " " + this.owner.context.getResources().getString(R.string.manualapply2), Toast.LENGTH_LONG).show();
                this.owner.themeState.onLauncherApplied(packageName);
            } catch (ActivityNotFoundException e) {
            } catch (NullPointerException e) {
            }
        } else if (packageName.equals("com.mobint.hololauncher.hd")) {
            // Uses the same settings class as the previous branch; only the package part of the
            // ComponentName and the first string of the toast differ.
            intent = new Intent("android.intent.action.MAIN");
            intent.setComponent(new ComponentName("com.mobint.hololauncher.hd", "com.mobint.hololauncher.SettingsActivity"));
            try {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.owner.context.startActivity(intent);
                Toast.makeText(this.owner.context, this.owner.context.getResources().getString(R.string.hololauncherhd) + " " + this.owner.context.getResources().getString(R.string.manualapply) + " " + this.owner.context.getResources().getString(R.string.app_name) + " " + this.owner.context.getResources().getString(R.string.manualapply2), Toast.LENGTH_LONG).show();
                this.owner.themeState.onLauncherApplied(packageName);
            } catch (ActivityNotFoundException e) {
            } catch (NullPointerException e) {
            }
        } else if (packageName.equals("com.bam.android.inspirelauncher")) {
            // Here the flags go on the broadcast intent, and the broadcast goes out before the
            // launch intent is used for the first time.
            intent = this.owner.context.getPackageManager().getLaunchIntentForPackage("com.bam.android.inspirelauncher");
            Intent themeIntent = new Intent("com.bam.android.inspirelauncher.action.ACTION_SET_THEME");
            try {
                themeIntent.putExtra("icon_pack_name", this.owner.context.getPackageName());
                themeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.owner.context.sendBroadcast(themeIntent);
                this.owner.context.startActivity(intent);
                this.owner.themeState.onLauncherApplied(packageName);
            } catch (ActivityNotFoundException e) {
            } catch (NullPointerException e) {
            }
        } else if (packageName.equals("com.kk.launcher")) {
            // Passes both the package name and the app's display name from R.string.app_name.
            intent = new Intent("com.kk.launcher.APPLY_ICON_THEME");
            try {
                intent.putExtra("com.kk.launcher.theme.EXTRA_PKG", this.owner.context.getPackageName());
                intent.putExtra("com.kk.launcher.theme.EXTRA_NAME", this.owner.context.getResources().getString(R.string.app_name));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.owner.context.startActivity(intent);
                this.owner.themeState.onLauncherApplied(packageName);
            } catch (ActivityNotFoundException e) {
            } catch (NullPointerException e) {
            }
        } else if (packageName.equals("com.jiubang.go.mini.launcher")) {
            // Both an action string and an explicit component are set; the component decides which
            // activity starts.
            intent = new Intent("com.jiubang.go.mini.launcher.setting.activity");
            intent.setComponent(new ComponentName("com.jiubang.go.mini.launcher", "com.jiubang.go.mini.launcher.setting.MiniLauncherSettingActivity"));
            try {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.owner.context.startActivity(intent);
                Toast.makeText(this.owner.context, this.owner.context.getResources().getString(R.string.minilauncher) + " " + this.owner.context.getResources().getString(R.string.manualapply) + " " + this.owner.context.getResources().getString(R.string.app_name) + " " + this.owner.context.getResources().getString(R.string.manualapply2), Toast.LENGTH_LONG).show();
                this.owner.themeState.onLauncherApplied(packageName);
            } catch (ActivityNotFoundException e) {
            } catch (NullPointerException e) {
            }
        } else if (packageName.equals("com.gridappsinc.launcher.free")) {
            intent = new Intent("com.gridappsinc.launcher.action.THEME");
            try {
                // Older versions get no broadcast, only a prompt to update
                if (this.owner.context.getPackageManager().getPackageInfo("com.gridappsinc.launcher.free", 0).versionCode >= 12210) {
                    intent.putExtra("iconpkg", this.owner.context.getPackageName());
                    intent.putExtra("launch", true);
                    this.owner.context.sendBroadcast(intent);
                } else {
                    Toast.makeText(this.owner.context, "Please update Nine Launcher to latest version", Toast.LENGTH_SHORT).show();
                }
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this.owner.context, "Please update Nine Launcher to latest version", Toast.LENGTH_SHORT).show();
            } catch (NullPointerException e) {
            } catch (PackageManager.NameNotFoundException e) {
            }
        } else if (packageName.equals("com.teslacoilsw.launcher")) {
            intent = new Intent("com.teslacoilsw.launcher.APPLY_ICON_THEME");
            try {
                // setPackage limits resolution to that one package, so no other app can answer
                // this action; the theme type extra is the fixed string "GO".
                intent.setPackage("com.teslacoilsw.launcher");
                intent.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE", "GO");
                intent.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE", this.owner.context.getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.owner.context.startActivity(intent);
                this.owner.themeState.onLauncherApplied(packageName);
            } catch (ActivityNotFoundException e) {
            } catch (NullPointerException e) {
            }
        } else if (packageName.equals("ginlemon.flowerfree")) {
            // The action's prefix differs from the package string tested above, so resolution
            // relies on the action string alone.
            intent = new Intent("ginlemon.smartlauncher.setGSLTHEME");
            try {
                intent.putExtra("package", this.owner.context.getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.owner.context.startActivity(intent);
                this.owner.themeState.onLauncherApplied(packageName);
            } catch (ActivityNotFoundException e) {
            } catch (NullPointerException e) {
            }
        } else if (packageName.equals("home.solo.launcher.free")) {
            // As in the earlier broadcast-plus-launch branch, setFlags on the launch intent
            // precedes sendBroadcast, so a null launch intent ends the branch before the theme
            // name and package are broadcast.
            intent = this.owner.context.getPackageManager().getLaunchIntentForPackage("home.solo.launcher.free");
            Intent themeIntent = new Intent("home.solo.launcher.free.APPLY_THEME");
            try {
                themeIntent.putExtra("EXTRA_THEMENAME", this.owner.context.getResources().getString(R.string.app_name));
                themeIntent.putExtra("EXTRA_PACKAGENAME", this.owner.context.getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.owner.context.sendBroadcast(themeIntent);
                this.owner.context.startActivity(intent);
                this.owner.themeState.onLauncherApplied(packageName);

            } catch (ActivityNotFoundException e) {
            } catch (NullPointerException e) {
            }
        }
    }
}
