/*
 * Static helpers for the file screens: checking and requesting storage permission, turning byte
 * counts and millisecond timestamps into display text, and rendering a small first-page PDF
 * thumbnail through MuPDF. requestPermission asks only when checkPermission reports nothing
 * granted. It uses request code ID_PERMISSIONS_REQUEST so an activity's permission-result callback
 * can match the reply.
 */
package com.prilaria.pdfreader.new2021.contant;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.artifex.mupdfdemo.MuPDFThumb;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {


    public static int ID_PERMISSIONS_REQUEST = 1000;
    private static String[] listPermission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void requestPermission(Activity activity) {
        if (!checkPermission(activity)) {
            ActivityCompat.requestPermissions(activity,
                    listPermission,
                    ID_PERMISSIONS_REQUEST
            );
        }
    }

    /**
     * True when at least one of the two storage permissions is granted.
     */
    public static boolean checkPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Picks the first unit whose value is under 1024. For example, 500 gives "500 bytes", 1536
     * gives 1536/1024 = 1.5, printed as "1.50 KB", and 3221225472 gives 3.0, printed as "3.00
     * GBs". Negative sizes fall into the bytes case.
     */
    public static String getSizeString(long size) {
        double file_size = size;
        double file_kb_size = file_size / 1024;
        double file_mb_size = file_kb_size / 1024;
        double file_gb_size = file_mb_size / 1024;
        String returningSize = "";

        if (file_size < 1024) {
            returningSize = size + " bytes";
        } else if (file_kb_size < 1024) {
            // setScale(2) keeps two decimals even for whole values, so 2048 bytes prints as "2.00
            // KB".
            returningSize = new BigDecimal(file_kb_size).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + " KB";
        } else if (file_mb_size < 1024) {
            returningSize = new BigDecimal(file_mb_size).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + " MB";
        } else {
            returningSize = new BigDecimal(file_gb_size).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + " GBs";
        }

        return returningSize;
    }

    /**
     * The timestamp is in milliseconds, as File.lastModified gives it. The date uses the device's
     * default time zone, so 86400000 gives 02/01/1970 in UTC.
     */
    public static String dateFormat(long timestamp){
        Date time=new Date(timestamp);
        // Creating a new formatter per call avoids sharing a SimpleDateFormat, which is not
        // thread-safe.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        return formatter.format(time);
    }

    /**
     * Renders the first page into a 128 by 128 bitmap. Any exception while opening or rendering is
     * printed and null is returned, so callers must handle null.
     */
    public static Bitmap getAvatarPDF(Context context, String path){
        try {
            MuPDFThumb core = new MuPDFThumb(context, path);
            return core.thumbOfFirstPage(128, 128);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
