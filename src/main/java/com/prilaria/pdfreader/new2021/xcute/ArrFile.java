/*
 * Finds PDF files through the MediaStore files table, turns each row into a PDFEntity, and also
 * renames a PDF on disk and reads a name from a content Uri. getPDFFiles builds the query and
 * queryFiles runs it and fills the entities, while getPDFByName reruns that whole scan for each
 * lookup. renameFile reports its outcome with toasts and through the File it returns.
 */
package com.prilaria.pdfreader.new2021.xcute;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.widget.Toast;

import com.prilaria.pdfreader.new2021.R;
import com.prilaria.pdfreader.new2021.dao.PDFEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ArrFile {
    public static ArrayList<PDFEntity> getPDFFiles(Context context) {
        ArrayList<PDFEntity> pdfList = new ArrayList<>();
        // A null context gives an empty list rather than a query.
        if (context == null) {
            return pdfList;
        }

        Uri fileUri = MediaStore.Files.getContentUri("external");
        String[] projection = {
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.MIME_TYPE
        };
        // SQLite LIKE ignores ASCII case by default, so paths ending in ".PDF" match as well.
        String selection = MediaStore.Files.FileColumns.DATA + " LIKE '%.pdf'";
        pdfList.addAll(queryFiles(fileUri, projection, selection, context));
        return pdfList;
    }

    private static ArrayList<PDFEntity> queryFiles(Uri fileUri, String[] projection, String selection, Context context) {
        ArrayList<PDFEntity> pdfList = new ArrayList<>();
        // The indexes 0 and 1 read below follow the projection order DATA, SIZE.
        Cursor cursor = context.getContentResolver().query(fileUri, projection, selection, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                PDFEntity pdfEntity = new PDFEntity();
                pdfEntity.setPath(cursor.getString(0));
                // Example: "/sdcard/Docs/report.pdf" gives title "report.pdf", and dropping the
                // last four characters gives the name "report".
                String title = pdfEntity.getPath().substring(pdfEntity.getPath().lastIndexOf("/") + 1);
                pdfEntity.setName(title.substring(0, title.length() - 4));
                pdfEntity.setSize(cursor.getLong(1));
                File file = new File(pdfEntity.getPath());
                // The date comes from the file itself rather than from MediaStore, and rows whose
                // path is not an existing regular file are skipped.
                pdfEntity.setDate(file.lastModified());
                if (file.isFile()) {
                    pdfList.add(pdfEntity);
                }
            }
            cursor.close();
        }
        return pdfList;
    }

    public static File renameFile(Context context, File file, String newName) {
        // The ".pdf" suffix is appended and the parent directory is kept, so newName "a" becomes
        // parent + "/a.pdf".
        File newFile = new File(file.getParent() + "/" + newName + ".pdf");
        // If the target already exists, nothing is renamed and the original File is returned, so
        // callers detect success by comparing the returned File.
        if (newFile.exists()) {
            Toast.makeText(context, context.getString(R.string.file_exists), Toast.LENGTH_SHORT).show();
            return file;
        }
        if (file.renameTo(newFile)) {
            Toast.makeText(context, context.getString(R.string.rename_file_success), Toast.LENGTH_SHORT).show();
            return newFile;
        }
        Toast.makeText(context, context.getString(R.string.rename_file_fail), Toast.LENGTH_SHORT).show();
        return file;
    }

    /**
     * Returns the first entry whose extension-less name equals filename exactly, or null if none
     * matches.
     */
    public static PDFEntity getPDFByName(Context context,String filename) {
        List<PDFEntity> pdfList = getPDFFiles(context);
        for (PDFEntity pdf : pdfList) {
            if (pdf.getName()!=null && pdf.getName().equals(filename)) {
                return pdf;
            }
        }
        return null;
    }

    public static String getNameFile(Context context, Uri uri) {
        String filename = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // DISPLAY_NAME is read from the first row only.
                filename = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
            }
            cursor.close();
            // Drops the last four characters, so "notes.pdf" becomes "notes".
            filename = filename.substring(0, filename.length() - 4);
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            filename = null;
        } catch (Throwable e) {
            cursor.close();
            throw e;
        }
        return filename;
    }

}
