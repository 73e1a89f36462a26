/*
 * Drives MainActivity under Robolectric from its launch Intent through real button clicks, then
 * checks the files written to disk, the dialogs, the toasts and the template database. Each test
 * builds its activity with start, or directly with Screens.editor, and calls idle after every
 * click so the main looper and background photo loading settle before any assertion. saveTemplate
 * reaches the templates menu, saves, and returns the newest user item's design JSON, which several
 * tests compare before and after a reload to prove a round trip. more, findList and findEdit reach
 * views inside popups and dialogs that have no id in the activity.
 */
package com.branelor.photoframes.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.branelor.photoframes.photoframes.Screens.editor;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.branelor.photoframes.photoframes.database.TemplateItem;
import com.branelor.photoframes.photoframes.database.TemplateDatabase;
import com.branelor.photoframes.photoframes.template.TemplateHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.TimeUnit;

/**
 * Saving the picture, saving and loading templates, ready frames and the user templates list,
 * each driven from the activity's start through its buttons.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTemplatesTest {

    private static File photo() throws Exception {
        // An all-blue 60x80 PNG under a fixed name, so calling this again recreates a photo that a
        // test has deleted.
        return Screens.photo("photo.png", 60, 80, Color.BLUE, Color.BLUE);
    }

    private static MainActivity start(int mode) throws Exception {
        File photo = photo();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                editor(Uri.fromFile(photo), photo, mode)).setup().get();
        // The photo loads asynchronously, so without this the canvas and photo view would still be
        // empty when a test begins.
        idle();
        return activity;
    }

    /** Picasso works on its own threads and batches its results by the (paused) clock. */
    private static void idle() {
        // Each round advances the paused clock by 100 ms and sleeps 50 ms of real time, giving
        // background threads time to post their results and batched deliveries time to fire; eight
        // rounds give about 800 ms of looper time.
        for (int i = 0; i < 8; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try { Thread.sleep(50); } catch (InterruptedException e) { }
        }
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Opens the templates menu and saves the design as a template; returns the saved JSON. */
    private static JSONObject saveTemplate(MainActivity activity) throws Exception {
        while (activity.findViewById(R.id.buttonTemplates) == null) activity.onBackPressed();
        // Backing out until this button exists lets the helper start from any open submenu.
        click(activity, R.id.buttonTemplates);
        click(activity, R.id.buttonSaveTemplate);
        // User-saved items are listed first, so index 0 is the template just saved; the
        // isSavedByUser check guards that ordering.
        TemplateItem first = TemplateHelper.loadItems(activity).get(0);
        assertTrue(first.isSavedByUser());
        return TemplateHelper.readDesign(activity, first);
    }

    private static Bitmap decode(File file) throws Exception {
        // try-with-resources closes the stream even when decoding throws.
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void saveWritesThePhotoWithItsFrameAtOneAndAHalfTimesTheCanvas() throws Exception {
        MainActivity activity = start(Constants.MODE_IMAGE);
        // A red background keeps the frame band distinguishable from the blue photo when pixels
        // are sampled.
        activity.applyStyle(Constants.SettingKey.BCK_COLOR, Color.RED, true);
        View canvas = activity.findViewById(R.id.canvasLayout);
        // saving loads the photo from its uri again; when that fails the save ends, and the next
        // one goes ahead
        assertTrue(photo().delete());
        click(activity, R.id.buttonSave);
        assertEquals(View.GONE, activity.findViewById(R.id.savingScreen).getVisibility());
        // Writes the photo back to the same path, so the second save can load it again.
        photo();
        click(activity, R.id.buttonSave);

        // The failed save writes nothing, so exactly one picture in the external pictures
        // directory proves that only the second save wrote a file.
        File[] files = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, files.length);
        Bitmap saved = decode(files[0]);
        // For example, a 320 px wide canvas must give a 480 px wide picture.
        assertEquals(Math.round(canvas.getWidth() * 1.5f), saved.getWidth());
        assertEquals(Math.round(canvas.getHeight() * 1.5f), saved.getHeight());
        // The base frame's band runs along the canvas edge; the photo sits in the middle.
        int band = saved.getPixel(saved.getWidth() / 20, saved.getHeight() / 2);
        // Sampled at 1/20 of the width and half the height, inside the band; the message shows the
        // pixel in hex when the check fails.
        assertTrue(Integer.toHexString(band), Color.red(band) > 150 && Color.green(band) < 100 && Color.blue(band) < 100);
        int middle = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        assertTrue(Integer.toHexString(middle), Color.blue(middle) > 150 && Color.red(middle) < 100);
        assertEquals(View.GONE, activity.findViewById(R.id.savingScreen).getVisibility());
        // A finished save hides the saving screen and enables the button again, so another save
        // can follow.
        assertTrue(activity.findViewById(R.id.buttonSave).isEnabled());
    }

    @Test
    public void saveShowsAnAdUnlessTheProVersionIsBought() throws Exception {
        MainActivity activity = start(Constants.MODE_IMAGE);
        click(activity, R.id.buttonSave);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // The purchase is set before FirstActivity runs and before the second editor starts, so
        // the second save happens with the pro product marked as bought.
        BillingClient.setTestPurchased("com.branelor.photoframes.proversion");
        try {
            Robolectric.buildActivity(FirstActivity.class).setup();
            idle();
            // Clearing the recorded dialogs makes a null latest dialog prove that the second save
            // opened none.
            ShadowDialog.reset();
            MainActivity pro = start(Constants.MODE_IMAGE);
            click(pro, R.id.buttonSave);
            assertEquals(null, ShadowDialog.getLatestDialog());
        } finally {
            // Cleared in finally so later tests run with nothing bought, even when an assertion
            // fails.
            BillingClient.clearTestPurchases();
        }
    }

    @Test
    public void templateIsSavedListedFirstAndRestoredWhenPicked() throws Exception {
        MainActivity activity = start(Constants.MODE_IMAGE);
        activity.applyStyle(Constants.SettingKey.BCK_COLOR, Color.GREEN, true);
        // Adding one frame to the base frame gives the two frames the saved JSON must hold.
        click(activity, R.id.buttonAddFrame);
        JSONObject saved = saveTemplate(activity);
        assertEquals(2, saved.getJSONArray("frames").length());
        // The preview is the design on white, 150 px on its longer side.
        Bitmap preview = decode(new File(TemplateHelper.loadItems(activity).get(0).getPreviewPath()));
        // For example, a 2:3 design gives a 100x150 preview.
        assertEquals(150, Math.max(preview.getWidth(), preview.getHeight()));

        // After the frames are cleared, tapping row 0, the newest user template, must bring both
        // frames back.
        activity.resetFrames();
        RecyclerView row = activity.findViewById(R.id.horizontal_recycler_view_templates);
        row.getChildAt(0).performClick();
        idle();
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.frameLayer)).getChildCount());
        // Saving again and comparing the JSON text proves the restored design serializes exactly
        // as before.
        assertEquals(saved.toString(), saveTemplate(activity).toString());
    }

    @Test
    public void readyFramesShowPagesAndThePickedTemplateOpensWithThePhoto() throws Exception {
        MainActivity activity = start(Constants.MODE_READY_FRAMES);
        ViewPager pager = activity.findViewById(R.id.templatePager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        RecyclerView page = pager.findViewById(R.id.recycler_expand);
        // Saved templates come first; the defaults follow them. The second has an added frame.
        int firstDefault = TemplateHelper.loadItems(activity).size() - TemplateHelper.defaultItems().size();
        // firstDefault equals the number of saved templates, so this index is the second default;
        // with no saved templates it is child 1.
        page.getChildAt(firstDefault + 1).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());   // the photo source dialog

        File photo = photo();
        // Supplying a photo completes the pending template choice and closes the pager.
        activity.onImageSelected(Uri.fromFile(photo), photo.getPath());
        idle();
        assertEquals(View.GONE, pager.getVisibility());
        JSONObject asset = TemplateHelper.readDesign(activity, TemplateHelper.defaultItems().get(1));
        // The frames strip lists the design's added frame, so it can be chosen.
        RecyclerView frames = activity.findViewById(R.id.horizontal_recycler_view_frame);
        // Only the design's added frame is listed, so the count is one.
        assertEquals(1, frames.getAdapter().getItemCount());
        JSONObject loaded = saveTemplate(activity);
        // Ratio, frame count and the first frame's shape are compared, not the whole JSON.
        assertEquals(asset.getInt("ratio"), loaded.getInt("ratio"));
        assertEquals(asset.getJSONArray("frames").length(), loaded.getJSONArray("frames").length());
        assertEquals(asset.getJSONArray("frames").getJSONObject(0).getInt("shape"),
                loaded.getJSONArray("frames").getJSONObject(0).getInt("shape"));
    }

    private static View userRow(MainActivity activity) {
        // The user templates list is the only ListView expected as child 0 of the properties row;
        // its row 0 is the newest template.
        ListView list = (ListView) ((FrameLayout) activity.findViewById(R.id.firstRowOfProperties)).getChildAt(0);
        return list.getChildAt(0);
    }

    /** Taps the row's more button and picks the popup item at position. */
    private static AlertDialog more(MainActivity activity, int position) {
        // The more button opens a popup window, whose ListView is found by walking its content
        // view.
        userRow(activity).findViewById(R.id.moreButton).performClick();
        idle();
        ListView items = findList(Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView());
        // Position doubles as the row id; in these tests 0 opens rename and 1 opens delete.
        items.performItemClick(items.getChildAt(position), position, position);
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static ListView findList(View view) {
        // Depth-first search that returns the first ListView in pre-order, or null when the tree
        // holds none.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    private static EditText findEdit(View view) {
        // Same depth-first walk as findList, but stops at the first EditText.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void userTemplatesAreRenamedAndDeletedFromTheirMoreButton() throws Exception {
        MainActivity activity = start(Constants.MODE_IMAGE);
        saveTemplate(activity);
        TemplateItem saved = TemplateHelper.loadItems(activity).get(0);

        AlertDialog rename = more(activity, 0);
        // The dialog's EditText is found through its decor view because it has no id to look up.
        findEdit(rename.getWindow().getDecorView()).setText("Holiday");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The row itself must show the new name, not only the stored item.
        assertEquals("Holiday", ((TextView) userRow(activity).findViewById(R.id.nameTextView)).getText().toString());

        // The count is taken before deleting so a drop of exactly one can be checked.
        int count = TemplateHelper.loadItems(activity).size();
        AlertDialog delete = more(activity, 1);
        delete.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Deleting must remove the JSON and preview files as well as the list entry.
        assertFalse(new File(saved.getJsonPath()).exists());
        assertFalse(new File(saved.getPreviewPath()).exists());
        assertEquals(count - 1, TemplateHelper.loadItems(activity).size());
    }

    @Test
    public void emptyRenameKeepsTheOldName() throws Exception {
        MainActivity activity = start(Constants.MODE_IMAGE);
        saveTemplate(activity);
        String oldName = ((TextView) userRow(activity).findViewById(R.id.nameTextView)).getText().toString();
        AlertDialog rename = more(activity, 0);
        // An empty name, confirmed like any other, must leave the old name in place.
        findEdit(rename.getWindow().getDecorView()).setText("");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(oldName, ((TextView) userRow(activity).findViewById(R.id.nameTextView)).getText().toString());
    }

    @Test
    public void aTemplateWhoseFileIsGoneShowsAnErrorAndKeepsTheDesign() throws Exception {
        MainActivity activity = start(Constants.MODE_IMAGE);
        click(activity, R.id.buttonAddFrame);
        saveTemplate(activity);
        // Only the JSON file is removed; the entry stays, so its row still appears and can be
        // tapped.
        new File(TemplateHelper.loadItems(activity).get(0).getJsonPath()).delete();
        ((RecyclerView) activity.findViewById(R.id.horizontal_recycler_view_templates)).getChildAt(0).performClick();
        idle();
        assertEquals(activity.getString(R.string.error_loading), ShadowToast.getTextOfLatestToast());
        // The load fails before anything is replaced, so the two frames of the current design
        // remain.
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.frameLayer)).getChildCount());
    }

    @Test
    public void aPhotoPicassoCannotOpenIsDecodedFromItsPathAtTheViewSize() throws Exception {
        // Transparent 2000x1000, a 2:1 ratio that the decoded bitmap must keep.
        File big = Screens.photo("big.png", 2000, 1000, Color.TRANSPARENT, Color.TRANSPARENT);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                editor(Uri.parse("content://nowhere/photo"), big, Constants.MODE_IMAGE)).setup().get();
        idle();
        ImageView photo = activity.findViewById(R.id.photoContainer);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // For example, a 400x300 view accepts 400x200 but rejects 500x250 or 400x250.
        assertTrue(shown.getWidth() + "x" + shown.getHeight(), shown.getWidth() <= photo.getWidth()
                && shown.getHeight() <= photo.getHeight() && shown.getWidth() == 2 * shown.getHeight());
    }

    @Test
    public void aPhotoNothingCanDecodeIsReported() throws Exception {
        File broken = Screens.photo("broken.png", 10, 10, Color.BLUE, Color.BLUE);
        // Three bytes that are not a PNG replace the image, so decoding from the path fails too.
        java.nio.file.Files.write(broken.toPath(), new byte[]{1, 2, 3});
        Robolectric.buildActivity(MainActivity.class, editor(Uri.fromFile(broken), broken, Constants.MODE_IMAGE)).setup();
        for (int i = 0; i < 3; i++) idle(); // Picasso fails first, then the file is tried
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_loading), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDatabaseLeftByANewerVersionOpensAgain() {
        TemplateDatabase database = TemplateDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Stores a version above the one the helper opens with, then closes so the next call
        // reopens the file.
        database.getWritableDatabase().setVersion(4);
        database.close();
        // Reopening must succeed and report version 3.
        assertEquals(3, database.getWritableDatabase().getVersion());
    }

    @Test
    public void aDrawnShapeComesBackFromItsTemplate() throws Exception {
        MainActivity activity = start(Constants.MODE_IMAGE);
        // Picks the shape category whose drawing is then traced on the paint view.
        activity.selectShape(Constants.CAT_GRASS);
        View paint = activity.findViewById(R.id.spaceFingerPaintView);
        // The finger goes down at (160,30), the top of the ellipse traced next.
        paint.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 30, 0));
        // Twelve moves around an ellipse centred at (160,86) with radii 100 and 56: i=3 gives
        // (260,86), i=6 gives (160,142), and i=12 returns to (160,30).
        for (int i = 1; i <= 12; i++) {
            double angle = 2 * Math.PI * i / 12;
            paint.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE,
                    160 + (float) (100 * Math.sin(angle)), 86 - (float) (56 * Math.cos(angle)), 0));
        }
        // Lifting at the starting point closes the outline.
        paint.dispatchTouchEvent(MotionEvent.obtain(0, 13, MotionEvent.ACTION_UP, 160, 30, 0));
        // Finishing the shape before adding a frame lets the saved design include the drawn shape.
        click(activity, R.id.buttonReadyShape);
        click(activity, R.id.buttonAddFrame);
        JSONObject saved = saveTemplate(activity);
        Bitmap preview = decode(new File(TemplateHelper.loadItems(activity).get(0).getPreviewPath()));

        activity.resetFrames();
        ((RecyclerView) activity.findViewById(R.id.horizontal_recycler_view_templates)).getChildAt(0).performClick();
        idle();
        // Identical JSON shows that the drawn shape is restored exactly.
        assertEquals(saved.toString(), saveTemplate(activity).toString());
        // sizes are kept as whole units, so edges may move by a pixel
        Bitmap again = decode(new File(TemplateHelper.loadItems(activity).get(0).getPreviewPath()));
        // Counts pixels whose red channel differs by more than 40 between the two previews.
        int differ = 0;
        for (int x = 0; x < preview.getWidth(); x++)
            for (int y = 0; y < preview.getHeight(); y++)
                if (Math.abs(Color.red(preview.getPixel(x, y)) - Color.red(again.getPixel(x, y))) > 40) differ++;
        // Fewer than 2% may differ; for example, a 150x100 preview allows at most 299 such pixels.
        assertTrue(differ < preview.getWidth() * preview.getHeight() / 50);
    }
}
