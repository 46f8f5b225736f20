/*
 * Checks the folder grid that Images_Activity builds from rows in the registered media provider.
 * Four images in three directories must give three cells; two folders share the name Camera but
 * differ by path, so grouping is by path, not by name. A tap on a cell must start ImageDisplay
 * with that folder's path and name. A second test covers the case with no rows.
 */
package melvivel.mobilecasting.smart.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import melvivel.mobilecasting.smart.tv.appcontent.activity.images.ImageDisplay;
import melvivel.mobilecasting.smart.tv.appcontent.activity.images.Images_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FolderTest extends MediaTest {

    /**
     * Treats the child index as the position, which holds only while every cell is laid out, as
     * with these few rows.
     */
    private static String cell(RecyclerView grid, int position) {
        View cell = grid.getChildAt(position);
        return ((TextView) cell.findViewById(R.id.tv_folder_name)).getText() + " "
                + ((TextView) cell.findViewById(R.id.tv_image_count)).getText();
    }

    @Test
    public void groupsImagesByFolderPathAndOpensTheTappedFolder() {
        insert(IMAGES, "/sdcard/DCIM/Camera/a.jpg", 0);
        insert(IMAGES, "/sdcard/Old/Camera/b.jpg", 0);
        insert(IMAGES, "/sdcard/DCIM/Camera/c.jpg", 0);
        insert(IMAGES, "/sdcard/Pictures/d.jpg", 0);

        Images_Activity screen = start(Images_Activity.class, null);

        assertEquals(3, screen.recyclerView.getChildCount());
        // DCIM/Camera holds a.jpg and c.jpg, giving "Camera 2"; Old/Camera holds only b.jpg,
        // giving "Camera 1" in the next cell.
        assertEquals("Camera 2", cell(screen.recyclerView, 0));
        assertEquals("Camera 1", cell(screen.recyclerView, 1));
        assertEquals("Pictures 1", cell(screen.recyclerView, 2));
        // The cover is c.jpg, the later of the two DCIM images inserted.
        assertEquals("/sdcard/DCIM/Camera/c.jpg", screen.folders.get(0).imagePath);

        screen.recyclerView.getChildAt(1).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageDisplay.class.getName(), opened.getComponent().getClassName());
        // Cell 1 is the Old/Camera folder, passed as its directory path with the trailing slash.
        assertEquals("/sdcard/Old/Camera/", opened.getStringExtra("folderPath"));
        assertEquals("Camera", opened.getStringExtra("folderName"));
    }

    @Test
    public void noImagesSetsNoAdapterAndClosesTheDialog() {
        Images_Activity screen = start(Images_Activity.class, null);

        // With no rows no adapter is set, yet the latest dialog must still be closed.
        assertNull(screen.recyclerView.getAdapter());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
