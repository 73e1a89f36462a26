package com.branelor.photoframes.photoframes.dialogs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Turns a drawable into a bitmap.
 */
public class BitmapConverter {

    /**
     * A BitmapDrawable gives its own bitmap. Any other drawable is drawn into a new bitmap of its
     * intrinsic size (at least 1 x 1).
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if ((drawable instanceof BitmapDrawable) && (((BitmapDrawable) drawable).getBitmap() != null)) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
                Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
