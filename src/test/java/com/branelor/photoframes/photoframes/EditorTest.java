/*
 * Robolectric tests that run MainActivity in image mode through its real views, with native
 * graphics so drawn pixels can be read back. Each test writes a photo file with Screens.photo and
 * starts the activity through open, which waits for the photo to load off the main thread. The
 * tests then press buttons through click or send touches, and check the property rows, the canvas
 * bars read by bars, the shown bitmap and the dialogs. The helpers idle the main looper after each
 * action so that work queued there has run before the next assertion.
 */
package com.branelor.photoframes.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.branelor.photoframes.photoframes.Screens.draw;
import static com.branelor.photoframes.photoframes.Screens.editor;
import static com.branelor.photoframes.photoframes.Screens.input;
import static com.branelor.photoframes.photoframes.Screens.photo;
import static com.branelor.photoframes.photoframes.Screens.touch;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The editor from MainActivity's start, as FirstActivity opens it on a picked photo: the photo
 * menu (change, rotate, canvas ratios, touch zoom and pan), the property rows and Back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /**
     * Starts the editor with an Intent like FirstActivity's and waits until the photo is shown.
     */
    private static MainActivity open(Uri uri, File file) throws Exception {
        // setup() runs create, start and resume, and visible() shows the window so the views are
        // measured and laid out. canvasIsLandscape and the size checks need real widths, not
        // zeros.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                editor(uri, file, Constants.MODE_IMAGE)).setup().visible().get();
        // Runs what the start queued before polling; null as the old drawable means any non-null
        // drawable ends the wait.
        ShadowLooper.idleMainLooper();
        awaitPhoto(activity, null);
        return activity;
    }

    private static MainActivity open(File file) throws Exception {
        // A file Uri and the file's path name the same photo, so whichever route the editor loads
        // from, it finds it.
        return open(Uri.fromFile(file), file);
    }

    /**
     * Photos load on Picasso's threads, whose batching waits on the clock of the main looper. A
     * new load first clears the view, so this waits for a drawable other than the old one.
     */
    private static Drawable awaitPhoto(Activity activity, Drawable old) throws Exception {
        ImageView photo = activity.findViewById(R.id.photoContainer);
        // At most 300 rounds, each sleeping 10 ms of real time for the loader threads and then
        // advancing the looper clock by 100 ms. That bounds the wait at about 3 s. On timeout it
        // returns whatever is shown without failing, and the caller's assertions catch it.
        for (int i = 0; i < 300 && (photo.getDrawable() == old || photo.getDrawable() == null); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // A last 300 ms idle lets work queued after the drawable was set run before the caller
        // asserts.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return photo.getDrawable();
    }

    private static Bitmap shownBitmap(Activity activity) {
        // A null drawable makes this throw a NullPointerException. The broken-file test's
        // assertNull therefore needs a BitmapDrawable whose bitmap is null.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.photoContainer)).getDrawable()).getBitmap();
    }

    private static boolean rowHas(Activity activity, int rowId, int viewId) {
        // Searches only inside the given row, so the same id sitting in another row does not
        // count.
        return ((ViewGroup) activity.findViewById(rowId)).findViewById(viewId) != null;
    }

    private static void click(Activity activity, int id) {
        // performClick runs the listener at once; the idle that follows runs anything the listener
        // queued on the main looper.
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The grey bars that applyRatio puts around the canvas: {left bar width, top bar height}.
     */
    private static int[] bars(Activity activity) {
        ViewGroup borders = activity.findViewById(R.id.canvasBorders);
        // Reads layout params, not measured sizes, so the values are right straight after a ratio
        // click without waiting for a layout pass. Child 0 gives the left bar and child 2 the top
        // bar.
        return new int[]{borders.getChildAt(0).getLayoutParams().width, borders.getChildAt(2).getLayoutParams().height};
    }

    private static boolean canvasIsLandscape(Activity activity) {
        View canvasLayout = activity.findViewById(R.id.canvasLayout);
        // Compares the inner canvas once both side bars and both top and bottom bars are taken
        // off. For example, a 320x228 canvas with bars {0, 34} leaves 320 wide against 228 - 68 =
        // 160 high, which is landscape.
        return canvasLayout.getWidth() - 2 * bars(activity)[0] > canvasLayout.getHeight() - 2 * bars(activity)[1];
    }

    // Jobs

    @Test
    public void editorOpensOnThePickedPhotoWithTheMainMenuAndTheBaseFrame() throws Exception {
        // A plain blue 60x80 photo, so any pixel of the photo shown must read blue.
        MainActivity activity = open(photo("open.png", 60, 80, Color.BLUE, Color.BLUE));

        View canvasLayout = activity.findViewById(R.id.canvasLayout);
        Bitmap screen = draw(canvasLayout);
        assertEquals(Color.BLUE, screen.getPixel(canvasLayout.getWidth() / 2, canvasLayout.getHeight() / 2));

        // The base frame is checked by alpha only: nearly opaque (above 0x80) near the corner at
        // (2, 2), and fully transparent at the centre where the photo shows through.
        Bitmap frame = draw(activity.findViewById(R.id.frameLayer));
        assertTrue(Color.alpha(frame.getPixel(2, 2)) > 0x80);
        assertEquals(0, Color.alpha(frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2)));

        assertTrue(rowHas(activity, R.id.firstRowOfProperties, R.id.buttonAddFrame));
        // All seven main-menu buttons sit in the second row. The third row's first child is not a
        // group, so no submenu is open.
        for (int id : new int[]{R.id.buttonPhoto, R.id.buttonOutterFrame, R.id.buttonBck, R.id.buttonSticker,
                R.id.buttonAddText, R.id.buttonTemplates, R.id.buttonSave})
            assertTrue(rowHas(activity, R.id.secondRowOfProperties, id));
        assertFalse(((ViewGroup) activity.findViewById(R.id.thirdRowOfProperties)).getChildAt(0) instanceof ViewGroup);
    }

    @Test
    public void photoMenuChangesThePhotoThroughTheSourcePicker() throws Exception {
        MainActivity activity = open(photo("first.png", 60, 80, Color.BLUE, Color.BLUE));
        // The photo menu puts change and rotate in the second row and the five ratio buttons in
        // the third.
        click(activity, R.id.buttonPhoto);
        assertTrue(rowHas(activity, R.id.secondRowOfProperties, R.id.buttonChangePhoto));
        assertTrue(rowHas(activity, R.id.secondRowOfProperties, R.id.buttonRotatePhoto));
        for (int id : new int[]{R.id.buttonRatioOriginal, R.id.buttonRatioFull, R.id.buttonRatioSquare,
                R.id.buttonRatioPortrait, R.id.buttonRatioLandscape})
            assertTrue(rowHas(activity, R.id.thirdRowOfProperties, id));

        // Granting READ_MEDIA_IMAGES first lets the gallery choice go straight to the pick intent
        // asserted below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The old drawable is kept so awaitPhoto can tell the new red photo from the blue one
        // still on screen.
        Drawable before = ((ImageView) activity.findViewById(R.id.photoContainer)).getDrawable();
        click(activity, R.id.buttonChangePhoto);
        Dialog sources = ShadowDialog.getLatestDialog();
        assertTrue(sources.isShowing());
        sources.findViewById(R.id.sourceGallery).performClick();
        // The pick is started for a result, so the reply is fed back through receiveResult on that
        // same intent.
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.intent.getData());

        File second = photo("second.png", 60, 80, Color.RED, Color.RED);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(second)));
        // The result carries only a file Uri, and the new photo must still load from it.
        assertNotSame(before, awaitPhoto(activity, before));
        assertEquals(Color.RED, shownBitmap(activity).getPixel(10, 10));
    }

    @Test
    public void rotateTurnsThePhotoAndTheOwnRatioCanvasFollows() throws Exception {
        // Red top half and blue bottom half in a 60x80 portrait photo, so a turn shows where each
        // half ends up.
        MainActivity activity = open(photo("rotate.png", 60, 80, Color.RED, Color.BLUE));
        click(activity, R.id.buttonPhoto);
        // The Original ratio gives the canvas the photo's own shape, portrait for 60x80.
        click(activity, R.id.buttonRatioOriginal);
        assertFalse(canvasIsLandscape(activity));

        Drawable before = ((ImageView) activity.findViewById(R.id.photoContainer)).getDrawable();
        // The old drawable is saved first because the rotated photo arrives as a new drawable
        // through the same load wait.
        click(activity, R.id.buttonRotatePhoto);
        awaitPhoto(activity, before);
        Bitmap turned = shownBitmap(activity);
        // A quarter turn clockwise: the red top is now on the right.
        assertTrue(turned.getWidth() > turned.getHeight());
        // Pixels are sampled at mid-height, 2 and 3 pixels inside the left and right edges, clear
        // of the boundary.
        assertEquals(Color.BLUE, turned.getPixel(2, turned.getHeight() / 2));
        assertEquals(Color.RED, turned.getPixel(turned.getWidth() - 3, turned.getHeight() / 2));
        // The canvas took the turned photo's landscape shape.
        assertTrue(canvasIsLandscape(activity));
    }

    @Test
    public void ratioButtonsShapeTheCanvasAndGreyTheRest() throws Exception {
        // A 2:1 photo, fitted into the 320x172 photo area of Robolectric's default screen.
        MainActivity activity = open(photo("ratio.png", 100, 50, Color.BLUE, Color.BLUE));
        // The photo fills the width: 100x50 scaled to 320 wide is 320x160, the shape the Original
        // ratio gives below.
        View canvasLayout = activity.findViewById(R.id.canvasLayout);
        assertEquals(320, canvasLayout.getWidth());
        assertEquals(228, canvasLayout.getHeight());
        click(activity, R.id.buttonPhoto);

        assertEquals(0, bars(activity)[0]);            // full at the start
        click(activity, R.id.buttonRatioSquare);       // 228x228
        // The spare width is split evenly: (320 - 228) / 2 = 46 on each side, none on top or
        // bottom.
        assertEquals(46, bars(activity)[0]);
        assertEquals(0, bars(activity)[1]);
        // Idling before drawing lets the bar layout settle, so the pixel at x = 30, inside the
        // 46-pixel left bar, reads LIGHT_GRAY.
        ShadowLooper.idleMainLooper();
        assertEquals(Constants.LIGHT_GRAY, draw(canvasLayout).getPixel(30, 114));
        click(activity, R.id.buttonRatioPortrait);     // 3:4 gives 171x228
        // 228 * 3 / 4 = 171 wide, and (320 - 171) / 2 = 74.5 is kept as 74.
        assertEquals(74, bars(activity)[0]);
        click(activity, R.id.buttonRatioLandscape);    // 4:3 gives 304x228
        // (320 - 304) / 2 = 8 at each side.
        assertEquals(8, bars(activity)[0]);
        assertEquals(0, bars(activity)[1]);
        click(activity, R.id.buttonRatioOriginal);     // the photo as shown: 320x160
        assertEquals(0, bars(activity)[0]);
        // The bars move to the top and bottom: (228 - 160) / 2 = 34 each, none at the sides.
        assertEquals(34, bars(activity)[1]);
        click(activity, R.id.buttonRatioFull);
        assertEquals(0, bars(activity)[0]);
        assertEquals(0, bars(activity)[1]);
    }

    @Test
    public void oneFingerPansAndTwoFingersZoomThePhoto() throws Exception {
        MainActivity activity = open(photo("touch.png", 60, 80, Color.BLUE, Color.BLUE));
        View canvasLayout = activity.findViewById(R.id.canvasLayout);
        ImageView photo = activity.findViewById(R.id.photoContainer);

        // One finger goes down at (100, 100) and ends at (130, 90). The translation is the total
        // movement, +30 in x and -10 in y, and the up event adds nothing.
        touch(canvasLayout, MotionEvent.ACTION_DOWN, 100, 100);
        touch(canvasLayout, MotionEvent.ACTION_MOVE, 120, 95);
        touch(canvasLayout, MotionEvent.ACTION_MOVE, 130, 90);
        touch(canvasLayout, MotionEvent.ACTION_UP, 130, 90);
        assertEquals(30f, photo.getTranslationX(), 0f);
        assertEquals(-10f, photo.getTranslationY(), 0f);

        // Second-pointer events carry pointer index 1 in the bits above
        // ACTION_POINTER_INDEX_SHIFT, as Android encodes them.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int secondUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // Both fingers stay at y = 86, so only the x distance counts. It is 120 at the second
        // finger's down, then 240 and 280 on the moves. The expected scale takes the first move's
        // 240 as its base, not the 120 at the down.
        touch(canvasLayout, MotionEvent.ACTION_DOWN, 100, 86);
        touch(canvasLayout, secondDown, 100, 86, 220, 86);
        touch(canvasLayout, MotionEvent.ACTION_MOVE, 40, 86, 280, 86);
        touch(canvasLayout, MotionEvent.ACTION_MOVE, 20, 86, 300, 86);
        touch(canvasLayout, secondUp, 20, 86, 300, 86);
        touch(canvasLayout, MotionEvent.ACTION_UP, 20, 86);
        // The fingers spread from 240 to 280 pixels apart; the pinch moved nothing.
        assertEquals(280f / 240f, photo.getScaleX(), 0.01f);
        assertEquals(280f / 240f, photo.getScaleY(), 0.01f);
        assertEquals(30f, photo.getTranslationX(), 0f);

        // A new photo starts unzoomed.
        File next = photo("next.png", 60, 80, Color.RED, Color.RED);
        // onImageSelected is called directly and the scale is read without waiting for a load, so
        // the reset to 1 must happen during the call.
        activity.onImageSelected(Uri.fromFile(next), next.getPath());
        assertEquals(1f, photo.getScaleX(), 0f);
    }

    @Test
    public void backWalksTheMenuHistoryAndLeavesTheEditorAtTheRoot() throws Exception {
        MainActivity activity = open(photo("back.png", 60, 80, Color.BLUE, Color.BLUE));

        click(activity, R.id.buttonPhoto);
        // The submenu's own Back button returns to the main menu.
        click(activity, R.id.buttonBack);
        assertTrue(rowHas(activity, R.id.secondRowOfProperties, R.id.buttonPhoto));
        // The device's Back from the photo menu, which keeps no history, does the same.
        click(activity, R.id.buttonPhoto);
        // The photo menu keeps no history, so the device's Back goes straight to the main menu
        // without finishing the activity.
        activity.onBackPressed();
        assertTrue(rowHas(activity, R.id.secondRowOfProperties, R.id.buttonPhoto));
        assertFalse(activity.isFinishing());

        click(activity, R.id.buttonOutterFrame);
        assertTrue(rowHas(activity, R.id.secondRowOfProperties, R.id.buttonFrameThickness));
        // Opening thickness swaps the frame submenu's buttons for a seek bar in the third row.
        // Each Back below then climbs one level: seek bar to frame menu, then frame menu to main
        // menu.
        click(activity, R.id.buttonFrameThickness);
        assertFalse(rowHas(activity, R.id.secondRowOfProperties, R.id.buttonFrameThickness));
        assertTrue(rowHas(activity, R.id.thirdRowOfProperties, R.id.seekBar));

        activity.onBackPressed();
        assertTrue(rowHas(activity, R.id.secondRowOfProperties, R.id.buttonFrameThickness));
        assertFalse(rowHas(activity, R.id.thirdRowOfProperties, R.id.seekBar));
        activity.onBackPressed();
        assertTrue(rowHas(activity, R.id.secondRowOfProperties, R.id.buttonPhoto));
        assertFalse(activity.isFinishing());

        // The shape menu has Ready, not Back: the device's Back does what Ready does, also while
        // an own shape is drawn.
        View rotate = activity.findViewById(R.id.btnRotateShape);
        View paint = activity.findViewById(R.id.spaceFingerPaintView);
        click(activity, R.id.buttonOutterFrame);
        click(activity, R.id.buttonForm);
        assertEquals(View.VISIBLE, rotate.getVisibility());
        // Back from the shape menu hides both the rotate and the move controls.
        activity.onBackPressed();
        assertEquals(View.GONE, rotate.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnMoveShape).getVisibility());
        assertTrue(rowHas(activity, R.id.secondRowOfProperties, R.id.buttonPhoto));
        click(activity, R.id.buttonOutterFrame);
        click(activity, R.id.buttonForm);
        RecyclerView shapes = activity.findViewById(R.id.horizontal_recycler_view);
        // Scrolling first makes position 15 get a view holder; findViewHolderForAdapterPosition
        // returns null for items not laid out. That item opens the finger paint view.
        shapes.scrollToPosition(15);
        ShadowLooper.idleMainLooper();
        shapes.findViewHolderForAdapterPosition(15).itemView.performClick();
        assertEquals(View.VISIBLE, paint.getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, paint.getVisibility());
        assertTrue(rowHas(activity, R.id.secondRowOfProperties, R.id.buttonPhoto));

        // With the text input open, Back does what its Ready does: a typed text stays, an empty
        // one is dropped, and the editor stays open.
        View input = activity.findViewById(R.id.inputTextSpace);
        click(activity, R.id.buttonAddText);
        input(activity).setText("Hi");
        // With "Hi" typed, Back closes the input and keeps the text as one overlay.
        activity.onBackPressed();
        assertEquals(View.GONE, input.getVisibility());
        assertEquals(1, activity.getTextOverlays().size());
        // Like the Back after the empty input below, this one steps from the text menu to the main
        // menu.
        activity.onBackPressed();
        click(activity, R.id.buttonAddText);
        // input is called this time without setText, so the Back that follows meets an empty
        // field.
        input(activity);
        // The empty text is dropped, so the overlay count stays at 1 and the activity keeps
        // running.
        activity.onBackPressed();
        assertEquals(View.GONE, input.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(rowHas(activity, R.id.secondRowOfProperties, R.id.buttonPhoto));
        assertEquals(1, activity.getTextOverlays().size());
        // Only Back at the main menu finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    // What the photo jobs rest on: loading falls back to the photo's path, and saving a photo
    // that could not be loaded offers another one.

    @Test
    public void aUriPicassoCannotOpenIsDecodedFromThePathAndRotatedAsABitmap() throws Exception {
        File file = photo("fallback.png", 60, 80, Color.RED, Color.BLUE);
        // The content Uri names a provider that does not exist, so the photo can only come from
        // the file path. Red at the top and blue at the bottom show it was decoded upright.
        MainActivity activity = open(Uri.parse("content://com.example.none/photo"), file);
        Bitmap shown = shownBitmap(activity);
        assertEquals(Color.RED, shown.getPixel(30, 2));
        assertEquals(Color.BLUE, shown.getPixel(30, 77));

        click(activity, R.id.buttonPhoto);
        // No awaitPhoto here: the turned bitmap is already shown once click has idled the looper.
        // It is 80x60, with the old red top now at the right edge, at (77, 30).
        click(activity, R.id.buttonRotatePhoto);
        Bitmap turned = shownBitmap(activity);
        assertEquals(80, turned.getWidth());
        assertEquals(60, turned.getHeight());
        assertEquals(Color.RED, turned.getPixel(77, 30));
    }

    @Test
    public void savingAPhotoThatCouldNotBeLoadedShowsTheErrorAndOffersAnotherPhoto() throws Exception {
        File broken = new File(RuntimeEnvironment.getApplication().getFilesDir(), "broken.png");
        // Four bytes that form no image. The editor still opens, but its drawable holds no bitmap.
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        MainActivity activity = open(broken);
        assertNull(shownBitmap(activity));

        // Saving with no bitmap shows an error dialog, and leaves the saving screen hidden and the
        // save button enabled.
        click(activity, R.id.buttonSave);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.savingScreen).getVisibility());
        assertTrue(activity.findViewById(R.id.buttonSave).isEnabled());

        // The error dialog's negative button opens the source picker, a new dialog that holds the
        // gallery choice.
        error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        Dialog sources = ShadowDialog.getLatestDialog();
        assertNotSame(error, sources);
        assertNotNull(sources.findViewById(R.id.sourceGallery));
        assertTrue(sources.isShowing());
    }
}
