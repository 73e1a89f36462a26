package com.branelor.photoframes.photoframes.save;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the finished picture out, and gives the photo picker its file helpers.
 */
public class ImageSaver {

    //----------------------------------------------------------------------------------------------
    //                                  SAVING
    //----------------------------------------------------------------------------------------------

    // The save members used by PhotoCanvas (startSaving, buildImagePath, loadScaledBitmap) go here.

    //----------------------------------------------------------------------------------------------
    //                          FILE HELPERS FOR THE PHOTO PICKER
    //----------------------------------------------------------------------------------------------

    /**
     * The file system path behind a file or media Uri, or null when the provider does not tell
     * one.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();

        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (column >= 0) path = cursor.getString(column);
            }
        } catch (Exception ex) {
            // Providers without a data column have no path to give.
            path = null;
        } finally {
            if (cursor != null) cursor.close();
        }
        return path;
    }

    /**
     * A new empty JPEG file in the app's pictures folder, for the camera to write into.
     */
    public static File createImageFile(Context context) throws IOException {
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile("JPEG_" + timeStamp() + "_", ".jpg", storageDir);
    }

    /**
     * A new entry in the shared pictures collection (API 29 and up), for the camera to write into.
     */
    public static Uri insertMediaUri(Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "JPEG_" + timeStamp() + ".jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static String timeStamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }
}
