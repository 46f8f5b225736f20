/*
 * Checks the video screen. Rows from the media provider must appear newest date-taken first in a
 * two-column grid, and the dialog must be closed once loading ends. With no rows the adapter still
 * exists, with zero items.
 */
package melvivel.mobilecasting.smart.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;
import java.util.stream.Collectors;

import melvivel.mobilecasting.smart.tv.appcontent.activity.StereopticonVideoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest extends MediaTest {

    @Test
    public void listsVideosNewestFirstInTwoColumns() {
        insert(VIDEOS, "/sdcard/Movies/middle.mp4", 2000);
        insert(VIDEOS, "/sdcard/Movies/oldest.mp4", 1000);
        // Inserted out of order so the expected list proves a sort by date taken: 3000, then 2000,
        // then 1000.
        insert(VIDEOS, "/sdcard/DCIM/newest.mp4", 3000);

        StereopticonVideoListActivity screen = start(StereopticonVideoListActivity.class, null);

        assertEquals(3, screen.recyclerView.getChildCount());
        // Two columns come from the GridLayoutManager's span count.
        assertEquals(2, ((GridLayoutManager) screen.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(List.of("/sdcard/DCIM/newest.mp4", "/sdcard/Movies/middle.mp4", "/sdcard/Movies/oldest.mp4"), screen.videos.stream().map(video -> video.path).collect(Collectors.toList()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noVideosGivesAnEmptyGridAndClosesTheDialog() {
        StereopticonVideoListActivity screen = start(StereopticonVideoListActivity.class, null);

        // Unlike on the folder screen, an adapter is set even with zero items.
        assertEquals(0, screen.recyclerView.getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
