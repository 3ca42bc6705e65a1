package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.net.URLConnection;

/**
 * Stand-in for the Android MediaStore index, which Robolectric (the host here) lacks. Each query
 * of MediaStore.Files is answered from the files present under the device's external storage, with
 * the _data, _size and mime_type columns, applying the query's projection, selection, arguments
 * and order. The app does not declare it: the start and the tests register it under MediaStore's
 * authority, where a device has its own.
 */
public class MediaStoreProvider extends ContentProvider {

    private static final String FILES = "files";
    private SQLiteDatabase index;

    @Override
    public boolean onCreate() {
        index = SQLiteDatabase.create(null);
        index.execSQL("CREATE TABLE " + FILES + " (" + MediaStore.Files.FileColumns.DATA + " TEXT, "
                + MediaStore.Files.FileColumns.SIZE + " INTEGER, "
                + MediaStore.Files.FileColumns.MIME_TYPE + " TEXT)");
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        index.delete(FILES, null, null);
        scan(Environment.getExternalStorageDirectory());
        Cursor cursor = index.query(FILES, projection, selection, selectionArgs, null, null, sortOrder);
        // Filled now, before the next query empties the table.
        cursor.getCount();
        return cursor;
    }

    private void scan(File directory) {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file);
            } else {
                ContentValues row = new ContentValues();
                row.put(MediaStore.Files.FileColumns.DATA, file.getPath());
                row.put(MediaStore.Files.FileColumns.SIZE, file.length());
                row.put(MediaStore.Files.FileColumns.MIME_TYPE, URLConnection.guessContentTypeFromName(file.getName()));
                index.insert(FILES, null, row);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
