package com.branelor.photoframes.photoframes.canvas;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import com.branelor.photoframes.photoframes.Constants;
import com.branelor.photoframes.photoframes.MainActivity;
import com.branelor.photoframes.photoframes.R;
import com.branelor.photoframes.photoframes.dialogs.ToastUtils;
import com.branelor.photoframes.photoframes.save.ImageSaver;
import com.branelor.photoframes.photoframes.save.SaveResult;

/**
 * This class represents canvas in "Edit mode". It contains photo, logic for canvas styling (ratios), rotating, zooming, panning and saving photo.
 */
public class PhotoCanvas {

    private boolean saving;
    private ImageSaver photoExporter;
    private SaveResult saveHelper;
    private RelativeLayout photoContainer;

    Context context;
    private Uri photoUri = null;


    private Bitmap photoBitmap;

    float[] matrixValues = new float[9];
    private Matrix imageMatrix = new Matrix();

    public int containerWidth = 0;
    public int containerHeight = 0;

    // Photo actual dimensions (scale according current matrix)
    private int photoWidth = 0;
    private int photoHeight = 0;

    // Rendered canvas dimensions
    public int canvasWidth = 0;
    public int canvasHeight = 0;

    private int rotationDegrees = 0;

    // Photo offset set by panning
    private int offsetX = 0;
    private int offsetY = 0;

    /**
     * Cumulative zoom factor; 1 means no zoom.
     */
    private float photoScale = 1f;

    // which loader provided the current photo
    private Constants.ImageLoaderType loaderType = Constants.ImageLoaderType.PICASSO;


    private int ratio = Constants.RATIO_FULL;

    /**
     * The factor by which the saved image is larger than the on-screen canvas.
     */
    private float previewScale = 1.5f;
    private String photoPath;


    public PhotoCanvas(Context context, int containerWidth, int containerHeight, RelativeLayout photoContainer) {
        this.context = context;
        // Photo and canvas start at the container size, so a ratio applied before any photo
        // loads uses the full container.
        this.containerWidth = this.photoWidth = this.canvasWidth = containerWidth;
        this.containerHeight = this.photoHeight = this.canvasHeight = containerHeight;
        this.photoContainer = photoContainer;
        photoExporter = new ImageSaver();
        saveHelper = new SaveResult();

        savedPath = ImageSaver.buildImagePath(context);
    }

    private String savedPath;


    /**
     * Updates preview with new photo image.
     */
    private void updatePhotoView() {
        final ImageView imageView = ((Activity) context).findViewById(R.id.photoContainer);
        if (hasNoPhoto()) {
            loadPhotoInto(imageView);
        } else {
            loadPhotoWithCallback();
        }
    }



    /**
     * Rotates specified bitmap and create separate bitmap copy out of it.
     *
     * @param source   source bitmap
     * @param rotation rotation in degrees
     * @return new rotated copy of the source bitmap
     */
    public static Bitmap rotateBitmap(Bitmap source, float rotation) {
        // An empty or null source gives null, and callers check for that before using the result.
        if (source == null || source.getWidth() == 0 || source.getHeight() == 0) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Computes the transformation of the photo on the canvas and starts saving it.
     * Shows an error dialog when the bitmap is empty.
     *
     * @param bitmap loaded photo bitmap
     */
    private void savePhotoBitmap(Bitmap bitmap) {

        // An empty bitmap undoes what save() set up: the saving screen is hidden, the flag is
        // cleared and the save button is enabled again.
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {

            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.error_loading);
            builder.setPositiveButton(R.string.menu_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton(R.string.prop_change_photo, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    ((MainActivity) context).pickPhotoImage();
                    dialog.dismiss();
                }
            });
            builder.show();
            ((Activity) context).findViewById(R.id.savingScreen).setVisibility(View.GONE);
            saving = false;
            Button buttonSave = ((Activity) context).findViewById(R.id.buttonSave);
            if (buttonSave != null) {
                buttonSave.setEnabled(true);
            }

            return;
        }

        final ImageView imageView = ((Activity) context).findViewById(R.id.photoContainer);

        imageMatrix = imageView.getImageMatrix();

        imageMatrix.getValues(matrixValues);

        // shift from the container origin to the canvas origin
        float modifiedTransX = -(containerWidth - canvasWidth) / 2;
        float modifiedTransY = -(containerHeight - canvasHeight) / 2;

        float scaleX = matrixValues[Matrix.MSCALE_X];
        float scaleY = matrixValues[Matrix.MSCALE_Y];

        Drawable d = imageView.getDrawable();

        int originalDrawableWidth = d.getIntrinsicWidth();
        int originalDrawableHeight = d.getIntrinsicHeight();

        photoWidth = Math.round(originalDrawableWidth * scaleX);
        photoHeight = Math.round(originalDrawableHeight * scaleY);

        Matrix matrixScale = new Matrix();

        // scale the loaded bitmap to the size the photo has on the preview, enlarged by previewScale
        float sxOnPreview = (photoWidth * photoScale * previewScale ) / bitmap.getWidth();
        float syOnPreview = (photoScale * previewScale * photoHeight) / bitmap.getHeight();

        matrixScale.postScale(sxOnPreview, syOnPreview);

        // Zoom is applied as a view scale about the view's centre, so the photo's left edge moves
        // left by half its growth; this adds that shift and the pan offset, both at output size.
        // Example: photoWidth 800, photoScale 1.2, previewScale 1.5, offsetX 10 gives -120 + 15 =
        // -105.
        float transX = -previewScale * photoWidth  *  (photoScale - 1) / 2  + offsetX * previewScale;
        float transY = -previewScale * photoHeight  *  (photoScale - 1) / 2 + offsetY  *previewScale;

        // The view's own matrix translation and the canvas shift are in preview pixels, so both
        // are multiplied by previewScale to match the enlarged output.
        matrixScale.postTranslate(transX + (matrixValues[Matrix.MTRANS_X] + modifiedTransX) * previewScale, transY + (matrixValues[Matrix.MTRANS_Y] + modifiedTransY) * previewScale);

        savedPath = ImageSaver.buildImagePath(context);
        photoExporter.startSaving((MainActivity) context, canvasWidth, canvasHeight, bitmap, saveHelper, savedPath, matrixScale, previewScale, modifiedTransX, modifiedTransY, true);
        // Clears the flag once the work is handed to photoExporter, so save() accepts another
        // request.
        saving = false;
        ((MainActivity) context).logSelectedContent();
    }

    /**
     * Loads photo image and calls photo bitmap saving method.
     */
    private void loadAndSaveBitmap() {
        if (hasNoPhoto()) {
            savePhotoBitmap(photoBitmap);
        } else {
            if (loaderType == Constants.ImageLoaderType.PICASSO) {
                Target saveBitmapTarget = new Target() {

                    @Override
                    public void onPrepareLoad(Drawable drawable) {

                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // A missing bitmap takes savePhotoBitmap's error path, which ends the save.
                        savePhotoBitmap(bitmap);
                    }

                    @Override
                    public void onBitmapFailed(Drawable drawable) {
                        savePhotoBitmap(null);
                    }

                };
                final ImageView imageView = ((Activity) context).findViewById(R.id.photoContainer);
                // The view's tag holds a reference to the target, keeping it reachable while the
                // load is pending.
                imageView.setTag(saveBitmapTarget);
                RequestCreator creator = Picasso.with(context).load(photoUri);
                // Loads at previewScale times the container so the saved image is larger than the
                // preview. Example: 1080x1440 with 1.5 gives 1620x2160.
                creator.resize((int) (containerWidth * previewScale), (int) (containerHeight * previewScale));
                creator.centerInside();
                creator.rotate(rotationDegrees);
                creator.into(saveBitmapTarget);
            } else if (loaderType == Constants.ImageLoaderType.GLIDE) {

            }
        }
    }

    /**
     * Synchronizes photo image size and recalculates current ratio.
     */
    public void syncPhotoSize() {
        ImageView imageView = ((Activity) context).findViewById(R.id.photoContainer);
        imageMatrix = imageView.getImageMatrix();
        imageMatrix.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float scaleY = matrixValues[Matrix.MSCALE_Y];


        Drawable d = imageView.getDrawable();

        int originalDrawableWidth = d.getIntrinsicWidth();
        int originalDrawableHeight = d.getIntrinsicHeight();

        // The on-screen photo size is the drawable's intrinsic size times the view matrix scale.
        // Example: 1200 * 0.9 = 1080. This needs the view to have a drawable.
        photoWidth = Math.round(originalDrawableWidth * scaleX);
        photoHeight = Math.round(originalDrawableHeight * scaleY);
        applyRatio(ratio, true);
    }

    /**
     * @return true when there is no photo uri to load
     */
    public boolean hasNoPhoto() {
        return photoUri == null;
    }

    /**
     * @return canvas height
     */
    public int getCanvasHeight() {
        return canvasHeight;
    }

    /**
     * @return canvas width
     */
    public int getCanvasWidth() {
        return canvasWidth;
    }

    /**
     * @return current ratio
     */
    public int getRatio() {
        return ratio;
    }

    /**
     * @return half container width
     */
    public int getHalfContainerWidth() {
        // Integer halving, so 1081 gives 540.
        return containerWidth / 2;
    }

    /**
     * @return half container height
     */
    public int getHalfContainerHeight() {
        return containerHeight / 2;
    }


    /**
     * Loads photo by using inner handler.
     *
     * @param imageView image view
     */
    public void loadPhotoInto(final ImageView imageView) {
        loaderType = Constants.ImageLoaderType.LOAD_WITH_MY_HANDLER;

        // The decode runs later on the view's UI thread, then the photo size and ratio are
        // synchronised with the new bitmap.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                photoBitmap = ImageSaver.loadScaledBitmap(context, photoPath, imageView, photoScale);
                imageView.setImageBitmap(photoBitmap);
                // A photo nothing can decode leaves the view empty and is reported; it has no size
                // to synchronise.
                if (photoBitmap == null) {
                    ToastUtils.show(context, context.getString(R.string.error_loading));
                    return;
                }
                syncPhotoSize();
            }
        });
    }

    /**
     * Loads photo from its uri; falls back to the inner handler on error.
     */
    public void loadPhotoWithCallback() {

        final ImageView imageView = ((Activity) context).findViewById(R.id.photoContainer);
        RequestCreator requestCreator = Picasso.with(context).load(photoUri);
        requestCreator.resize(containerWidth, containerHeight);
        requestCreator.rotate(rotationDegrees);
        requestCreator.centerInside();
        requestCreator.into(imageView, new com.squareup.picasso.Callback() {
            @Override
            public void onError() {
                // Clearing the uri makes hasNoPhoto() true, so later rotate() and save() calls
                // work on photoBitmap decoded from photoPath.
                photoUri = null;
                loadPhotoInto(imageView);
            }

            @Override
            public void onSuccess() {
                loaderType = Constants.ImageLoaderType.PICASSO;
                syncPhotoSize();
            }
        });
    }

    /**
     * Sets photo from user picking.
     *
     * @param uriPath photo uri
     * @param strPath photo String path
     */
    public void setPhoto(Uri uriPath, String strPath) {
        Log.d("TAG1", "uriPath " + uriPath + " strPath " + strPath);
        photoUri = uriPath;
        photoPath = strPath;
        // A new photo starts unrotated and unzoomed; pan offsets are left as they are.
        rotationDegrees = 0;
        photoScale = 1f;
        zoom(1f);
        updatePhotoView();
    }

    /**
     * Rotates photo in edit mode.
     *
     * @param degrees rotation degrees
     */
    public void rotate(float degrees) {

        // The compound assignment narrows the float sum to int. One correction keeps the result in
        // [0, 360) for steps within (-360, 360). Example: 270 + 90 gives 0, and 0 - 90 gives 270.
        rotationDegrees += degrees;
        if (rotationDegrees >= 360) {
            rotationDegrees -= 360;
        }
        if (rotationDegrees < 0) {
            rotationDegrees += 360;
        }
        // a photo loaded by the inner handler is rotated as a bitmap
        if (hasNoPhoto()) {
            ImageView imageView = ((Activity) context).findViewById(R.id.photoContainer);

            // Rotates by this step only, because photoBitmap already carries the earlier
            // rotations; the reload path passes the total rotationDegrees instead.
            photoBitmap = rotateBitmap(photoBitmap, degrees);
            if (photoBitmap != null) {
                imageView.setImageBitmap(photoBitmap);
                syncPhotoSize();
            }

        } else { // otherwise reload the photo with the new rotation
            updatePhotoView();
        }
    }

    /**
     * Shows the saving screen and starts the saving flow.
     */
    public void save() {
        Log.d("TAG", "saving...");

        // can't save until previous flow has finished
        if (saving) {
            return;
        }
        Button buttonSave = ((Activity) context).findViewById(R.id.buttonSave);
        if (buttonSave != null) {
        buttonSave.setEnabled(false);}
        saving = true;
        ((MainActivity) context).showAdOnAction();
        final RelativeLayout savingScreen = ((Activity) context).findViewById(R.id.savingScreen);
        savingScreen.bringToFront();
        savingScreen.setVisibility(View.VISIBLE);


        // Each save gets its own result object.
        saveHelper = new SaveResult();
        // Posting lets the saving screen be shown before loading and saving begin.
        savingScreen.post(new Runnable() {
            @Override
            public void run() {
                loadAndSaveBitmap();
            }

        });
    }

    /**
     * Saves a preview of the current canvas on a white background.
     *
     * @param previewPath path of the preview
     */
    public void savePreview(String previewPath) {
        Log.d("TAG", "savingPreview");
        SaveResult saveHelperPreview = new SaveResult();
        // Fits the preview into 150 pixels on its longer side. Example: a 1080x1440 canvas gives
        // min(0.139, 0.104) = 0.104.
        float previewPreviewScale = Math.min(150f / canvasWidth, 150f / canvasHeight);

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false; // decode without density scaling

        Bitmap photoBitmapWhiteBck = BitmapFactory.decodeResource(context.getResources(), R.drawable.white_bck, options);
        if (photoBitmapWhiteBck == null || photoBitmapWhiteBck.getWidth() == 0 || photoBitmapWhiteBck.getHeight() == 0) {
            // Returns before the template button is disabled, so a failed decode leaves the button
            // enabled.
            return;
        }
        Button button = ((Activity) context).findViewById(R.id.buttonSaveTemplate);
        if (button != null) {
        button.setEnabled(false); }
        float modifiedTransX = -(containerWidth - canvasWidth) / 2;
        float modifiedTransY = -(containerHeight - canvasHeight) / 2;

        Matrix matrixScale1 = new Matrix();

        Log.d("TAG", "previewPath " + previewPath);

        photoExporter.startSaving((MainActivity) context, canvasWidth, canvasHeight, photoBitmapWhiteBck, saveHelperPreview, previewPath, matrixScale1, previewPreviewScale, modifiedTransX, modifiedTransY, false);

    }

    /**
     * Styles canvas according specified ratio.
     *
     * @param ratio canvas ratio
     */
    public void applyRatio(final int ratio, boolean needRedraw) {
        Log.d("app_photoframes", "mContainerWidth " + containerWidth + " mContainerHeight " + containerHeight);

        this.ratio = ratio;

        // apply new styling
        if (ratio == Constants.RATIO_FULL) { // fill the whole container
            canvasWidth = containerWidth;
            canvasHeight = containerHeight;
        } else if (ratio == Constants.RATIO_SQUARE) { // apply 1:1 ratio
            int side = Math.min(containerWidth, containerHeight);
            canvasWidth = side;
            canvasHeight = side;
        } else if (ratio == Constants.RATIO_PORTRAIT) { // apply 3:4 ratio
            // Integer division keeps an exact 3:4 ratio. Example: container 1080x1600 gives
            // min(360, 400) = 360, so the canvas is 1080x1440.
            int minNumber = Math.min(containerWidth / 3, containerHeight / 4);
            canvasWidth = minNumber * 3;
            canvasHeight = minNumber * 4;
        } else if (ratio == Constants.RATIO_LANDSCAPE) {  // apply 4:3 ratio
            int minNumber = Math.min(containerWidth / 4, containerHeight / 3);
            canvasWidth = minNumber * 4;
            canvasHeight = minNumber * 3;
        } else { // show photo in its native size
            // Uses the photo size from the last syncPhotoSize(), so it follows the drawable's
            // current scale.
            canvasWidth = photoWidth;
            canvasHeight = photoHeight;
        }

        Log.d("app_photoframes", "mCanvasWidth " + canvasWidth + " mCanvasHeight " + canvasHeight);

        // replace the LightGray subviews around the canvas
        photoContainer.removeAllViews();

        ImageView newViewLeft = new ImageView(context);
        newViewLeft.setBackgroundColor(Constants.LIGHT_GRAY);
        // Each side bar is half the leftover width. Example: 1080 - 810 gives 135 per side; the full
        // ratio gives zero-width bars.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams((containerWidth - canvasWidth) / 2, ViewGroup.LayoutParams.MATCH_PARENT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        newViewLeft.setLayoutParams(params1);
        photoContainer.addView(newViewLeft);

        ImageView newViewRight = new ImageView(context);
        newViewRight.setBackgroundColor(Constants.LIGHT_GRAY);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((containerWidth - canvasWidth) / 2, ViewGroup.LayoutParams.MATCH_PARENT);
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        newViewRight.setLayoutParams(params2);
        photoContainer.addView(newViewRight);

        ImageView newViewTop = new ImageView(context);
        newViewTop.setBackgroundColor(Constants.LIGHT_GRAY);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (containerHeight - canvasHeight) / 2);
        params3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        newViewTop.setLayoutParams(params3);
        photoContainer.addView(newViewTop);

        ImageView newViewBottom = new ImageView(context);
        newViewBottom.setBackgroundColor(Constants.LIGHT_GRAY);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (containerHeight - canvasHeight) / 2);
        params4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        newViewBottom.setLayoutParams(params4);
        photoContainer.addView(newViewBottom);

        ((MainActivity) context).applyStyle(Constants.SettingKey.SCREEN_WIDTH, canvasWidth, needRedraw);
        ((MainActivity) context).applyStyle(Constants.SettingKey.SCREEN_HEIGHT, canvasHeight, needRedraw);

        if (needRedraw) {
            ((Activity) context).findViewById(R.id.photoContainer).invalidate();
        }
    }

    /**
     * Scales photo while zooming.
     *
     * @param scaleFactor current scale factor
     */
    public void zoom(float scaleFactor) {

        // Zoom factors multiply, so 1.1 twice gives 1.21. Only the view scale changes, not its
        // image matrix, which is why saving applies photoScale separately.
        photoScale *= scaleFactor;

        final ImageView imageView = ((Activity) context).findViewById(R.id.photoContainer);

        imageView.setScaleX(photoScale);
        imageView.setScaleY(photoScale);

    }

    /**
     * Moves photo while panning.
     *
     * @param offsetX current x offset
     * @param offsetY current y offset
     */
    public void pan(int offsetX, int offsetY) {
        // The arguments are deltas; the totals set the view translation, which saving adds on its
        // own because the image matrix does not include it.
        this.offsetX += offsetX;
        this.offsetY += offsetY;

        final ImageView imageView = ((Activity) context).findViewById(R.id.photoContainer);

        imageView.setTranslationX(this.offsetX);
        imageView.setTranslationY(this.offsetY);
    }
}
