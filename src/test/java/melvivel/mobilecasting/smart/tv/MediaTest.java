/*
 * Base for the screen tests. Before each test it registers MediaProvider under the media authority
 * and makes each AsyncTask run on the calling thread, so a screen's loading finishes inside start.
 * insert writes one row with a path and a date taken. start takes an activity through its full
 * setup lifecycle and drains the main looper.
 */
package melvivel.mobilecasting.smart.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.android.providers.media.MediaProvider;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Registers the media stand-in, runs each AsyncTask inside execute() and starts screens. */
public abstract class MediaTest {
    public static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static final Uri VIDEOS = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    @Before
    public void setUpMedia() {
        // A new provider is set up before each test, so each test sees only the rows it inserts.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Runnable::run executes each task body synchronously on the caller's thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static void insert(Uri uri, String path, long dateTaken) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.DATE_TAKEN, dateTaken);
        RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values);
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start, resume and visible; a null intent is
        // accepted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling lets posted work such as layout finish before assertions run.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
