/*
 * Checks back-press handling on three screens under Robolectric. AdConfig.instance is a static
 * singleton that persists across tests, so resetAd clears adOnBack after each one and test order
 * does not matter. The first test presses back with the ad flag on and then off. The second checks
 * that ImageDisplay pops a fragment back stack entry before a later back press finishes it.
 */
package melvivel.mobilecasting.smart.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import melvivel.mobilecasting.smart.tv.adservice.service.AdConfig;
import melvivel.mobilecasting.smart.tv.appcontent.activity.StereopticonVideoListActivity;
import melvivel.mobilecasting.smart.tv.appcontent.activity.images.ImageDisplay;
import melvivel.mobilecasting.smart.tv.appcontent.activity.images.Images_Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackTest extends MediaTest {

    @After
    public void resetAd() {
        // Without this reset, a true flag would leak into later tests in the same run.
        AdConfig.instance.adOnBack = false;
    }

    @Test
    public void backClosesTheScreenWithAndWithoutTheAd() {
        AdConfig.instance.adOnBack = true;
        Images_Activity folders = start(Images_Activity.class, null);
        // Both flag values must end in finish, so the ad path may not swallow the back press.
        folders.onBackPressed();
        assertTrue(folders.isFinishing());

        AdConfig.instance.adOnBack = false;
        StereopticonVideoListActivity videos = start(StereopticonVideoListActivity.class, null);
        videos.onBackPressed();
        assertTrue(videos.isFinishing());
    }

    @Test
    public void imageDisplayPopsItsBackStackBeforeClosing() {
        ImageDisplay screen = start(ImageDisplay.class, null);
        // An empty Fragment added with addToBackStack gives the back stack exactly one entry to
        // pop.
        screen.getSupportFragmentManager().beginTransaction().add(new Fragment(), "shown").addToBackStack(null).commit();
        // Runs the commit now, so the entry exists before the first back press.
        screen.getSupportFragmentManager().executePendingTransactions();

        screen.onBackPressed();
        // Lets any pop queued on the main looper run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        assertEquals(0, screen.getSupportFragmentManager().getBackStackEntryCount());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
