package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Stand-in for the device's media provider (authority "media"), which Robolectric lacks: an
 * in-memory SQLite database with one table for images and one for video, chosen from the uri's
 * path (content://media/external/images/media or .../video/media). Tests and runs register it
 * with Robolectric.setupContentProvider(MediaProvider.class, "media") and insert their own rows.
 */
public class MediaProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String table : new String[]{"images", "video"}) {
            db.execSQL("CREATE TABLE " + table + " (" + MediaStore.MediaColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + MediaStore.MediaColumns.DATA + " TEXT, " + MediaStore.MediaColumns.DISPLAY_NAME + " TEXT, "
                    + MediaStore.MediaColumns.SIZE + " INTEGER, " + MediaStore.MediaColumns.BUCKET_DISPLAY_NAME + " TEXT, "
                    + MediaStore.MediaColumns.BUCKET_ID + " TEXT, " + MediaStore.MediaColumns.DATE_TAKEN + " INTEGER)");
        }
        return true;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    /** Fills the file name, folder name and folder id from the _data path, as the device does. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        File file = new File(values.getAsString(MediaStore.MediaColumns.DATA));
        File folder = file.getParentFile();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, folder.getName());
        row.put(MediaStore.MediaColumns.BUCKET_ID, folder.getPath().toLowerCase().hashCode());
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, row));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * Always null here, unlike the real provider, which returns the MIME type for media uris.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Delete and update throw here, while the real provider changes rows.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void shutdown() {
        db.close();
    }
}
