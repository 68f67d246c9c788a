/*
 * Starts the app through its manifest launch intent and checks the title and the 17 launcher rows,
 * each with its index tag and package name.
 */
package app.selravio.iconpack;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.selravio.iconpack.launcher.LauncherUtils;
import app.selravio.iconpack.yellow.icon.pcak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IconPackActivityTest {

    @Test
    public void listsTheLaunchersInOrderEachTaggedWithItsPosition() throws Exception {
        Activity activity = StartApp.start();
        // The action bar title must equal app_name from the pack's own R class, which lives in a
        // package other than this test's.
        assertEquals(activity.getString(R.string.app_name), activity.getActionBar().getTitle().toString());
        ListView list = StartApp.list(activity);
        // 17 is the expected length of LauncherUtils.launcherPackages, so adding or removing a
        // launcher means changing both this count and the loop bound.
        assertEquals(17, list.getAdapter().getCount());
        for (int i = 0; i < 17; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(i, row.getTag());
            assertEquals(LauncherUtils.launcherPackages[i], ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        }
    }
}
