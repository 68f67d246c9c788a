/*
 * Static helpers behind the launcher list and store links: two parallel arrays pair each supported
 * launcher package string with the icon drawable at the same index. The methods build store and
 * launch intents, query the package manager, keep one flag in the "iconpack" preferences file, and
 * pick a cover-image URL by screen width. getCoverUrl relies on getScreenWidth, which reads the
 * default display through the window service.
 */
package app.selravio.iconpack.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import app.selravio.iconpack.IconPackApp;
import app.selravio.iconpack.yellow.icon.pcak.R;

public class LauncherUtils {
	/**
	 * Entry i pairs with launcherIcons[i]; both arrays hold 17 entries, so a new launcher must be
	 * inserted at the same position in both.
	 */
	public static final String[] launcherPackages = { "app.selravio.launcher","com.actionlauncher.playstore","org.adw.launcher",
			"com.anddoes.launcher", "com.dlto.atom.launcher",
			"com.tul.aviate","com.epic.launcher","com.gau.go.launcherex",
			"com.mobint.hololauncher","com.mobint.hololauncher.hd","com.bam.android.inspirelauncher",
			"com.kk.launcher","com.jiubang.go.mini.launcher","com.gridappsinc.launcher.free",
			"com.teslacoilsw.launcher","ginlemon.flowerfree","home.solo.launcher.free",

    };

    public static final int[] launcherIcons = {R.drawable.cobo_icon,R.drawable.action_icon, R.drawable.adw_icon, R.drawable.apex_icon
            ,R.drawable.atom_icon, R.drawable.aviate_icon, R.drawable.epic_icon, R.drawable.go_icon, R.drawable.holo_icon
            ,R.drawable.holo_hd_icon, R.drawable.inspire_icon,
            R.drawable.kk_icon, R.drawable.mini_icon, R.drawable.nine_icon, R.drawable.nova_icon
            ,R.drawable.smart_icon, R.drawable.solo_icon};
	
	private static int counter = 0;

	public static Intent marketIntent(String pkg, String refferal) {
		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		marketIntent.setPackage("com.android.vending");
		if (TextUtils.isEmpty(refferal)) {
			marketIntent.setData(Uri.parse("market://details?id=" + pkg));
		} else {
			marketIntent.setData(Uri.parse("market://details?id=" + pkg + "&referrer=utm_source%3D" + refferal));
		}
		return marketIntent;
	}
	
	
	/**
	 * Only widths of exactly 480, 720 or 1080 pixels get their own folder; any other width, such
	 * as 800 or 1440, falls back to w540.
	 */
	public static String getCoverUrl(){
		String url = Config.BASE_URL + "iconpack/cover/";
        int w = LauncherUtils.getScreenWidth(IconPackApp.getInstance());
		if(w == 480){
			url = Config.BASE_URL + "iconpack/cover/w480/";
		}else if(w == 720){
			url = Config.BASE_URL + "iconpack/cover/w720/";
		}else if(w == 1080){
			url = Config.BASE_URL + "iconpack/cover/w1080/";
		}else{
			url = Config.BASE_URL + "iconpack/cover/w540/";
		}
		return url;
	}
	
	public static void openPlayStore(Context context){
		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// No target package is set, so any app that handles market URIs may open it; any exception
		// from startActivity is turned into a short toast.
		marketIntent.setData(Uri.parse("market://details?id=" + "app.selravio.launcher" +  "&referrer=utm_source%3Dcoboiconpack"));
	
		try {
			context.startActivity(marketIntent);
		}catch (Exception e){
			Toast.makeText(context.getApplicationContext(), context.getString(R.string.no_gp),Toast.LENGTH_SHORT).show();
		}
	}
	
	
	public static void launchCoboLauncher(Context context, String launcherpackage) { 		
		Intent actionIntent = new Intent("app.selravio.launcher.action.MAIN");
		actionIntent.putExtra("iconpack", context.getPackageName());
		actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// An empty or null value leaves the intent implicit, so any app declaring the action
			// can resolve it.
			if (!TextUtils.isEmpty(launcherpackage)) {
				actionIntent.setPackage(launcherpackage);
			}		
			try {
				// Failures are only printed, so callers get no signal that the launch failed.
				context.startActivity(actionIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	public static String getAppVersionName(Context context) {
		PackageManager pm = context.getPackageManager();
		PackageInfo pInfo = null;

		try {
			// On NameNotFoundException pInfo stays null and the method returns null.
			pInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		String currentVersion = null;
		
		if (pInfo != null) {
			currentVersion = pInfo.versionName;
		}
		
		return currentVersion;
	}
	
	
	public static boolean isPackageInstalled(Context context, String pkg) {
		boolean install = false;
		try {
			// Any exception, not only NameNotFoundException, is mapped to false.
			if (null != context.getPackageManager().getPackageInfo(pkg, 0))
				install = true;
			else
				install = false;
		} catch (Exception e) {
			install = false;
		}
		return install;
	}
	
	public static String getAppLabel(Context context, String pkg) {
		PackageManager pm = context.getPackageManager();
		String label = null;
		try {
			ApplicationInfo ai = pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA);
			// Returns null when the package is not found.
			label = pm.getApplicationLabel(ai).toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return label;
	}

	public static boolean isLauncherInstalled(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"iconpack", Context.MODE_PRIVATE);
		// Returns false until setLauncherInstalled has run; that method uses commit, which writes
		// synchronously, so a read right afterwards sees true.
		return preferences.getBoolean("isLauncherInstalled", false);		
	}
	
	public static void setLauncherInstalled(Context context){
		SharedPreferences preferences = context.getSharedPreferences("iconpack", Context.MODE_PRIVATE);
		preferences.edit().putBoolean("isLauncherInstalled", true).commit();
	}
	
	public static int getScreenWidth(Context context) {
	    // Width of the default display in pixels; this is the value getCoverUrl compares against
	    // 480, 720 and 1080.
	    return getDefaultDisplay(context).getWidth();
	}
	
	public static Display getDefaultDisplay(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display;
    }
	
}
