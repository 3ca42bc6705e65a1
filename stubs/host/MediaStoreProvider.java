package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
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
 * and order through an in-memory SQLite table. The app does not declare it: the start and the tests register it under MediaStore's
 * authority, where a device has its own.
 */
public class MediaStoreProvider extends ContentProvider {

    private static final String FILES = "files";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase index = SQLiteDatabase.create(null);
        index.execSQL("CREATE TABLE " + FILES + " (" + MediaStore.Files.FileColumns.DATA + " TEXT, "
                + MediaStore.Files.FileColumns.SIZE + " INTEGER, "
                + MediaStore.Files.FileColumns.MIME_TYPE + " TEXT)");
        scan(index, Environment.getExternalStorageDirectory());
        // Each query gets its own index, which goes when the caller closes the cursor.
        return new CursorWrapper(index.query(FILES, projection, selection, selectionArgs, null, null, sortOrder)) {
            @Override
            public void close() {
                super.close();
                index.close();
            }
        };
    }

    private void scan(SQLiteDatabase index, File directory) {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scan(index, file);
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
