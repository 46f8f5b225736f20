/*
 * Checks that ImageDisplay lists only the images under the folder path it is given. The open
 * helper starts Images_Activity, calls its onFolderClick as a tap would, takes the intent that was
 * started and launches ImageDisplay with it, so the extras follow the real route. Results must
 * come in reverse insert order. The loader view must be gone once loading ends, even when nothing
 * matches.
 */
package melvivel.mobilecasting.smart.tv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.List;
import java.util.stream.Collectors;

import melvivel.mobilecasting.smart.tv.appcontent.activity.images.ImageDisplay;
import melvivel.mobilecasting.smart.tv.appcontent.activity.images.Images_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageDisplayTest extends MediaTest {

    /** Opens the folder through Images_Activity, as a tap on its cell does. */
    private static ImageDisplay open(String folderPath, String folderName) {
        Images_Activity folders = start(Images_Activity.class, null);
        // Called directly, so the test needs no laid-out cell to tap.
        folders.onFolderClick(folderPath, folderName);
        Intent intent = shadowOf(folders).getNextStartedActivity();
        return start(ImageDisplay.class, intent);
    }

    @Test
    public void showsJustTheFolderImagesLastFirst() {
        insert(IMAGES, "/sdcard/DCIM/Camera/a.jpg", 0);
        insert(IMAGES, "/sdcard/Pictures/x.jpg", 0);
        insert(IMAGES, "/sdcard/DCIM/Camera/b.jpg", 0);

        ImageDisplay screen = open("/sdcard/DCIM/Camera/", "Camera");

        // Expected order is b.jpg then a.jpg, the later insert first, with x.jpg from another
        // folder left out.
        assertEquals(List.of("/sdcard/DCIM/Camera/b.jpg", "/sdcard/DCIM/Camera/a.jpg"), screen.images.stream().map(image -> image.path).collect(Collectors.toList()));
        assertEquals(2, screen.recyclerView.getChildCount());
        assertEquals(View.GONE, screen.loader.getVisibility());
    }

    @Test
    public void noMatchGivesAnEmptyGrid() {
        insert(IMAGES, "/sdcard/Pictures/x.jpg", 0);

        ImageDisplay screen = open("/sdcard/DCIM/Camera/", "Camera");

        // The adapter is set even when empty, unlike on the folder screen.
        assertEquals(0, screen.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.loader.getVisibility());
    }
}
