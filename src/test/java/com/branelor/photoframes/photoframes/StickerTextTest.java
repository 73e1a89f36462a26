/*
 * Robolectric tests that open MainActivity's editor on a 60×80 picture and drive stickers and text
 * overlays through button clicks, list items, seek bar changes, touch events and dialog buttons.
 * They then check the activity's sticker and text lists, the overlay views' properties and pixels
 * of the drawn window. openPhoto builds a fresh activity before each test, and the helpers call
 * idle after acting so that posted work has run before any assertion. addSticker and addText
 * return the newest entry of the activity's lists, and bar() reads the one seek bar that every
 * menu shares. The bar's progress is offset from the shown value: by STICKER_SIZE_MIN or
 * TEXT_SIZE_MIN for sizes, and by 180 for angles.
 */
package com.branelor.photoframes.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.branelor.photoframes.photoframes.Screens.centreOnScreen;
import static com.branelor.photoframes.photoframes.Screens.draw;
import static com.branelor.photoframes.photoframes.Screens.editor;
import static com.branelor.photoframes.photoframes.Screens.input;
import static com.branelor.photoframes.photoframes.Screens.photo;
import static com.branelor.photoframes.photoframes.Screens.touch;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.photoframes.photoframes.sticker.Sticker;
import com.branelor.photoframes.photoframes.sticker.StickerCatalog;
import com.branelor.photoframes.photoframes.text.FontManager;
import com.branelor.photoframes.photoframes.text.TextOverlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Stickers and texts in the editor, driven from MainActivity's start through the layout's
 * buttons, the panel's lists and bars, and touches on the overlays' own views.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTextTest {

    /**
     * The activity under test, rebuilt for every test; all helpers find their views through it.
     */
    private MainActivity a;

    @Before
    public void openPhoto() throws Exception {
        File photo = photo("photo.png", 60, 80, Color.BLUE, Color.BLUE);
        // The editor is opened on this file, passed both as a Uri and as a File, in image mode.
        a = Robolectric.buildActivity(MainActivity.class,
                editor(Uri.fromFile(photo), photo, Constants.MODE_IMAGE)).setup().get();
        // Lets work posted during setup run before any test acts on the layout.
        idle();
    }

    // Helpers

    /** Runs posted work and waits for Picasso's loads, which finish on its own threads. */
    private static void idle() {
        // Five rounds of 100 ms of looper time plus 50 ms of real sleep give other threads time to
        // post their results, and the next round runs them; the last idle runs whatever the final
        // sleep let them post.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try { Thread.sleep(50); } catch (InterruptedException e) { }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * If the current menu has no view with this id, findViewById gives null and the click throws,
     * so a test fails when it is in the wrong menu.
     */
    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private void clickItem(int recyclerId, int position) {
        RecyclerView recycler = a.findViewById(recyclerId);
        // findViewHolderForAdapterPosition gives null for an item that is not laid out, so only
        // positions shown after idle can be clicked.
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private int itemCount(int recyclerId) {
        return ((RecyclerView) a.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    private static void tap(View v) {
        // Down then up at (0, 0); the tests use this pair to select an overlay.
        touch(v, MotionEvent.ACTION_DOWN, 0, 0);
        touch(v, MotionEvent.ACTION_UP, 0, 0);
        idle();
    }

    /** The sticker menu's first sticker, added through the Stickers button. */
    private Sticker addSticker() {
        click(R.id.buttonSticker);
        clickItem(R.id.horizontal_recycler_view_sticker, 0);
        // The newly added sticker is taken as the last entry of the activity's list.
        return a.getStickers().get(a.getStickers().size() - 1);
    }

    private TextOverlay addText(String text) {
        // Opens the input row, types the text and confirms with Ready; the new overlay is taken as
        // the last entry of the text list.
        click(R.id.buttonAddText);
        input(a).setText(text);
        click(R.id.buttonTextReady);
        return a.getTextOverlays().get(a.getTextOverlays().size() - 1);
    }

    private static TextView textView(TextOverlay overlay) {
        // The shown text is the first child of the overlay's containerTxtView group.
        return (TextView) ((ViewGroup) overlay.getLayout().findViewById(R.id.containerTxtView)).getChildAt(0);
    }

    /**
     * Presses BUTTON_POSITIVE or BUTTON_NEGATIVE of the dialog shown last; the cast requires it to
     * be an appcompat AlertDialog.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private SeekBar bar() {
        // The one seek bar that every menu reuses for its own value.
        return a.findViewById(R.id.seekBar);
    }

    private Bitmap screen() {
        // Renders the whole window, overlays included, for pixel checks.
        return draw(a.getWindow().getDecorView());
    }

    /** A finger on the screen: the event goes to the window, as a real touch's does. */
    private void touchScreen(int action, float x, float y) {
        touch(a.getWindow().getDecorView(), action, x, y);
    }

    /**
     * Puts the finger on the handle's centre and turns it `degrees` clockwise round the centre of
     * the unturned `container`; `pressed` runs while the finger is down.
     */
    private void turn(View container, View handle, double degrees, Runnable pressed) {
        int[] centre = centreOnScreen(container), at = centreOnScreen(handle);
        float dx = at[0] - centre[0], dy = at[1] - centre[1];
        double cos = Math.cos(Math.toRadians(degrees)), sin = Math.sin(Math.toRadians(degrees));
        // Turns the handle's offset from the centre on screen axes, where y grows downward, so a
        // positive angle turns clockwise: a handle 40 px right of the centre (dx 40, dy 0) turned
        // 90° ends at (cx, cy + 40), straight below.
        float x = (float) (centre[0] + dx * cos - dy * sin), y = (float) (centre[1] + dx * sin + dy * cos);
        // One finger goes down, makes one move straight to the end point and lifts; pressed runs
        // between down and move, so it sees the handle while it is held.
        touchScreen(MotionEvent.ACTION_DOWN, at[0], at[1]);
        pressed.run();
        touchScreen(MotionEvent.ACTION_MOVE, x, y);
        touchScreen(MotionEvent.ACTION_UP, x, y);
    }

    // Stickers

    @Test
    public void stickerButtonShowsFoldersAndAllStickers() {
        click(R.id.buttonSticker);
        // One folder per category: ALL first, then each category once.
        assertEquals(Constants.DecorCategory.values().length, itemCount(R.id.horizontal_recycler_view_sticker_folder));
        // With the ALL folder shown first, the list holds every sticker of the catalog.
        assertEquals(StickerCatalog.getStickers().size(), itemCount(R.id.horizontal_recycler_view_sticker));
        // findViewById searches the recycler's children depth first, so it returns the first
        // folder's title.
        TextView title = a.findViewById(R.id.horizontal_recycler_view_sticker_folder).findViewById(R.id.textView);
        assertEquals(a.getString(R.string.folder_all), title.getText().toString());
    }

    @Test
    public void folderFiltersTheStickers() {
        click(R.id.buttonSticker);
        // The count check below holds only if the folder at position 2 is the GEMS category.
        clickItem(R.id.horizontal_recycler_view_sticker_folder, 2);
        int gems = StickerCatalog.filterByCategory(Constants.DecorCategory.GEMS).size();
        // Requires a true subset, so equal counts below cannot come from an unfiltered list.
        assertTrue(gems > 0 && gems < StickerCatalog.getStickers().size());
        assertEquals(gems, itemCount(R.id.horizontal_recycler_view_sticker));
    }

    @Test
    public void stickerItemPutsStickerOnCanvas() {
        click(R.id.buttonSticker);
        RecyclerView items = a.findViewById(R.id.horizontal_recycler_view_sticker);
        // Clicked without idle, so the pixel sampled next is read before the sticker's image has
        // loaded.
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        Sticker sticker = a.getStickers().get(0);
        int[] at = new int[2];
        ((View) sticker.getContainer().getParent()).getLocationInWindow(at);
        // The same point, 40 px inside the sticker's parent, is sampled again after idle to prove
        // that the loaded image changed the drawn window.
        int before = screen().getPixel(at[0] + 40, at[1] + 40);
        idle();
        assertEquals(1, a.getStickers().size());
        // The sticker's container sits in its own parent, and that parent is the child of the
        // overlay layer.
        assertSame(a.findViewById(R.id.overlayLayer), sticker.getContainer().getParent().getParent());
        assertNotNull(sticker.image.getDrawable());
        // Sized against the canvas width: the spec's width is in PREVIEW_SIZE parts of it.
        int canvasWidth = a.findViewById(R.id.canvasLayout).getWidth();
        float width = StickerCatalog.getStickers().get(0).getWidth();
        // The int cast truncates, so the view's width is the floor of the product: a spec width of
        // 30 on a 1000 px canvas with a PREVIEW_SIZE of 320 gives 93.75, then 93.
        assertEquals((int) (width * canvasWidth / Constants.PREVIEW_SIZE), sticker.image.getWidth());
        assertNotEquals(before, screen().getPixel(at[0] + 40, at[1] + 40));
    }

    @Test
    public void touchSelectsStickerAndOpensItsMenu() {
        Sticker sticker = addSticker();
        // Back returns to the main menu, which hides the new sticker's controls, so the tap below
        // is what selects it again.
        click(R.id.buttonBack);
        assertEquals(View.GONE, sticker.getContainer().findViewById(R.id.buttonDelete).getVisibility());
        tap(sticker.image);
        assertNotNull(a.findViewById(R.id.buttonStickerSize));
        assertEquals(View.VISIBLE, sticker.getContainer().findViewById(R.id.buttonDelete).getVisibility());
        assertNotNull(sticker.getContainer().getBackground());
        // The bar shows size minus STICKER_SIZE_MIN, so a fresh sticker at size SIZE_SCALE reads
        // SIZE_SCALE − STICKER_SIZE_MIN.
        assertEquals(Constants.SIZE_SCALE - Constants.STICKER_SIZE_MIN, bar().getProgress());
    }

    @Test
    public void dragMovesSticker() {
        Sticker sticker = addSticker();
        float x = sticker.getTranslateX(), y = sticker.getTranslateY();
        int[] at = centreOnScreen(sticker.image);
        // The moves go through the window, and the translation follows the finger's total offset:
        // it ends at the last move's (50, 30), not at the sum of the two moves.
        touchScreen(MotionEvent.ACTION_DOWN, at[0], at[1]);
        touchScreen(MotionEvent.ACTION_MOVE, at[0] + 30, at[1] + 10);
        touchScreen(MotionEvent.ACTION_MOVE, at[0] + 50, at[1] + 30);
        touchScreen(MotionEvent.ACTION_UP, at[0] + 50, at[1] + 30);
        assertEquals(x + 50f, sticker.getTranslateX(), 0.01f);
        assertEquals(y + 30f, sticker.getTranslateY(), 0.01f);
    }

    @Test
    public void rotateButtonTurnsStickerAndGrowsWhilePressed() {
        Sticker sticker = addSticker();
        final View rotate = sticker.getContainer().findViewById(R.id.buttonRotate);
        // past the left side, the rotation stays within the rotation bar's -180..180
        turn(sticker.getContainer(), rotate, 150, new Runnable() {
            @Override
            public void run() {
                // While the finger is down the rotate handle is enlarged by 1.25; after release it
                // is back at 1.
                assertEquals(1.25f, rotate.getScaleX(), 0.001f);
            }
        });
        // A 2° tolerance allows for the rounded touch points that the angle is computed from.
        assertEquals(150f, sticker.getRotation(), 2f);
        assertEquals(1f, rotate.getScaleX(), 0.001f);
    }

    @Test
    public void deleteButtonRemovesStickerAfterConfirming() {
        Sticker sticker = addSticker();
        while (a.findViewById(R.id.buttonSticker) == null) a.onBackPressed();
        // The second sticker is added after Back has returned to the main menu.
        Sticker kept = addSticker();
        tap(sticker.image);
        tap(kept.image); // the first sticker's controls stay shown
        // The delete button acts on ACTION_DOWN alone and opens a confirmation dialog.
        touch(sticker.getContainer().findViewById(R.id.buttonDelete), MotionEvent.ACTION_DOWN, 0, 0);
        idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(a.getStickers().contains(sticker));
        // Deleting empties the container; after another layout pass its width is 0.
        assertEquals(0, sticker.getContainer().getChildCount());
        idle();
        assertEquals(0, sticker.getContainer().getWidth());
        // the sticker menu still acts on the selected sticker
        bar().setProgress(200 - Constants.STICKER_SIZE_MIN);
        // The kept sticker takes the value: progress 200 − STICKER_SIZE_MIN is size 200, a scale
        // of 2.
        assertEquals(2f, kept.getContainer().getScaleX(), 0.001f);
    }

    @Test
    public void stickerMenuBarsAndFlipsActOnSelectedSticker() {
        Sticker sticker = addSticker();
        tap(sticker.image);
        bar().setProgress(200 - Constants.STICKER_SIZE_MIN);
        assertEquals(2f, sticker.getContainer().getScaleX(), 0.001f);
        // The rotation button switches the bar to angles with 180 as no turn, so 180 + 45 below
        // means 45°.
        click(R.id.buttonStickerRotate);
        assertEquals(180, bar().getProgress());
        bar().setProgress(180 + 45);
        assertEquals(45f, sticker.getRotation(), 0.01f);
        // Each flip sets the image's scale on its own axis to −1, apart from the container's size
        // scale.
        click(R.id.buttonVerticalFlip);
        click(R.id.buttonHorizontalFlip);
        assertEquals(-1f, sticker.image.getScaleY(), 0f);
        assertEquals(-1f, sticker.image.getScaleX(), 0f);
        click(R.id.buttonStickerSize);
        // Switching back to size shows the sticker's stored 200 again.
        assertEquals(200 - Constants.STICKER_SIZE_MIN, bar().getProgress());
    }

    // Texts

    @Test
    public void addTextOpensInputAndReadyPutsTextOnCanvasAndOpensTextMenu() {
        // The input row starts hidden; Add Text shows it with an empty, focused field.
        assertEquals(View.GONE, a.findViewById(R.id.inputTextSpace).getVisibility());
        click(R.id.buttonAddText);
        assertEquals(View.VISIBLE, a.findViewById(R.id.inputTextSpace).getVisibility());
        EditText input = a.findViewById(R.id.inputText);
        assertTrue(input.isFocused());
        assertEquals("", input.getText().toString());
        input(a).setText("Hello");
        click(R.id.buttonTextReady);
        TextOverlay text = a.getTextOverlays().get(0);
        assertEquals(View.GONE, a.findViewById(R.id.inputTextSpace).getVisibility());
        assertEquals(1, a.getTextOverlays().size());
        assertEquals("Hello", textView(text).getText().toString());
        // Unlike a sticker's container, a text's layout is a direct child of the overlay layer.
        assertSame(a.findViewById(R.id.overlayLayer), text.getLayout().getParent());
        assertTrue(text.getWidth() > 0);
        // buttonTextFont exists only once the text menu has opened after Ready.
        assertNotNull(a.findViewById(R.id.buttonTextFont));
    }

    @Test
    public void editButtonReopensInputAndRewritesText() {
        TextOverlay text = addText("Hello");
        // Like delete, the edit button acts on ACTION_DOWN.
        touch(text.getLayout().findViewById(R.id.buttonEdit), MotionEvent.ACTION_DOWN, 0, 0);
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.inputTextSpace).getVisibility());
        EditText input = input(a);
        assertEquals("Hello", input.getText().toString());
        input.setText("World");
        click(R.id.buttonTextReady);
        // Ready on an edited text rewrites the same overlay and adds no new one.
        assertEquals(1, a.getTextOverlays().size());
        assertEquals("World", text.getText());
    }

    @Test
    public void deleteButtonRemovesTextAfterConfirming() {
        TextOverlay text = addText("Hello");
        touch(text.getLayout().findViewById(R.id.buttonDelete), MotionEvent.ACTION_DOWN, 0, 0);
        idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.getTextOverlays().isEmpty());
        assertEquals(0, text.getLayout().getChildCount());
    }

    @Test
    public void rotateButtonOpensRotationBarThatTurnsText() {
        final TextOverlay text = addText("Hello");
        // For a text, the whole layout is the container that the handle turns round.
        turn(text.getLayout(), text.getLayout().findViewById(R.id.buttonRotate), 150, new Runnable() {
            @Override
            public void run() {
                // idle lets the rotation bar appear while the finger is still down: range 0..360,
                // with 180 meaning no turn.
                idle();
                assertEquals(360, bar().getMax());
                assertEquals(180, bar().getProgress());
            }
        });
        assertEquals(150f, text.getRotation(), 2f);
        // Progress 180 + 30 gives 30°.
        bar().setProgress(180 + 30);
        assertEquals(30f, text.getRotation(), 0.01f);
    }

    @Test
    public void textMenuSetsFontSizeAndColour() {
        TextOverlay text = addText("Hello");
        click(R.id.buttonTextFont);
        // One list item for each name in getFontNames.
        assertEquals(a.getFontNames().size(), itemCount(R.id.horizontal_recycler_view_fonts));
        Typeface before = textView(text).getTypeface();
        // Position 2 is the third font, DejaVuSansMono.ttf in the order checked by the font list
        // test.
        clickItem(R.id.horizontal_recycler_view_fonts, 2);
        assertEquals("DejaVuSansMono.ttf", text.getFont(Constants.SettingKey.FONT));
        assertNotSame(before, textView(text).getTypeface());

        click(R.id.buttonTextSize);
        // The text size bar shows size minus TEXT_SIZE_MIN, so 50 − TEXT_SIZE_MIN below sets size
        // 50.
        assertEquals(Constants.DEFAULT_TEXT_SIZE - Constants.TEXT_SIZE_MIN, bar().getProgress());
        bar().setProgress(50 - Constants.TEXT_SIZE_MIN);
        assertEquals(50, text.getIntProperty(Constants.SettingKey.TEXTSIZE));

        click(R.id.buttonTextColor);
        // Text colours have no "none" entry: position 2 is the third preset, grey.
        clickItem(R.id.horizontal_recycler_view_color, 2);
        int grey = Color.parseColor("#9e9e9e");
        assertEquals(grey, textView(text).getCurrentTextColor());
        // Lets the recoloured text be laid out before the window is drawn.
        idle();
        Bitmap screen = screen();
        int[] at = new int[2];
        textView(text).getLocationInWindow(at);
        boolean greyShown = false;
        // Scans every pixel inside the text view's bounds for an exact grey match; one match is
        // enough.
        for (int x = at[0]; x < at[0] + textView(text).getWidth(); x++)
            for (int y = at[1]; y < at[1] + textView(text).getHeight(); y++)
                greyShown |= screen.getPixel(x, y) == grey;
        assertTrue(greyShown);
    }

    @Test
    public void touchSelectsTextAndMainMenuDeselectsTextAndStickers() {
        TextOverlay text = addText("Hello");
        // Back leaves the text menu so that the Stickers button is there for addSticker.
        click(R.id.buttonBack);
        Sticker sticker = addSticker();
        tap(sticker.image);
        // Selecting the text after the sticker switches to the text menu.
        tap(textView(text));
        assertNotNull(a.findViewById(R.id.buttonTextFont));
        assertEquals(View.VISIBLE, text.getLayout().findViewById(R.id.buttonEdit).getVisibility());
        click(R.id.buttonBack);
        assertNotNull(a.findViewById(R.id.buttonSticker));
        assertEquals(View.GONE, text.getLayout().findViewById(R.id.buttonEdit).getVisibility());
        assertEquals(View.GONE, sticker.getContainer().findViewById(R.id.buttonRotate).getVisibility());
        assertNull(sticker.getContainer().getBackground());
        // With nothing selected the values go nowhere.
        a.applyStyle(Constants.SettingKey.TEXTSIZE, 60, true);
        a.applyStyle(Constants.SettingKey.SIZESTICKER, 250, true);
        // Text size stays at its default and the sticker's scale stays at 1.
        assertEquals(Constants.DEFAULT_TEXT_SIZE, text.getIntProperty(Constants.SettingKey.TEXTSIZE));
        assertEquals(1f, sticker.getScale(), 0f);
    }

    // Rules and error paths behind the jobs

    @Test
    public void cancelInDeleteDialogsKeepsStickerAndText() {
        Sticker sticker = addSticker();
        touch(sticker.getContainer().findViewById(R.id.buttonDelete), MotionEvent.ACTION_DOWN, 0, 0);
        idle();
        // Cancel keeps the sticker; Back then returns to the main menu so that addText can run.
        answer(DialogInterface.BUTTON_NEGATIVE);
        click(R.id.buttonBack);
        TextOverlay text = addText("Hello");
        touch(text.getLayout().findViewById(R.id.buttonDelete), MotionEvent.ACTION_DOWN, 0, 0);
        idle();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList(sticker), a.getStickers());
        assertEquals(Arrays.asList(text), a.getTextOverlays());
        assertTrue(text.getLayout().getChildCount() > 0 && sticker.getContainer().getChildCount() > 0);
    }

    @Test
    public void textsStackDownwardsAndEmptyTextIsDroppedOnMainMenu() {
        TextOverlay first = addText("Hello");
        click(R.id.buttonBack);
        TextOverlay empty = addText("");
        // An empty text is still added, placed 50 px below the first one.
        assertEquals(0f, first.getY(), 0f);
        assertEquals(50f, empty.getY(), 0f);
        // Back to the main menu drops the empty text from the list and empties its layout.
        click(R.id.buttonBack);
        assertEquals(Arrays.asList(first), a.getTextOverlays());
        assertEquals(0, empty.getLayout().getChildCount());
    }

    @Test
    public void secondFingerStopsDragging() {
        Sticker sticker = addSticker();
        touch(sticker.image, MotionEvent.ACTION_DOWN, 10, 10);
        // A second pointer going down ends the drag, so the following move changes neither the
        // sticker's translation nor the text's X.
        touch(sticker.image, MotionEvent.ACTION_POINTER_DOWN, 10, 10);
        touch(sticker.image, MotionEvent.ACTION_MOVE, 60, 40);
        click(R.id.buttonBack);
        TextOverlay text = addText("Hello");
        touch(textView(text), MotionEvent.ACTION_DOWN, 10, 10);
        touch(textView(text), MotionEvent.ACTION_POINTER_DOWN, 10, 10);
        touch(textView(text), MotionEvent.ACTION_MOVE, 60, 40);
        assertEquals(0f, sticker.getTranslateX(), 0f);
        assertEquals(0f, text.getX(), 0f);
    }

    @Test
    public void flippingTwiceRestoresAndDeletedStickerTakesNoValues() {
        Sticker sticker = addSticker();
        tap(sticker.image);
        click(R.id.buttonVerticalFlip);
        click(R.id.buttonVerticalFlip);
        // Two vertical flips cancel out: the scale is back to 1 and the flag is cleared.
        assertEquals(1f, sticker.image.getScaleY(), 0f);
        assertFalse(sticker.isVerticallyFlipped());
        touch(sticker.getContainer().findViewById(R.id.buttonDelete), MotionEvent.ACTION_DOWN, 0, 0);
        idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        // After the delete the sticker menu stays open, but its flip button and bar no longer
        // change the removed sticker.
        click(R.id.buttonHorizontalFlip);
        bar().setProgress(0);
        assertFalse(sticker.isHorizontallyFlipped());
        assertEquals(1f, sticker.getScale(), 0f);
    }

    @Test
    public void fontListHoldsOnlyExistingFontFilesInArrayOrder() {
        // Lists only the font files that exist among the assets, in the order of the array they
        // come from.
        assertEquals(Arrays.asList("DejaVuSans.ttf", "DejaVuSerif.ttf", "DejaVuSansMono.ttf"), a.getFontNames());
        assertFalse(FontManager.assetExists("Missing.ttf", a));
        // The extension match is case-sensitive: .otf passes, upper-case .TTF does not.
        assertTrue(FontManager.isFontFile("a.otf"));
        assertFalse(FontManager.isFontFile("a.TTF"));
    }
}
