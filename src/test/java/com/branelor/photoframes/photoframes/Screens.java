package com.branelor.photoframes.photoframes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * What the editor's tests share: photos to open, the Intent that opens them, fingers on views and
 * the screen, and pictures of views.
 */
final class Screens {

    private Screens() {
    }

    /**
     * A PNG in the app's files dir: the top half in one colour, the bottom half in another.
     */
    static File photo(String name, int width, int height, int top, int bottom) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(bottom);
        Paint paint = new Paint();
        paint.setColor(top);
        new Canvas(bitmap).drawRect(0, 0, width, height / 2, paint);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The text input. On a device it keeps the focus that showEditor gives it; Robolectric's
     * activity reports its own focus field, so this hands it the focused view.
     */
    static EditText input(Activity activity) {
        shadowOf(activity).setCurrentFocus(activity.getWindow().getCurrentFocus());
        return activity.findViewById(R.id.inputText);
    }

    /**
     * The Intent with which FirstActivity opens the editor on a photo.
     */
    static Intent editor(Uri uri, File photo, int mode) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setData(uri)
                .putExtra(Constants.EXTRA_MODE, mode)
                .putExtra(Constants.EXTRA_PHOTO_PATH, photo.getPath());
    }

    /**
     * One event of as many fingers as xy holds pairs, at those points of the view.
     */
    static void touch(View view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static int[] centreOnScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new int[]{at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2};
    }

    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
