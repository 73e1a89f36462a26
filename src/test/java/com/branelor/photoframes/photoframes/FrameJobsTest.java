/*
 * Drives MainActivity under Robolectric, with native graphics, through the frame editor's menus by
 * pressing buttons, list items, seek bars and touch gestures, then reads back frame parameters,
 * filling state and drawn pixels. Each test starts from open(), which builds a fresh editor around
 * a small generated photo. The click, item and seek helpers advance the main looper afterwards, so
 * posted UI work has run before the assertions. Frames are read straight from the frame layer's
 * children, index 0 being the base frame. The gradient table is emptied before each test because
 * saved gradients persist in a shared database and would shift list positions.
 */
package com.branelor.photoframes.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.branelor.photoframes.photoframes.Screens.centreOnScreen;
import static com.branelor.photoframes.photoframes.Screens.draw;
import static com.branelor.photoframes.photoframes.Screens.editor;
import static com.branelor.photoframes.photoframes.Screens.photo;
import static com.branelor.photoframes.photoframes.Screens.touch;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.photoframes.photoframes.Constants.SettingKey;
import com.branelor.photoframes.photoframes.Frame.FrameView;
import com.branelor.photoframes.photoframes.FrameFilling.BitmapFilling;
import com.branelor.photoframes.photoframes.FrameFilling.Filling;
import com.branelor.photoframes.photoframes.FrameFilling.GradientDatabase;
import com.branelor.photoframes.photoframes.decor.DecorItem;
import com.branelor.photoframes.photoframes.decor.DecorManager;
import com.branelor.photoframes.photoframes.database.TemplateDatabase;
import com.branelor.photoframes.photoframes.template.FrameCatalog;
import com.branelor.photoframes.photoframes.template.FrameFillingList;
import com.rarepebble.colorpicker.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The frame jobs of the editor, driven from MainActivity's start through the menus.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameJobsTest {

    /** The gradient history lives in a database the app keeps open across tests. */
    @Before
    public void clearGradientHistory() {
        // Passing null as the where clause makes SQLite delete every row, so each test sees only
        // the gradients it saves itself; the saved-gradient test counts on this when it expects
        // exactly one more list entry.
        TemplateDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .delete("gradients_table", null, null);
    }

    /**
     * Each call builds a new activity, so a test can open a second editor that sees what the first
     * one stored; setup() runs the lifecycle to resumed and visible() attaches the window, so
     * views get real sizes before any pixel or handle is read.
     */
    private static MainActivity open() throws Exception {
        File photo = photo("photo.png", 60, 80, Color.BLUE, Color.BLUE);
        MainActivity a = Robolectric.buildActivity(MainActivity.class,
                editor(Uri.fromFile(photo), photo, Constants.MODE_IMAGE)).setup().visible().get();
        // Layout and other work posted during setup only runs once the looper is advanced.
        idle();
        return a;
    }

    /**
     * Four rounds of 50 ms advance the main looper clock by 200 ms in total, running messages due
     * within that window; anything posted further out is left pending.
     */
    private static void idle() {
        for (int i = 0; i < 4; i++)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /**
     * The follow-up idle lets menu changes and redraws posted by the click handler land before the
     * caller looks at the views.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Depth-first search that checks a view before its children and the children in order,
     * returning the first view with a click listener, or null if none has one.
     */
    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        return null;
    }

    /**
     * findViewHolderForAdapterPosition gives null for positions not laid out, so the list is
     * scrolled first and the looper idled to lay the row out.
     */
    private static RecyclerView.ViewHolder holder(Activity a, int recyclerId, int position) {
        RecyclerView rv = a.findViewById(recyclerId);
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** Taps list item `position` where the item's adapter put its click listener. */
    private static void item(Activity a, int recyclerId, int position) {
        // A null from clickable, a row with no listener anywhere, would fail here with a
        // NullPointerException.
        clickable(holder(a, recyclerId, position).itemView).performClick();
        idle();
    }

    /**
     * Counts adapter items, including rows not on screen, unlike getChildCount, which counts only
     * laid-out rows.
     */
    private static int count(Activity a, int recyclerId) {
        return ((RecyclerView) a.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    /**
     * setProgress fires the bar's change listener with fromUser false, so these checks rely on the
     * app reacting to programmatic progress as well.
     */
    private static void seek(Activity a, int id, int progress) {
        ((SeekBar) a.findViewById(id)).setProgress(progress);
        idle();
    }

    /** Frame views in the frame layer: 0 is the base frame, then added / centre frames. */
    private static FrameView frame(Activity a, int i) {
        // The cast throws ClassCastException if the child at that index is not a FrameView.
        return (FrameView) ((ViewGroup) a.findViewById(R.id.frameLayer)).getChildAt(i);
    }

    private static int frameCount(Activity a) {
        return ((ViewGroup) a.findViewById(R.id.frameLayer)).getChildCount();
    }

    /**
     * Renders the view into a fresh bitmap on every call and truncates the coordinates to whole
     * pixels.
     */
    private static int pixel(View f, float x, float y) {
        return draw(f).getPixel((int) x, (int) y);
    }

    /**
     * Twenty rounds of idling plus a real 50 ms sleep give background loading about a second of
     * wall time, and the looper four seconds of clock, to post its result back and have it
     * applied.
     */
    private static void waitForLoad() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(50);
        }
    }

    // Shape

    @Test
    public void shapeListParamBarsAndOwnShapeSetTheBaseFrameShape() throws Exception {
        MainActivity a = open();
        FrameView base = frame(a, 0);
        float w = base.getWidth(), h = base.getHeight();
        // inside the default rounded rectangle (photo shows), outside an oval of the same box
        float x = w / 2 + 0.8f * 0.4f * w, y = h / 2 + 0.8f * 0.4f * h;
        // Alpha 0 means the base frame draws nothing there, so the photo beneath shows through.
        assertEquals(0, Color.alpha(pixel(base, x, y)));
        click(a, R.id.buttonOutterFrame);
        click(a, R.id.buttonForm);
        item(a, R.id.horizontal_recycler_view, 3); // LAYER_BCK, the oval
        assertEquals(Constants.LAYER_BCK, a.getBaseFrameShape());
        // The same point becomes opaque once the oval is the shape, since it now falls in the
        // frame's band.
        assertEquals(255, Color.alpha(pixel(base, x, y)));

        seek(a, R.id.seekBar1, 40); // width bar runs from CORNER_RADIUS
        // The expected value shows the first bar's progress is stored with CORNER_RADIUS added.
        assertEquals(Constants.CORNER_RADIUS + 40, base.getParamValue(SettingKey.SIZEX));
        seek(a, R.id.seekBar2, 30);
        // The height bar is offset by MIN_SCALE_STEP rather than the width bar's constant.
        assertEquals(Constants.MIN_SCALE_STEP + 30, base.getParamValue(SettingKey.SIZEY));
        item(a, R.id.horizontal_recycler_view, 12); // CAT_GEMS, a star: four bars
        assertEquals(Constants.CAT_GEMS, a.getBaseFrameShape());
        seek(a, R.id.seekBar3, 10);
        // Only the star shape shows the third and fourth bars; its inner-radius bar is offset by
        // TEXTURE_SCALE.
        assertEquals(Constants.TEXTURE_SCALE + 10, base.getParamValue(SettingKey.INNER_RADIUS));
        seek(a, R.id.seekBar4, 25);
        // The fourth bar's progress is stored unchanged, with no offset.
        assertEquals(25, base.getParamValue(SettingKey.ROUNDED_SIZE));

        // Ready with nothing drawn keeps the frame as it was
        int sizeX = base.getParamValue(SettingKey.SIZEX);
        // Item 15 is the own-shape type; confirming with no stroke drawn must leave SIZEX as it
        // was.
        item(a, R.id.horizontal_recycler_view, 15);
        click(a, R.id.buttonReadyShape);
        assertEquals(sizeX, base.getParamValue(SettingKey.SIZEX));
        // Ready closes the shape menu, so it is opened again before the drawing part.
        click(a, R.id.buttonOutterFrame);
        click(a, R.id.buttonForm);

        // own shape: the whole-shape type opens the drawing surface, Ready makes it the shape
        item(a, R.id.horizontal_recycler_view, 15);
        View paint = a.findViewById(R.id.spaceFingerPaintView);
        assertEquals(View.VISIBLE, paint.getVisibility());
        // The drawing surface has just been shown, so it is laid out before touches are sent to
        // it.
        idle();
        // The strokes trace a rectangle from x 100 to 220 and y 40 to 140, 120 px wide, ending
        // near the start to close the outline.
        touch(paint, MotionEvent.ACTION_DOWN, 100, 40);
        touch(paint, MotionEvent.ACTION_MOVE, 220, 40);
        touch(paint, MotionEvent.ACTION_MOVE, 220, 140);
        touch(paint, MotionEvent.ACTION_MOVE, 100, 140);
        touch(paint, MotionEvent.ACTION_UP, 100, 60);
        click(a, R.id.buttonReadyShape);
        assertEquals(View.GONE, paint.getVisibility());
        assertEquals(Constants.CAT_GRASS, a.getBaseFrameShape());
        // the drawn outline, 120 px wide, in percent of the canvas width
        assertEquals(Math.round(100 * 120 / w), base.getParamValue(SettingKey.SIZEX), 1);
        // (160, 90) lies in the middle of the drawn rectangle.
        assertEquals(0, Color.alpha(pixel(base, 160, 90)));   // inside the drawing: photo
        // (60, 90) is left of the rectangle's edge at x 100, so the frame covers it.
        assertEquals(255, Color.alpha(pixel(base, 60, 90)));  // outside it: frame
    }

    @Test
    public void halfShapeIsDrawnOnTheRightHalfAndMirrored() throws Exception {
        MainActivity a = open();
        click(a, R.id.buttonOutterFrame);
        click(a, R.id.buttonForm);
        // Item 0 is a half shape, which is drawn only on the right of the surface.
        item(a, R.id.horizontal_recycler_view, 0); // CAT_RIBBONS
        View paint = a.findViewById(R.id.spaceFingerPaintView);
        // from the first use, the left half is greyed out as not drawable
        assertEquals(0xC7, Color.alpha(pixel(paint, paint.getWidth() / 4f, 90)));
        assertEquals(0, Color.alpha(pixel(paint, paint.getWidth() * 3 / 4f, 90)));
        float mid = paint.getWidth() / 2f;
        // A 60 by 100 rectangle from mid + 10 to mid + 70, entirely in the drawable right half.
        touch(paint, MotionEvent.ACTION_DOWN, mid + 10, 30);
        touch(paint, MotionEvent.ACTION_MOVE, mid + 70, 30);
        touch(paint, MotionEvent.ACTION_MOVE, mid + 70, 130);
        touch(paint, MotionEvent.ACTION_UP, mid + 10, 130);
        click(a, R.id.buttonReadyShape);
        FrameView base = frame(a, 0);
        assertEquals(Constants.CAT_RIBBONS, a.getBaseFrameShape());
        // mid + 50 lies inside the drawn rectangle.
        assertEquals(0, Color.alpha(pixel(base, mid + 50, 80)));  // drawn
        // mid - 50 is the mirror of mid + 50 about the centre line, so the hole must appear there
        // too.
        assertEquals(0, Color.alpha(pixel(base, mid - 50, 80)));  // mirrored
        // mid + 100 is past the drawn edge at mid + 70, so the frame is opaque there.
        assertEquals(255, Color.alpha(pixel(base, mid + 100, 80)));
    }

    // Move and rotate

    @Test
    public void handlesAndBarsMoveTurnAndThickenFrames() throws Exception {
        MainActivity a = open();
        click(a, R.id.buttonOutterFrame);
        // The outer-frame button adds the frame at index 1, the one the frame menus then change.
        FrameView center = frame(a, 1);
        click(a, R.id.buttonFrameShift);
        // The gap between the decor ring's centre and the frame's centre must stay the same after
        // the frame moves.
        float decorOffset = center.itemDecor.frame.getCenterX() - center.getCenterX();
        // Thirty single steps instead of one jump, so any lag added per step would add up past the
        // 1 px tolerance.
        for (int step = 1; step <= 30; step++) seek(a, R.id.seekBar1, step); // a slow drag
        seek(a, R.id.seekBar2, 5);
        // the decor ring moves with the frame, without falling behind step by step
        assertEquals(decorOffset, center.itemDecor.frame.getCenterX() - center.getCenterX(), 1f);
        // Shift progress is stored with SHIFT_MIN added.
        assertEquals(Constants.SHIFT_MIN + 30, center.getParamValue(SettingKey.FRAME_SHIFT_X));
        assertEquals(Constants.SHIFT_MIN + 5, center.getParamValue(SettingKey.FRAME_SHIFT_Y));
        click(a, R.id.buttonBack);
        click(a, R.id.buttonFrameRotation);
        seek(a, R.id.seekBar, 210);
        // The assertion expects progress 210 to read back as 30, so the rotation bar's progress
        // sits 180 above the stored value.
        assertEquals(30, center.getParamValue(SettingKey.FRAME_ROTATION));
        click(a, R.id.buttonBack);
        click(a, R.id.buttonFrameThickness);
        seek(a, R.id.seekBar, 10);
        // Thickness progress is stored with FRAME_THICKNESS_MIN added.
        assertEquals(Constants.FRAME_THICKNESS_MIN + 10, center.getParamValue(SettingKey.FRAME_THICKNESS));

        // the shape menu's handles move and turn the base frame
        click(a, R.id.buttonBack);
        click(a, R.id.buttonForm);
        FrameView base = frame(a, 0);
        View move = a.findViewById(R.id.btnMoveShape);
        assertEquals(View.VISIBLE, move.getVisibility());
        float moveX = move.getTranslationX();
        // at rotation 0 the rotate handle stands one radius right of the move handle
        View rotate = a.findViewById(R.id.btnRotateShape);
        // At rotation 0 the two handles share a y position, so the horizontal gap is the handle
        // radius, used again after the quarter turn.
        float radius = rotate.getTranslationX() - moveX;
        assertEquals(move.getTranslationY(), rotate.getTranslationY(), 1);
        // The finger is on the screen: the events go to the window, as a real touch's do.
        View screen = a.getWindow().getDecorView();
        // Screen coordinates of the move handle's centre, where the simulated finger goes down.
        int[] at = centreOnScreen(move);
        touch(screen, MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(screen, MotionEvent.ACTION_MOVE, at[0] + 32, at[1] + 16);
        touch(screen, MotionEvent.ACTION_UP, at[0] + 32, at[1] + 16);
        // Both shift components are percentages of the base frame's width; for a 320 px wide
        // frame, 32 px gives 10 and 16 px gives 5.
        assertEquals(Math.round(32 * 100f / base.getWidth()), base.getParamValue(SettingKey.FRAME_SHIFT_X));
        assertEquals(Math.round(16 * 100f / base.getWidth()), base.getParamValue(SettingKey.FRAME_SHIFT_Y));
        // The move handle follows the finger by the full drag distance.
        assertEquals(moveX + 32, move.getTranslationX(), 0.01);
        // a quarter turn of the finger round the frame's centre turns the frame a quarter
        int[] canvas = centreOnScreen(a.findViewById(R.id.canvasLayout));
        View canvasLayout = a.findViewById(R.id.canvasLayout);
        float cx = canvas[0] - canvasLayout.getWidth() / 2 + a.getCenterX();
        float cy = canvas[1] - canvasLayout.getHeight() / 2 + a.getCenterY();
        at = centreOnScreen(rotate);
        // Vector from the frame centre to the rotate handle.
        float dx = at[0] - cx, dy = at[1] - cy;
        touch(screen, MotionEvent.ACTION_DOWN, at[0], at[1]);
        // (cx - dy, cy + dx) is that vector turned a quarter; with y pointing down, a handle at
        // (r, 0) from the centre moves to (0, r), straight below it.
        touch(screen, MotionEvent.ACTION_MOVE, cx - dy, cy + dx);
        touch(screen, MotionEvent.ACTION_UP, cx - dy, cy + dx);
        // A quarter turn of the finger must give a rotation of 90, within 2 for pixel rounding.
        assertEquals(90, base.getParamValue(SettingKey.FRAME_ROTATION), 2);
        // Ready, then Shape again: the rotate handle stands at the frame's quarter turn
        click(a, R.id.buttonReadyShape);
        click(a, R.id.buttonOutterFrame);
        click(a, R.id.buttonForm);
        // After the turn the rotate handle must be straight below the move handle, one radius
        // down, matching the finger path above.
        assertEquals(move.getTranslationX(), rotate.getTranslationX(), 2);
        assertEquals(move.getTranslationY() + radius, rotate.getTranslationY(), 2);
    }

    @Test
    public void seekBarStepButtonsStopAtTheBoundsWithAToast() throws Exception {
        MainActivity a = open();
        click(a, R.id.buttonOutterFrame);
        FrameView center = frame(a, 1);
        click(a, R.id.buttonFrameThickness);
        // The plus and minus buttons step the selected frame's thickness by one.
        int start = center.getParamValue(SettingKey.FRAME_THICKNESS);
        click(a, R.id.seekBar_plus);
        assertEquals(start + 1, center.getParamValue(SettingKey.FRAME_THICKNESS));
        click(a, R.id.seekBar_minus);
        click(a, R.id.seekBar_minus);
        assertEquals(start - 1, center.getParamValue(SettingKey.FRAME_THICKNESS));
        // No toast yet, because neither step reached a bound.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Twenty presses are taken to be enough to reach the minimum from the starting value; the
        // stop must leave the value at FRAME_THICKNESS_MIN and show the minimum message.
        for (int i = 0; i < 20; i++) click(a, R.id.seekBar_minus);
        assertEquals(Constants.FRAME_THICKNESS_MIN, center.getParamValue(SettingKey.FRAME_THICKNESS));
        assertEquals(a.getString(R.string.is_min), ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 20; i++) click(a, R.id.seekBar_plus);
        assertEquals(Constants.FRAME_THICKNESS_MAX, center.getParamValue(SettingKey.FRAME_THICKNESS));
        // The bar's progress runs from 0 at the minimum, so at the maximum it equals the range's
        // width.
        assertEquals(Constants.FRAME_THICKNESS_MAX - Constants.FRAME_THICKNESS_MIN,
                ((SeekBar) a.findViewById(R.id.seekBar)).getProgress());
        assertEquals(a.getString(R.string.is_max), ShadowToast.getTextOfLatestToast());
    }

    // Frame filling

    @Test
    public void frameFillingColoursGradientsTexturesAndNone() throws Exception {
        MainActivity a = open();
        click(a, R.id.buttonOutterFrame);
        FrameView center = frame(a, 1);
        click(a, R.id.buttonFrameFilling);
        // Index 6 in the colour list is the preset the expected parse names.
        item(a, R.id.horizontal_recycler_view_color, 6); // preset #f44336
        assertEquals(Constants.FILL_COLOR, center.getFillingType());
        assertEquals(Color.parseColor("#f44336"), center.getColorFilling());
        // Index 0 turns the filling off, so the frame's left edge at x 3 becomes transparent.
        item(a, R.id.horizontal_recycler_view_color, 0); // None
        assertFalse(center.getWithBck());
        assertEquals(0, Color.alpha(pixel(center, 3, center.getHeight() / 2)));
        // The custom colour picker both sets the colour and turns the filling back on.
        click(a, R.id.buttonYourColor);
        ((ColorPickerView) a.findViewById(R.id.colorPicker)).setColor(Color.YELLOW);
        idle();
        assertTrue(center.getWithBck());
        assertEquals(Color.YELLOW, center.getColorFilling());

        click(a, R.id.buttonBack);
        click(a, R.id.buttonFrameGradient);
        // Index 2 in the gradient list is expected to be a top-to-bottom gradient.
        item(a, R.id.horizontal_recycler_view_gradient, 2);
        assertEquals(Constants.FILL_GRADIENT, center.getFillingType());
        assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, center.getGradient().getOrientation());
        click(a, R.id.buttonFrameTexture);
        // Index 3 in the texture list, counting the leading None entry, is expected to use fone63.
        item(a, R.id.horizontal_recycler_view_texture, 3); // after None
        assertEquals(Constants.FILL_TEXTURE, center.getFillingType());
        assertEquals(R.drawable.fone63, center.getTexture().getTextureResId());
        assertTrue(center.getWithBck());
        // The position of fone6 is looked up in the same filling list the adapter is assumed to
        // show, rather than hard-coded.
        ArrayList<Filling> textures = FrameFillingList.buildFillings(SettingKey.BCK_TEXTURE_FILLING);
        int sixth = 0;
        // The loop stops at the first filling whose preview or texture id is fone6, and would run
        // past the list's end with IndexOutOfBoundsException if none matched.
        while (textures.get(sixth).getPreviewResId() != R.drawable.fone6 && textures.get(sixth).getTextureResId() != R.drawable.fone6)
            sixth++;
        item(a, R.id.horizontal_recycler_view_texture, sixth);
        assertEquals(R.drawable.fone6, center.getTexture().getTextureResId());
    }

    @Test
    public void madeGradientIsSavedAndListedNextTime() throws Exception {
        MainActivity a = open();
        click(a, R.id.buttonBck);
        click(a, R.id.buttonBckGradient);
        int before = count(a, R.id.horizontal_recycler_view_gradient);
        // Opens the gradient maker, which is then set up with a red stop at slot 3 and the radial
        // direction before being confirmed.
        click(a, R.id.buttonYourGradient);
        // slot 3 of the two-stop gradient: the gap is filled with white
        clickable(holder(a, R.id.recycle_gradient_color_choicher, 3).itemView).performClick();
        ((ColorPickerView) a.findViewById(R.id.gradientColorPicker)).setColor(Color.RED);
        click(a, R.id.buttonGradientColorReady);
        click(a, R.id.buttonDirectionRadian);
        click(a, R.id.buttonGradientReady);
        // Expected stops: slot 3 holds the picked red, and the gap at slot 2 is white as the slot
        // comment says.
        int[] made = {Color.WHITE, Color.BLUE, Color.WHITE, Color.RED};
        assertTrue(Arrays.equals(made, frame(a, 0).getGradient().getColors()));
        // Confirming adds the made gradient to the visible list at once.
        assertEquals(before + 1, count(a, R.id.horizontal_recycler_view_gradient));

        // The second editor reads the same database, so the gradient saved by the first one must
        // be listed.
        MainActivity next = open();
        click(next, R.id.buttonBck);
        click(next, R.id.buttonBckGradient);
        // Index 1 comes right after None, which shows that stored gradients are listed newest
        // first.
        item(next, R.id.horizontal_recycler_view_gradient, 1); // after None: newest saved first
        BitmapFilling listed = frame(next, 0).getGradient();
        assertTrue(Arrays.equals(made, listed.getColors()));
        // The direction chosen with the radial button is stored and read back as type 1.
        assertEquals(1, listed.getType());
    }

    @Test
    public void gradientHistoryKeepsAtMostDefaultDurationRows() {
        Context app = RuntimeEnvironment.getApplication();
        // Fills the table to MAX_STORED_GRADIENTS with three-colour gradients whose red channel
        // varies with i.
        for (int i = 0; i < Constants.MAX_STORED_GRADIENTS; i++)
            GradientDatabase.save(app, new BitmapFilling(0, GradientDrawable.Orientation.LEFT_RIGHT,
                    Color.rgb(i, 1, 1), Color.BLACK, Color.WHITE), "BCK_GRADIENT_FILLING");
        // One save past the limit, with only two colours.
        GradientDatabase.save(app, new BitmapFilling(1, GradientDrawable.Orientation.TOP_BOTTOM,
                Color.GREEN, Color.RED), "BCK_GRADIENT_FILLING");
        ArrayList<BitmapFilling> stored = new ArrayList<>();
        GradientDatabase.addStoredFillings(stored, app, "BCK_GRADIENT_FILLING");
        // The row count must stay at the limit, so the extra save reuses an existing row instead
        // of adding one.
        assertEquals(Constants.MAX_STORED_GRADIENTS, stored.size());
        boolean found = false;
        for (BitmapFilling f : stored)
            // the recycled row drops its old third colour
            found |= Arrays.equals(new int[]{Color.GREEN, Color.RED}, f.getColors());
        assertTrue(found);
        ArrayList<BitmapFilling> other = new ArrayList<>();
        // Rows are kept per key, so a key with nothing saved under it gives an empty list.
        GradientDatabase.addStoredFillings(other, app, "EMBOSS");
        assertEquals(0, other.size());
    }

    // Effects

    @Test
    public void effectsEmbossShadowAndTransparency() throws Exception {
        MainActivity a = open();
        click(a, R.id.buttonOutterFrame);
        FrameView center = frame(a, 1);
        click(a, R.id.buttonFrameEffects);
        // The effects menu reuses the gradient list's id; index 0 there is the empty emboss.
        item(a, R.id.horizontal_recycler_view_gradient, 0); // empty emboss
        assertFalse(center.hasEmboss());
        // Index 4 is an emboss whose light direction has an x component of -1.
        item(a, R.id.horizontal_recycler_view_gradient, 4);
        assertTrue(center.hasEmboss());
        assertEquals(-1f, center.getEmboss().getDirection()[0], 0);
        click(a, R.id.buttonEffectShadow);
        // Index 0 in the shadow list hides the shadow.
        item(a, R.id.horizontal_recycler_view_gradient, 0); // no shadow
        assertFalse(center.filling.isShadowVisible());
        // Index 9 is expected to be a grey shadow.
        item(a, R.id.horizontal_recycler_view_gradient, 9);
        assertTrue(center.filling.isShadowVisible());
        assertEquals(Color.GRAY, center.getShadow().getColor());
        click(a, R.id.buttonEffectTransparency);
        // The transparency value is applied as the filling paint's alpha unchanged, so 100 becomes
        // alpha 100.
        seek(a, R.id.seekBar, 100);
        assertEquals(100, center.getParamValue(SettingKey.BCK_TRANSPARENCY));
        assertEquals(100, center.filling.getPaint().getAlpha());
    }

    // Background

    @Test
    public void backgroundColourGradientTextureAndBlur() throws Exception {
        MainActivity a = open();
        FrameView base = frame(a, 0);
        click(a, R.id.buttonBck);
        // The pixel at x 3 must be exactly the picked colour, so the base frame draws it fully
        // opaque at its edge.
        item(a, R.id.horizontal_recycler_view_color, 5); // #795548
        assertEquals(Color.parseColor("#795548"), pixel(base, 3, base.getHeight() / 2));
        click(a, R.id.buttonBckGradient);
        item(a, R.id.horizontal_recycler_view_gradient, 1);
        assertEquals(Constants.FILL_GRADIENT, base.getFillingType());
        click(a, R.id.buttonBckTexture);
        // The own-texture button is shown in the background's texture menu.
        assertEquals(View.VISIBLE, a.findViewById(R.id.buttonYourTexture).getVisibility());
        item(a, R.id.horizontal_recycler_view_texture, 1); // after None
        // Index 1, right after None, is expected to be fone61.
        assertEquals(R.drawable.fone61, base.getTexture().getTextureResId());
        click(a, R.id.buttonBckBlur);
        int[] buttons = {R.id.buttonBlurHigh, R.id.buttonBlurMiddle, R.id.buttonBlurLow, R.id.buttonNoBlur};
        // Each blur button has its own blur radius; the no-blur button stores FLAG_ONE.
        int[] radius = {Constants.STEP_SIX, Constants.STEP_FOUR, Constants.STEP_TWO, Constants.FLAG_ONE};
        for (int i = 0; i < buttons.length; i++) {
            click(a, buttons[i]);
            assertEquals(radius[i], base.getParamValue(SettingKey.BCK_BLUR));
        }
        // Changing blur does not replace the texture filling chosen before it.
        assertEquals(Constants.FILL_TEXTURE, base.getFillingType());
    }

    /** Picks `file` from the file source of `button`'s photo picker, without waiting for its load. */
    private static void pickImage(MainActivity a, int button, File file) {
        // The button opens a source dialog; choosing the file source starts an activity for
        // result, which the shadow answers with RESULT_OK and the file's Uri.
        click(a, button);
        ShadowDialog.getLatestDialog().findViewById(R.id.sourceFile).performClick();
        idle();
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        // receiveResult hands the result to the activity straight away, while decoding it runs
        // later, so callers wait with waitForLoad or interleave other actions first.
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void ownTextureButtonTakesAnImageThroughThePhotoPicker() throws Exception {
        MainActivity a = open();
        // Granting image read permission lets the picker path go on without a permission request.
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        click(a, R.id.buttonBck);
        click(a, R.id.buttonBckTexture);
        // an image that cannot be read leaves the fill as it was, and the design still saves
        File broken = photo("broken.png", 60, 80, Color.RED, Color.RED);
        // Overwriting the file with three bytes makes it impossible to decode as an image.
        java.nio.file.Files.write(broken.toPath(), new byte[]{1, 2, 3});
        pickImage(a, R.id.buttonYourTexture, broken);
        waitForLoad();
        while (a.findViewById(R.id.buttonSave) == null) a.onBackPressed();
        click(a, R.id.buttonSave);
        waitForLoad();
        // Saving must finish and hide the saving screen even after the failed texture load.
        assertEquals(View.GONE, a.findViewById(R.id.savingScreen).getVisibility());

        click(a, R.id.buttonBck);
        click(a, R.id.buttonBckTexture);
        File texture = photo("texture.png", 60, 80, Color.RED, Color.RED);
        pickImage(a, R.id.buttonYourTexture, texture);
        waitForLoad();
        FrameView base = frame(a, 0);
        assertEquals(Uri.fromFile(texture).toString(), base.getTexture().getUrl());
        // The 60 by 80 red image must now fill the frame's edge.
        assertEquals(Color.RED, pixel(base, 3, base.getHeight() / 2));

        // the next photo pick changes the photo again, not the texture
        click(a, R.id.buttonBack);
        click(a, R.id.buttonPhoto);
        pickImage(a, R.id.buttonChangePhoto, photo("photo2.png", 60, 80, Color.GREEN, Color.GREEN));
        waitForLoad();
        // The texture URL must stay the same after a photo pick, so the later pick changed only
        // the photo.
        assertEquals(Uri.fromFile(texture).toString(), base.getTexture().getUrl());

        // a colour, or None, picked while another texture still loads is not replaced when it
        // arrives
        click(a, R.id.buttonBack);
        click(a, R.id.buttonBck);
        click(a, R.id.buttonBckTexture);
        pickImage(a, R.id.buttonYourTexture, photo("late.png", 60, 80, Color.RED, Color.RED));
        // A colour set before the pending texture has loaded must win when that load completes.
        a.applyStyle(SettingKey.BCK_COLOR, Color.YELLOW, true);
        waitForLoad();
        assertEquals(Color.YELLOW, pixel(base, 3, base.getHeight() / 2));
        // The None row is found before the next pick, then clicked while that texture is still
        // loading.
        View none = clickable(holder(a, R.id.horizontal_recycler_view_texture, 0).itemView);
        pickImage(a, R.id.buttonYourTexture, photo("later.png", 60, 80, Color.RED, Color.RED));
        none.performClick();
        waitForLoad();
        // The late texture must not switch the filling back on after None was chosen.
        assertFalse(base.getWithBck());
    }

    // Decor

    private static DecorManager decor(Activity a) {
        // Decor belongs to each frame; index 1 is the frame made by the outer-frame button.
        return frame(a, 1).itemDecor;
    }

    @Test
    public void decorFoldersAddItemsAlongTheFrameAndTheStripSetsSelectedItems() throws Exception {
        MainActivity a = open();
        click(a, R.id.buttonOutterFrame);
        click(a, R.id.buttonFrameDecor);
        // Decor settings stay disabled until the frame has some decor.
        assertFalse(a.findViewById(R.id.buttonDecorSize).isEnabled()); // no decor yet
        click(a, R.id.buttonElements);
        // The decor strip first shows 11 folders; opening folder 1 shows its 36 items.
        assertEquals(11, count(a, R.id.horizontal_recycler_view_decor));
        item(a, R.id.horizontal_recycler_view_decor, 1); // GEMS folder
        assertEquals(36, count(a, R.id.horizontal_recycler_view_decor));
        item(a, R.id.horizontal_recycler_view_decor, 0);
        item(a, R.id.horizontal_recycler_view_decor, 3);
        // Two taps in a folder add two items to the frame's decor.
        assertEquals(2, decor(a).getBitmapCount());
        click(a, R.id.buttonBack); // detail -> folders
        click(a, R.id.buttonBack); // folders -> decor menu
        assertTrue(a.findViewById(R.id.buttonDecorAlternation).isEnabled());
        click(a, R.id.buttonAllDecors);
        // The full catalogue holds 322 decors, and picking one adds a third item.
        assertEquals(322, count(a, R.id.recycler_view_decor));
        item(a, R.id.recycler_view_decor, 5);
        assertEquals(3, decor(a).getItems().size());

        click(a, R.id.buttonDecorSize);
        assertEquals(3, count(a, R.id.horizontal_recycler_view_decor));
        // Tapping an item in the size strip deselects it, so the bar then changes only the other
        // two items.
        item(a, R.id.horizontal_recycler_view_decor, 0); // deselect the first item
        seek(a, R.id.seekBar, 6);
        // The first item keeps its earlier size of 5 while the two selected items take 8 from
        // progress 6.
        assertEquals(Arrays.asList(5, 8, 8), decor(a).sizePercents);
        click(a, R.id.buttonDecorSizeChaos);
        assertEquals(DecorManager.DECOR_TYPE_RANDOM, a.getStyleValue(SettingKey.DECOR_TYPE_SIZE));
        click(a, R.id.buttonDecorSizeSame);
        assertEquals(DecorManager.DECOR_TYPE_FIXED, a.getStyleValue(SettingKey.DECOR_TYPE_SIZE));
        click(a, R.id.buttonBack);
        // Opening another setting reselects all items, so scatter progress 13 reaches all three,
        // giving 3 each.
        click(a, R.id.buttonDecorScatter); // the strip starts with all items selected again
        seek(a, R.id.seekBar, 13);
        assertEquals(Arrays.asList(3, 3, 3), decor(a).scatterPercents);
        click(a, R.id.buttonDecorScatterChaos);
        assertEquals(DecorManager.DECOR_TYPE_RANDOM, a.getStyleValue(SettingKey.DECOR_TYPE_SCATTER));
        click(a, R.id.buttonBack);
        click(a, R.id.buttonDecorRotate);
        seek(a, R.id.seekBar, 225);
        // Progress 225 gives 45 for each item, the same 180 offset as the frame rotation bar.
        assertEquals(Arrays.asList(45, 45, 45), decor(a).rotationPercents);
        click(a, R.id.buttonDecorRotationInCenter);
        assertEquals(DecorManager.DECOR_ROTATION_TYPE_TEXT, a.getStyleValue(SettingKey.DECOR_TYPE_ROTATION));
        click(a, R.id.buttonBack);
        click(a, R.id.buttonDecorDistance);
        seek(a, R.id.seekBar, 7);
        // Distance progress 7 gives 2 for each item.
        assertEquals(Arrays.asList(2, 2, 2), decor(a).distancePercents);
        click(a, R.id.buttonDecorDistanceChaos);
        assertEquals(DecorManager.DECOR_TYPE_RANDOM, a.getStyleValue(SettingKey.DECOR_TYPE_DISTANCE));
        click(a, R.id.buttonBack);
        click(a, R.id.buttonDecorAlternation);
        click(a, R.id.buttonAlterMirrow);
        // The mirror button sets FORWARD as the alternation type of each item.
        assertEquals(Arrays.asList(DecorManager.DECOR_TYPE_FORWARD, DecorManager.DECOR_TYPE_FORWARD,
                DecorManager.DECOR_TYPE_FORWARD), decor(a).alterationTypes);
        click(a, R.id.buttonBack);
        click(a, R.id.buttonDecorDistance);
        seek(a, R.id.seekBar, 0);
        // Two renders of the same frame must match pixel for pixel, even after random size,
        // scatter and distance types were chosen.
        assertTrue(draw(frame(a, 1)).sameAs(draw(frame(a, 1)))); // each draw lays the same pattern
    }

    @Test
    public void dragListReordersSelectsAndDeletesOnTheBasket() throws Exception {
        MainActivity a = open();
        click(a, R.id.buttonOutterFrame);
        click(a, R.id.buttonFrameDecor);
        click(a, R.id.buttonAllDecors);
        item(a, R.id.recycler_view_decor, 0);
        item(a, R.id.recycler_view_decor, 1);
        item(a, R.id.recycler_view_decor, 2);
        // Copy of the item order before the drag, so the swap can be checked against it.
        ArrayList<Object> before = new ArrayList<Object>(decor(a).getItems());
        click(a, R.id.buttonElements);
        RecyclerView list = a.findViewById(R.id.horizontal_recycler_view_decors);
        assertEquals(3, list.getAdapter().getItemCount());

        // touching an image selects it and starts a drag; moving past the next item swaps them
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // Centre of the first row, where the drag starts.
        float x = first.getLeft() + first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Ten moves of 15 % of a row width each, idled between them so the drag handling sees a
        // gradual move, ending 1.5 rows to the right.
        for (int i = 1; i <= 10; i++) {
            touch(list, MotionEvent.ACTION_MOVE, x + i * first.getWidth() * 0.15f, y);
            idle();
        }
        touch(list, MotionEvent.ACTION_UP, x + first.getWidth() * 1.5f, y);
        waitForLoad();
        // The first two items have swapped places; the third is untouched.
        assertEquals(before.get(0), decor(a).getItems().get(1));
        assertEquals(before.get(1), decor(a).getItems().get(0));

        // a tap after the drag selects the item now under the finger, the first; the drop ends
        // on the list's next drawn frame
        pixel(list, 0, 0);
        // The item dragged earlier is still selected, so tapping the row now first selects a
        // second one.
        tapItem(list, 0);
        View basket = a.findViewById(R.id.basket_delete);
        // Deleting through the basket removes both selected items, leaving only the third original
        // item.
        touch(basket, MotionEvent.ACTION_DOWN, 5, 5);
        touch(basket, MotionEvent.ACTION_UP, 5, 5);
        idle();
        assertEquals(Arrays.asList(before.get(2)), decor(a).getItems());
        assertEquals(1, decor(a).getBitmapCount());
        assertEquals(1, list.getAdapter().getItemCount());

        // a decor added from the folders below joins the list and can be selected there
        item(a, R.id.horizontal_recycler_view_decor, 1);
        item(a, R.id.horizontal_recycler_view_decor, 0);
        assertEquals(2, list.getChildCount());
        // Selecting that new row alone and deleting it brings the items back to just the third
        // original.
        tapItem(list, 1);
        touch(basket, MotionEvent.ACTION_DOWN, 5, 5);
        touch(basket, MotionEvent.ACTION_UP, 5, 5);
        idle();
        assertEquals(Arrays.asList(before.get(2)), decor(a).getItems());

        // a frame added from the strip above is selected, and the list shows its decor
        click(a, R.id.buttonAddFrame);
        list = a.findViewById(R.id.horizontal_recycler_view_decors);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** Binds a shown row to item `to`, as the list does when it reuses the row. */
    @SuppressWarnings("unchecked")
    private static void rebind(Activity a, int recyclerId, View row, int to) {
        // Binding an existing holder to another position works as the list does when it recycles a
        // row, without scrolling.
        RecyclerView list = a.findViewById(recyclerId);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(list.getChildViewHolder(row), to);
    }

    @Test
    public void reusedRowsShowTheirNewItemAlone() throws Exception {
        MainActivity a = open();
        click(a, R.id.buttonOutterFrame);
        click(a, R.id.buttonForm);
        View row = holder(a, R.id.horizontal_recycler_view, 3).itemView; // the oval
        View preview = row.findViewById(R.id.previewLayout);
        Bitmap ovalOnly = draw(preview);
        rebind(a, R.id.horizontal_recycler_view, row, 12); // a star
        rebind(a, R.id.horizontal_recycler_view, row, 3);
        // After showing the star and then the oval again, the preview must match the first oval
        // render, with nothing left over from the star.
        assertTrue(ovalOnly.sameAs(draw(preview)));
        rebind(a, R.id.horizontal_recycler_view, row, 0); // CAT_RIBBONS, an icon
        // An item shown as an icon hides the drawn preview.
        assertEquals(View.GONE, preview.getVisibility());

        click(a, R.id.buttonReadyShape);
        click(a, R.id.buttonOutterFrame);
        click(a, R.id.buttonFrameDecor);
        click(a, R.id.buttonAllDecors);
        ArrayList<DecorItem> all = FrameCatalog.listFrames();
        int flipped = 0;
        while (!all.get(flipped).isHorizontalFlip()) flipped++;
        item(a, R.id.recycler_view_decor, flipped);
        item(a, R.id.recycler_view_decor, 0);
        row = holder(a, R.id.recycler_view_decor, 0).itemView;
        rebind(a, R.id.recycler_view_decor, row, flipped);
        // A flipped decor is shown mirrored with scaleX -1.
        assertEquals(-1f, row.findViewById(R.id.imageView).getScaleX(), 0f);
        rebind(a, R.id.recycler_view_decor, row, 0);
        // Rebinding the row to an unflipped item must reset scaleX to 1.
        assertEquals(1f, row.findViewById(R.id.imageView).getScaleX(), 0f);

        click(a, R.id.buttonDecorSize); // every strip item starts selected
        row = holder(a, R.id.horizontal_recycler_view_decor, 0).itemView;
        View image = row.findViewById(R.id.imageView);
        image.performClick();
        // A deselected strip item is drawn at alpha 0.2.
        assertEquals(0.2f, image.getAlpha(), 0f);
        rebind(a, R.id.horizontal_recycler_view_decor, row, 1);
        // Rebinding to another item must restore full alpha, since that item is still selected.
        assertEquals(1f, image.getAlpha(), 0f);

        click(a, R.id.buttonBack);
        click(a, R.id.buttonBack);
        click(a, R.id.buttonAddFrame);
        click(a, R.id.buttonAddFrame);
        row = holder(a, R.id.horizontal_recycler_view_frame, 1).itemView;
        // A background marks the selected frame's row, here the second frame just added.
        assertTrue(row.getBackground() != null); // the frame just added is selected
        rebind(a, R.id.horizontal_recycler_view_frame, row, 0);
        // Rebinding to an unselected frame must clear the background.
        assertNull(row.getBackground());
    }

    private static void tapItem(RecyclerView list, int position) {
        // A down and up at the row's centre with no move in between, so the list treats it as a
        // tap, not a drag.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    // Several frames

    @Test
    public void framesAreAddedUpToGridColumnsSelectedAndDeleted() throws Exception {
        MainActivity a = open();
        // Each press adds one view to the frame layer beside the base frame and one row to the
        // frame strip.
        for (int i = 1; i <= Constants.GRID_COLUMNS; i++) {
            assertEquals(View.VISIBLE, a.findViewById(R.id.buttonAddFrame).getVisibility());
            click(a, R.id.buttonAddFrame);
            assertEquals(1 + i, frameCount(a));
            assertEquals(i, count(a, R.id.horizontal_recycler_view_frame));
        }
        // The add button is hidden once GRID_COLUMNS frames exist.
        assertEquals(View.GONE, a.findViewById(R.id.buttonAddFrame).getVisibility());
        // each added frame is stacked outside the one beneath it
        item(a, R.id.horizontal_recycler_view_frame, 0);
        int inner = a.getStyleValue(SettingKey.SIZEX);
        item(a, R.id.horizontal_recycler_view_frame, 1);
        // Style values are read from the selected frame, and each added frame is larger than the
        // one before it.
        assertTrue(a.getStyleValue(SettingKey.SIZEX) > inner);

        click(a, R.id.buttonOutterFrame); // the frame along the canvas edge, made once
        click(a, R.id.buttonBack);
        click(a, R.id.buttonOutterFrame);
        // A second press of the outer-frame button reuses the frame it made the first time.
        assertEquals(2 + Constants.GRID_COLUMNS, frameCount(a));
        item(a, R.id.horizontal_recycler_view_frame, 1); // the strip selects the frame to change
        click(a, R.id.buttonFrameRotation);
        seek(a, R.id.seekBar, 200);
        // Rotation progress 200 gives 20 for the selected frame.
        assertEquals(20, a.getStyleValue(SettingKey.FRAME_ROTATION));
        item(a, R.id.horizontal_recycler_view_frame, 0);
        // Selecting another frame shows that frame's own rotation, still 0.
        assertEquals(0, a.getStyleValue(SettingKey.FRAME_ROTATION));

        click(a, R.id.buttonBack);
        click(a, R.id.buttonFrameDelete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancelling the delete dialog keeps every frame.
        assertEquals(2 + Constants.GRID_COLUMNS, frameCount(a));
        click(a, R.id.buttonFrameDelete);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming deletes every added frame, leaving only the base frame, whose shape returns
        // to LAYER_OUTER.
        assertEquals(1, frameCount(a));
        assertEquals(Constants.LAYER_OUTER, a.getBaseFrameShape());
        assertEquals(0, count(a, R.id.horizontal_recycler_view_frame));
        // With the frame strip empty again, the add button is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.buttonAddFrame).getVisibility());
    }
}
