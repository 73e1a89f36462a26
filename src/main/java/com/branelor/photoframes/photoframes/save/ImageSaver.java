package com.branelor.photoframes.photoframes.save;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.branelor.photoframes.photoframes.Frame.FrameView;
import com.branelor.photoframes.photoframes.MainActivity;
import com.branelor.photoframes.photoframes.R;
import com.branelor.photoframes.photoframes.sticker.Sticker;
import com.branelor.photoframes.photoframes.text.TextOverlay;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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

    /**
     * A new file name in the app's pictures folder for a saved photo.
     */
    public static String buildImagePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = context.getFilesDir();
        dir.mkdirs();
        return new File(dir, "PhotoFrame_" + timeStamp() + ".jpg").getAbsolutePath();
    }

    /**
     * Renders the picture at canvas size times scale and writes it to path: the source (the photo
     * placed by matrix, or for a preview the background stretched over the whole picture), then
     * every frame, sticker and text as the editor shows them. transX and transY move the editor's
     * coordinates (the whole photo area) to the canvas origin. Afterwards the saving screen goes
     * and the button that started the save comes back.
     */
    public void startSaving(MainActivity activity, int canvasWidth, int canvasHeight, Bitmap source,
                            SaveResult result, String path, Matrix matrix, float scale,
                            float transX, float transY, boolean fullSave) {
        int width = Math.max(1, Math.round(canvasWidth * scale));
        int height = Math.max(1, Math.round(canvasHeight * scale));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (fullSave)
            canvas.drawBitmap(source, matrix, paint);
        else
            canvas.drawBitmap(source, null, new Rect(0, 0, width, height), paint);

        // Frames in the order the frame layer stacks them.
        Matrix frameMatrix = new Matrix();
        frameMatrix.setTranslate(transX, transY);
        frameMatrix.postScale(scale, scale);
        ViewGroup frameLayer = activity.findViewById(R.id.frameLayer);
        for (int i = 0; i < frameLayer.getChildCount(); i++) {
            View child = frameLayer.getChildAt(i);
            if (child instanceof FrameView && child.getVisibility() == View.VISIBLE)
                ((FrameView) child).drawFrame(canvas, frameMatrix, scale, transX, transY);
        }
        // Stickers lie under the texts, as on screen.
        for (Sticker sticker : activity.getStickers())
            drawSticker(activity, canvas, sticker, scale, transX, transY);
        for (TextOverlay overlay : activity.getTextOverlays())
            overlay.drawText(canvas, scale, transX, transY);

        boolean written = writeBitmap(bitmap, path);
        bitmap.recycle();
        if (written && fullSave)
            MediaScannerConnection.scanFile(activity, new String[]{path}, null, null);
        Log.d("TAG", "saved " + path + " " + written);

        activity.findViewById(R.id.savingScreen).setVisibility(View.GONE);
        View button = activity.findViewById(fullSave ? R.id.buttonSave : R.id.buttonSaveTemplate);
        if (button != null) button.setEnabled(true);
    }

    /**
     * Draws a sticker's picture as its view shows it: centred in its container, mirrored by the
     * flips, then turned and scaled about the container's centre.
     */
    private static void drawSticker(Context context, Canvas canvas, Sticker sticker, float scale,
                                    float transX, float transY) {
        Bitmap picture;
        if (sticker.getResourceId() >= 0)
            picture = BitmapFactory.decodeResource(context.getResources(), sticker.getResourceId());
        else
            picture = decodeFile(sticker.path, null);
        float imageWidth = sticker.getImageWidth();
        float imageHeight = sticker.getImageHeight();
        if (picture == null || imageWidth == 0 || imageHeight == 0) return;

        // The view shows the picture centred inside the image view, keeping its ratio.
        float fit = Math.min(imageWidth / picture.getWidth(), imageHeight / picture.getHeight());
        Matrix m = new Matrix();
        m.setTranslate(-picture.getWidth() / 2f, -picture.getHeight() / 2f);
        m.postScale(fit * (sticker.isHorizontallyFlipped() ? -1 : 1),
                fit * (sticker.isVerticallyFlipped() ? -1 : 1));
        m.postScale(sticker.getScale(), sticker.getScale());
        m.postRotate(sticker.getRotation());
        float centerX = sticker.getTranslateX() + sticker.getContainer().getWidth() / 2f;
        float centerY = sticker.getTranslateY() + sticker.getContainer().getHeight() / 2f;
        m.postTranslate(centerX + transX, centerY + transY);
        m.postScale(scale, scale);
        canvas.drawBitmap(picture, m, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
    }

    private static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException ex) {
            return null;
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Writes the bitmap as PNG when the path ends in .png, as JPEG otherwise.
     */
    private static boolean writeBitmap(Bitmap bitmap, String path) {
        boolean png = path.toLowerCase(Locale.US).endsWith(".png");
        OutputStream out = null;
        try {
            new File(path).getParentFile().mkdirs();
            out = new FileOutputStream(path);
            return bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException ex) {
            Log.e("TAG", "cannot write " + path, ex);
            return false;
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Decodes the photo at path no larger than the view's size times scale, keeping its ratio.
     * Returns null when it cannot be read.
     */
    public static Bitmap loadScaledBitmap(Context context, String path, ImageView imageView, float scale) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;

        int maxWidth = Math.round(imageView.getWidth() * scale);
        int maxHeight = Math.round(imageView.getHeight() * scale);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        if (maxWidth > 0 && maxHeight > 0) {
            while (options.outWidth / (options.inSampleSize * 2) >= maxWidth
                    && options.outHeight / (options.inSampleSize * 2) >= maxHeight)
                options.inSampleSize *= 2;
        }
        Bitmap bitmap = decodeFile(path, options);
        if (bitmap == null || maxWidth <= 0 || maxHeight <= 0) return bitmap;
        float fit = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (fit >= 1) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * fit)),
                Math.max(1, Math.round(bitmap.getHeight() * fit)), true);
    }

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
