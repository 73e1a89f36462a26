package com.branelor.photoframes.photoframes;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.branelor.photoframes.photoframes.Adapters.FramePagerAdapter;
import com.branelor.photoframes.photoframes.Adapters.UserTemplateAdapter;
import com.branelor.photoframes.photoframes.Adapters.ViewHolderCallback;
import com.branelor.photoframes.photoframes.Frame.FingerPaintView;
import com.branelor.photoframes.photoframes.Frame.FrameManager;
import com.branelor.photoframes.photoframes.Frame.FrameOptions;
import com.branelor.photoframes.photoframes.FrameFilling.BitmapFilling;
import com.branelor.photoframes.photoframes.FrameFilling.ColorFilling;
import com.branelor.photoframes.photoframes.FrameFilling.Filling;
import com.branelor.photoframes.photoframes.FrameFilling.FillingColor;
import com.branelor.photoframes.photoframes.decor.DecorItem;
import com.branelor.photoframes.photoframes.canvas.PhotoCanvas;
import com.branelor.photoframes.photoframes.canvas.PhotoSourceListener;
import com.branelor.photoframes.photoframes.canvas.PhotoSourcePicker;
import com.branelor.photoframes.photoframes.database.TemplateDao;
import com.branelor.photoframes.photoframes.database.TemplateItem;
import com.branelor.photoframes.photoframes.invertory.InventoryApplication;
import com.branelor.photoframes.photoframes.dialogs.ToastUtils;
import com.branelor.photoframes.photoframes.sticker.Sticker;
import com.branelor.photoframes.photoframes.sticker.StickerLayer;
import com.branelor.photoframes.photoframes.sticker.StickerSpec;
import com.branelor.photoframes.photoframes.template.TemplateHelper;
import com.branelor.photoframes.photoframes.text.TextOverlay;
import com.branelor.photoframes.photoframes.text.TextOverlayManager;

import java.util.ArrayList;

/**
 * The editor. It makes the photo canvas, the frames, the stickers, the texts and the property
 * panel, and hands every call they make on it to the part that does the job. FirstActivity starts
 * it with EXTRA_MODE: MODE_IMAGE opens the picked photo, MODE_READY_FRAMES first shows the
 * templates in pages.
 */
public class MainActivity extends AppCompatActivity implements ViewHolderCallback, PhotoSourceListener {

    private FramePropertiesPanel panel;
    private PhotoSourcePicker photoPicker;
    private PhotoCanvas photoCanvas = null;
    private FrameManager frameManager;
    private StickerLayer stickerLayer;
    private TextOverlayManager textOverlayManager;
    /**
     * The template last picked. In ready-frames mode it is applied once the editor opens.
     */
    private TemplateItem selectedTemplate = null;
    /**
     * Set by the own-texture button: the next picked image becomes the background texture instead
     * of the photo.
     */
    private boolean pickingTexture = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        panel = new FramePropertiesPanel(this);
        photoPicker = new PhotoSourcePicker(this);

        Intent intent = getIntent();
        if (intent.getIntExtra(Constants.EXTRA_MODE, Constants.MODE_IMAGE) == Constants.MODE_READY_FRAMES)
            showTemplatePages();
        else
            openEditor(intent.getData(), intent.getStringExtra(Constants.EXTRA_PHOTO_PATH));
    }

    /**
     * The pages are sized from the pager, so the adapter is set once the pager is laid out.
     */
    private void showTemplatePages() {
        final ViewPager pager = findViewById(R.id.templatePager);
        pager.setVisibility(View.VISIBLE);
        pager.post(new Runnable() {
            @Override
            public void run() {
                pager.setAdapter(new FramePagerAdapter(MainActivity.this, getSupportFragmentManager(),
                        pager.getWidth(), pager.getHeight()));
            }
        });
    }

    /**
     * The canvas needs the size of the photo area, so the editor parts are made once that area is
     * laid out. Then the base frame is drawn, the photo set, a chosen design applied and the main
     * menu shown, whose frames strip lists the design's frames.
     */
    private void openEditor(final Uri uri, final String path) {
        findViewById(R.id.templatePager).setVisibility(View.GONE);
        final RelativeLayout canvasLayout = findViewById(R.id.canvasLayout);
        canvasLayout.post(new Runnable() {
            @Override
            public void run() {
                photoCanvas = new PhotoCanvas(MainActivity.this, canvasLayout.getWidth(),
                        canvasLayout.getHeight(), findViewById(R.id.canvasBorders));
                frameManager = new FrameManager(MainActivity.this, findViewById(R.id.frameLayer));
                RelativeLayout overlayLayer = findViewById(R.id.overlayLayer);
                stickerLayer = new StickerLayer(MainActivity.this, overlayLayer);
                textOverlayManager = new TextOverlayManager(MainActivity.this, overlayLayer);
                frameManager.createBaseFrame(Constants.LAYER_OUTER);
                photoCanvas.setPhoto(uri, path);
                listenPhotoTouches(canvasLayout);
                if (selectedTemplate != null)
                    applySelectedTemplate();
                panel.openProp(Constants.SettingKey.MAIN, null);
            }
        });
    }

    /**
     * Touches that no frame, sticker or text takes reach the photo area: two fingers zoom the
     * photo, one finger pans it. Panning starts again from the finger left after a pinch.
     */
    private void listenPhotoTouches(RelativeLayout canvasLayout) {
        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(this,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        photoCanvas.zoom(detector.getScaleFactor());
                        return true;
                    }
                });
        canvasLayout.setOnTouchListener(new View.OnTouchListener() {
            private boolean panning = false;
            private float lastX, lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scaleDetector.onTouchEvent(event);
                if (panning && event.getPointerCount() == 1 && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    int dx = Math.round(event.getX() - lastX);
                    int dy = Math.round(event.getY() - lastY);
                    photoCanvas.pan(dx, dy);
                    lastX += dx;
                    lastY += dy;
                } else {
                    lastX = event.getX();
                    lastY = event.getY();
                }
                panning = event.getPointerCount() == 1;
                return true;
            }
        });
    }

    /**
     * Layout buttons name this method in android:onClick. The buttons for the photo, the added
     * frames, the texts and saving are handled here; all others go to the panel.
     */
    public void onClickButton(View v) {
        switch (v.getId()) {
            case R.id.buttonChangePhoto:
                pickPhotoImage();
                return;
            case R.id.buttonRotatePhoto:
                photoCanvas.rotate(90);
                return;
            case R.id.buttonRatioOriginal:
                photoCanvas.applyRatio(Constants.RATIO_ORIGINAL, true);
                return;
            case R.id.buttonRatioFull:
                photoCanvas.applyRatio(Constants.RATIO_FULL, true);
                return;
            case R.id.buttonRatioSquare:
                photoCanvas.applyRatio(Constants.RATIO_SQUARE, true);
                return;
            case R.id.buttonRatioPortrait:
                photoCanvas.applyRatio(Constants.RATIO_PORTRAIT, true);
                return;
            case R.id.buttonRatioLandscape:
                photoCanvas.applyRatio(Constants.RATIO_LANDSCAPE, true);
                return;
            case R.id.buttonAddFrame:
                frameManager.addFrame(true);
                panel.showFrames(true);
                panel.followSelectedFrame();
                return;
            case R.id.buttonAddText:
                textOverlayManager.addNewText(this);
                return;
            case R.id.buttonTextReady:
                textOverlayManager.commitText(this);
                return;
            case R.id.buttonSave:
                photoCanvas.save();
                return;
            case R.id.buttonSaveTemplate:
                saveTemplate();
                return;
            case R.id.buttonYourTexture:
                pickPhotoImage();
                pickingTexture = true;
                return;
            default:
                panel.onClickButton(v);
        }
    }

    /**
     * Back does what the shown menu's Back or Ready button does: Ready of the text input or of the
     * shape menu, else the panel's Back through its history; from the main menu with nothing open
     * it leaves the editor.
     */
    @Override
    public void onBackPressed() {
        View ready = findViewById(R.id.inputTextSpace).getVisibility() == View.VISIBLE
                ? findViewById(R.id.buttonTextReady) : findViewById(R.id.buttonReadyShape);
        if (photoCanvas != null && ready != null)
            onClickButton(ready);
        else if (photoCanvas != null && (panel.propHistory.size() > 0 || findViewById(R.id.buttonBack) != null))
            panel.goBack();
        else
            super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        photoPicker.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        photoPicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // PhotoSourceListener

    /**
     * The editor shows no banner, so there is nothing to pause or resume.
     */
    @Override
    public void pauseAds() {
    }

    @Override
    public void resumeAds() {
    }

    @Override
    public void onImageSelected(Uri selectedImage, String path) {
        if (pickingTexture) {
            pickingTexture = false;
            applyTexture(Constants.SettingKey.BCK_TEXTURE_FILLING, new Filling(selectedImage.toString()));
        } else if (photoCanvas == null)
            openEditor(selectedImage, path);
        else
            photoCanvas.setPhoto(selectedImage, path);
    }

    public void pickPhotoImage() {
        pickingTexture = false;
        photoPicker.showSourceDialog(this);
    }

    // ViewHolderCallback: a touched decor in the drag list starts dragging.

    @Override
    public void onViewHolderTouched(RecyclerView.ViewHolder holder) {
        panel.startDrag(holder);
    }

    // Templates and saving

    /**
     * Keeps the picked template and applies it. Without an open photo (ready-frames mode) the photo
     * source dialog follows, and the template is applied when the editor opens.
     */
    public void pickTemplate(TemplateItem template) {
        selectedTemplate = template;
        if (photoCanvas == null)
            pickPhotoImage();
        else
            applySelectedTemplate();
    }

    private void applySelectedTemplate() {
        try {
            TemplateHelper.applyDesign(this, TemplateHelper.readDesign(this, selectedTemplate),
                    photoCanvas, frameManager, stickerLayer, textOverlayManager);
        } catch (Exception e) {
            Log.e("app_photoframes", "template not loaded: " + selectedTemplate.getJsonPath(), e);
            ToastUtils.show(this, getString(R.string.error_loading));
        }
    }

    /**
     * Saves the design as a user template and builds the templates menu again, which lists it
     * first.
     */
    private void saveTemplate() {
        try {
            TemplateHelper.saveTemplate(this, photoCanvas, TemplateHelper.writeDesign(this,
                    photoCanvas.getRatio(), frameManager, stickerLayer, textOverlayManager));
        } catch (Exception e) {
            Log.e("app_photoframes", "template not saved", e);
            return;
        }
        panel.openProp(Constants.SettingKey.TEMPLATES, null);
        showUserTemplates();
    }

    /**
     * Runs after the templates menu is built: the first row, left empty by the menu, lists the
     * user's saved templates, newest first, each with its more button (rename, delete).
     */
    public void showUserTemplates() {
        Cursor cursor = TemplateDao.queryTemplates(this, true, true);
        if (cursor == null) return;
        if (cursor.getCount() == 0) {
            cursor.close();
            return;
        }
        ListView list = new ListView(this);
        list.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.grid_row_height)));
        final UserTemplateAdapter adapter = new UserTemplateAdapter(this, cursor);
        list.setAdapter(adapter);
        // The cursor is closed once the panel replaces the row.
        list.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                adapter.changeCursor(null);
            }
        });
        FrameLayout row = findViewById(R.id.firstRowOfProperties);
        row.removeAllViews();
        row.addView(list);
    }

    /**
     * Runs when a save starts: shows an interstitial ad, unless the pro version is bought.
     */
    public void showAdOnAction() {
        Boolean pro = ((InventoryApplication) getApplication()).appContainer.repository
                .isPurchased("com.branelor.photoframes.proversion").getValue();
        if (pro != null && pro) return;
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitialAd.show(MainActivity.this);
                    }
                });
    }

    /**
     * Logs what the saved picture holds: the template picked last and the counts of frames,
     * stickers and texts.
     */
    public void logSelectedContent() {
        Log.d("app_photoframes", "saved: template " + (selectedTemplate == null ? "none" : selectedTemplate.getJsonPath())
                + ", added frames " + frameManager.getFrames().size() + ", stickers "
                + stickerLayer.getStickers().size() + ", texts " + textOverlayManager.getOverlays().size());
    }

    /**
     * What the saver draws over the photo.
     */
    public ArrayList<Sticker> getStickers() {
        return stickerLayer.getStickers();
    }

    public ArrayList<TextOverlay> getTextOverlays() {
        return textOverlayManager.getOverlays();
    }

    // Values: sticker and text keys go to the selected sticker or text, all others to the frames.

    private boolean isStickerKey(Constants.SettingKey key) {
        return key == Constants.SettingKey.SIZESTICKER || key == Constants.SettingKey.ROTATESTICKER
                || key == Constants.SettingKey.STICKER_VERTICAL_FLIP
                || key == Constants.SettingKey.STICKER_HORIZONTAL_FLIP;
    }

    private boolean isTextKey(Constants.SettingKey key) {
        return key == Constants.SettingKey.TEXTSIZE || key == Constants.SettingKey.TEXTCOLOR
                || key == Constants.SettingKey.ROTATETEXT;
    }

    public void applyStyle(Constants.SettingKey key, int value, boolean updateAll) {
        if (isStickerKey(key))
            stickerLayer.applyValue(key, value, updateAll);
        else if (isTextKey(key))
            textOverlayManager.setSelectedProperty(key, value, updateAll);
        else
            frameManager.setFrameProperty(key, value, updateAll);
    }

    public int getStyleValue(Constants.SettingKey key) {
        if (isStickerKey(key))
            return stickerLayer.getValueFor(key);
        if (isTextKey(key))
            return textOverlayManager.getSelectedProperty(key);
        return frameManager.getSelectedProperty(key);
    }

    // Canvas sizes: the centre of the photo area and the canvas width and height.

    public int getCenterX() {
        return photoCanvas.getHalfContainerWidth();
    }

    public int getCenterY() {
        return photoCanvas.getHalfContainerHeight();
    }

    public int getCanvasWidth() {
        return photoCanvas.getCanvasWidth();
    }

    public int getCanvasHeight() {
        return photoCanvas.getCanvasHeight();
    }

    // Frames

    /**
     * The background menu and the shape menu work on the base frame.
     */
    public void selectBaseFrame() {
        frameManager.selectBaseFrame();
    }

    /**
     * The frame menu works on the frame along the canvas edge, made on first use.
     */
    public void createCenterFrame() {
        frameManager.createCenterFrame();
    }

    public void setWithBck(boolean withBck) {
        frameManager.setSelectedWithBck(withBck, true);
    }

    public void setEmboss(Constants.SettingKey key, ColorFilling colorFilling) {
        frameManager.setSelectedEmboss(colorFilling);
    }

    public void setGradient(Constants.SettingKey key, BitmapFilling bitmapFilling) {
        frameManager.setSelectedGradient(bitmapFilling);
    }

    public void setShadow(Constants.SettingKey key, FillingColor fillingColor) {
        frameManager.setSelectedShadow(fillingColor);
    }

    public void applyTexture(Constants.SettingKey key, Filling texture) {
        frameManager.applyFilling(texture);
    }

    public void resetFrames() {
        frameManager.removeAllFrames();
        frameManager.createBaseFrame(Constants.LAYER_OUTER);
        panel.showFrames(false);
    }

    public void translateFrame(float dx, float dy) {
        frameManager.shiftFrames(dx, dy);
    }

    public ArrayList<FrameOptions> getFrameList(boolean markSelected) {
        return frameManager.getFrameItems(markSelected);
    }

    public void selectFrame(int position) {
        frameManager.selectFrame(position);
        panel.followSelectedFrame();
    }

    public int getBaseFrameShape() {
        return frameManager.getCurrentShape();
    }

    /**
     * Own shapes (CAT_GRASS and up) are drawn by hand first; other shapes apply at once and bring
     * their parameter bars.
     */
    public void selectShape(int shapeType) {
        if (shapeType >= Constants.CAT_GRASS) {
            panel.showOwnShape(shapeType);
        } else {
            frameManager.setFrameProperty(Constants.SettingKey.SHAPE, shapeType, true);
            panel.showShapeParams(shapeType);
        }
    }

    public void onDrawingDone() {
        FingerPaintView paintView = findViewById(R.id.spaceFingerPaintView);
        frameManager.updateFramePath(paintView.getOwnPathType(), paintView.getPath(),
                paintView.getPointX(), paintView.getPointY(), true);
    }

    // Decor of the selected frame

    public ArrayList<DecorItem> getDecorList() {
        return frameManager.getUserItemDecor();
    }

    public int getDecorCount() {
        return frameManager.getItemDecorCount();
    }

    public void addDecor(DecorItem decorItem, boolean draw) {
        frameManager.addDecor(decorItem, draw);
        panel.refreshDecors();
    }

    public void removeFrameDecor(int index) {
        frameManager.removeDecor(index);
    }

    /**
     * The decor strip shows every item selected, so every item is selected here too.
     */
    public void selectAllDecor() {
        frameManager.selectAllDecor();
    }

    public void selectDecor(int index) {
        frameManager.selectDecor(index);
    }

    public void deselectDecor(int index) {
        frameManager.deselectDecor(index);
    }

    public void onDecorOrderChanged() {
        frameManager.redrawSelected();
    }

    /**
     * The drag list keeps its own selection, so the count is not needed here.
     */
    public void onDecorSelectionChanged(int selectedCount) {
    }

    // Stickers

    /**
     * Adds a sticker sized against the canvas width at the given position.
     */
    public void addSticker(StickerSpec spec, float x, float y) {
        stickerLayer.addStickerFromSpec(spec, x, y, photoCanvas.getCanvasWidth(), photoCanvas.getCanvasHeight());
    }

    /**
     * Called by Sticker.remove once the sticker's views are gone.
     */
    public void removeSticker(Sticker sticker) {
        stickerLayer.removeSticker(sticker);
    }

    /**
     * A touched sticker opens the sticker menu.
     */
    public void setSelectedSticker(Sticker sticker) {
        stickerLayer.setSelected(sticker);
        if (sticker != null)
            panel.openProp(Constants.SettingKey.STICKERPROP, null);
    }

    // Texts

    /**
     * A touched text opens the text menu, as a touched sticker opens the sticker menu.
     */
    public void setSelectedText(TextOverlay overlay) {
        textOverlayManager.select(overlay);
        if (overlay != null)
            showTextMenu();
    }

    public void removeText(TextOverlay overlay) {
        textOverlayManager.remove(overlay);
    }

    public void editSelectedText() {
        textOverlayManager.editSelected(this);
    }

    public void showTextMenu() {
        panel.openProp(Constants.SettingKey.TEXT, null);
    }

    public void showRotateTextMenu() {
        panel.openProp(Constants.SettingKey.ROTATETEXT, null);
    }

    public ArrayList<String> getFontNames() {
        return textOverlayManager.getFontNames();
    }

    public void setTextFont(Constants.SettingKey key, String fontName) {
        textOverlayManager.setSelectedFont(key, fontName);
    }
}
