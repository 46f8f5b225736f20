/*
 * Queries the package manager for this app's MAIN/LAUNCHER activities, expecting exactly two, and
 * starts each one with the launcher intent. With one image and one video inserted, the first
 * content child of each launched screen must be a RecyclerView showing a single cell.
 */
package melvivel.mobilecasting.smart.tv;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does: each MAIN/LAUNCHER entry of the manifest. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends MediaTest {

    @Test
    public void startsEachLauncherScreenWithItsGridFilled() throws Exception {
        insert(IMAGES, "/sdcard/DCIM/Camera/a.jpg", 1);
        insert(VIDEOS, "/sdcard/Movies/v.mp4", 1);
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> entries = app.getPackageManager().queryIntentActivities(launcher, 0);

        assertEquals(2, entries.size());
        for (ResolveInfo entry : entries) {
            // Loads the manifest's class name and narrows it to Activity so start accepts it.
            Activity screen = start(Class.forName(entry.activityInfo.name).asSubclass(Activity.class), launcher);
            // Expects the grid to be the root child of the content view; any other root type makes
            // this cast throw.
            RecyclerView grid = (RecyclerView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            // Printed only for the test log.
            System.out.println("Started " + entry.activityInfo.name + ": " + grid.getChildCount() + " cell(s)");
            assertEquals(1, grid.getChildCount());
        }
    }
}
