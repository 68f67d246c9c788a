/*
 * Builds the start screen: one list row per entry of LauncherUtils.launcherPackages, paired by
 * index with LauncherUtils.launcherIcons, shown through a SimpleAdapter over maps. Every row
 * shares one ThemeApplyClickListener and carries its own index as a tag. ThemeState is created
 * before the rows.
 */
package app.selravio.iconpack;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import app.selravio.iconpack.launcher.LauncherUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start screen: lists the launchers of LauncherUtils.launcherPackages. A tap on a row hands
 * this icon pack to that launcher through ThemeApplyClickListener.
 */
public class IconPackActivity extends Activity {
    /**
     * One map per launcher, keyed "pkgName" and "icon". These keys must match the from-array given
     * to the SimpleAdapter, or the row stays blank.
     */
    final List<Map<String, Object>> launcherList = new ArrayList<>();
    Context context;
    ThemeState themeState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        themeState = new ThemeState(this);
        // Reads both arrays with the same index, so launcherIcons must be at least as long as
        // launcherPackages.
        for (int i = 0; i < LauncherUtils.launcherPackages.length; i++) {
            Map<String, Object> launcher = new HashMap<>();
            launcher.put("pkgName", LauncherUtils.launcherPackages[i]);
            launcher.put("icon", LauncherUtils.launcherIcons[i]);
            launcherList.add(launcher);
        }
        final ThemeApplyClickListener listener = new ThemeApplyClickListener(this);
        ListView list = new ListView(this);
        list.setAdapter(new SimpleAdapter(this, launcherList, android.R.layout.activity_list_item,
                new String[] {"icon", "pkgName"}, new int[] {android.R.id.icon, android.R.id.text1}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The adapter may pass a recycled convertView, so the tag and listener are set
                // again on every call, not only when a row is first inflated.
                View row = super.getView(position, convertView, parent);
                // The position is boxed as an Integer; the tests compare it with assertEquals(i,
                // row.getTag()).
                row.setTag(position);
                row.setOnClickListener(listener);
                return row;
            }
        });
        setContentView(list);
    }
}
