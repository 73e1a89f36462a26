/*
 * Holds the fill state of a frame: a fill Paint, a shadow Paint, and a mode that switches the fill
 * Paint between a solid colour (setColor), a texture bitmap (setFilling, then loadFilling, then
 * setBitmap) and a gradient shader (setBitmapFilling). The mode decides which calls take effect:
 * texture scaling and blur reloads work only in texture mode, and the mask built from setOpacity,
 * setSize and setBlur is kept off in gradient mode. A texture is either decoded at once from a
 * resource or loaded through Glide. pendingLoad marks the newest Glide load, so a late result from
 * an older load is dropped. Several setters also turn the fill back on.
 */
package com.branelor.photoframes.photoframes.FrameFilling;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.branelor.photoframes.photoframes.Constants;
import com.branelor.photoframes.photoframes.Frame.FrameView;
import com.branelor.photoframes.photoframes.GlideApp;
import com.branelor.photoframes.photoframes.GlideRequest;
import com.branelor.photoframes.photoframes.R;
import com.branelor.photoframes.photoframes.dialogs.BitmapConverter;
import com.branelor.photoframes.photoframes.dialogs.ToastUtils;

import java.util.List;
import java.util.Random;

public class FillStyle {
    /**
     * The last solid colour given to setColor. Switching to a texture or a gradient does not clear
     * it.
     */
    private int color;
    /**
     * Read through isWithBck. Only setWithBck(false) turns it off. setAlpha, setColor, setBitmap
     * and setBitmapFilling turn it back on.
     */
    private boolean enabled = true;
    /**
     * One of the Constants FILL_* modes once a fill is chosen. Until then it holds 0.
     */
    private int mode = 0;
    private Paint fillPaint = null;
    private Paint shadowPaint = null;
    public BitmapShader bitmapShader;

    /**
     * Pixel size of the bitmap last given to setBitmap. updateBitmapMatrix divides by these, and
     * it runs only once bitmapShader exists, so they are set by then.
     */
    public int width = 0;
    public int height = 0;

    /**
     * Gradient shader made by setBitmapFilling for the size it was given.
     */
    public Shader fillingShader;
    private int alpha = Constants.MAX_ALPHA;
    /**
     * opacity, size and blur feed the ColorFilling that rebuildMask creates on every change to any
     * of them.
     */
    private float opacity = 0.5f;
    private float size = 5;
    private float blur = 10;
    private boolean shadowVisible=false;
    /**
     * True while fillPaint carries a mask filter from setColorFilling. hasEmboss returns it.
     */
    private boolean maskApplied=false;

    private FillingColor shadow = null;

    private Filling filling = null;
    private BitmapFilling bitmapFilling = null;
    private ColorFilling colorFilling = null;
    /**
     * loadFilling uses this value in two ways: the Glide path blurs when it is not 1, and the
     * resource path blurs when it is above 1.
     */
    private int blurRadius = Constants.FLAG_ONE;
    // The asynchronous load still awaited; a newer load, a colour, a gradient or None replaces
    // it, so a late result of an older one is not installed.
    private com.bumptech.glide.request.target.CustomTarget<BitmapDrawable> pendingLoad = null;

    public FillStyle() {
        fillPaint = new Paint();
        fillPaint.setColor(Color.BLUE);
        fillPaint.setStyle(Paint.Style.FILL);

        shadowPaint = new Paint();
        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setStyle(Paint.Style.FILL);
    }

    public boolean hasShadow() {
        return shadowVisible;
    }

    /**
     * Picks a colour uniformly from palette A or palette B. Random.nextInt throws if the chosen
     * palette is empty.
     */
    public int randomPaletteColor(Random random, boolean first) {
        List<Integer> palette;
        if (first) {
            palette = Constants.GRADIENT_PALETTE_A;
        } else {
            palette = Constants.GRADIENT_PALETTE_B;
        }
        int randomIndex = random.nextInt(palette.size());
        return palette.get(randomIndex);
    }

    /**
     * The new size takes effect at once through rebuildMask, unless the mode or an empty filling
     * keeps the mask off.
     */
    public void setSize(int size) {
        this.size = size;
        rebuildMask();
    }

    /**
     * width and height are the target area in pixels, passed on to the load and to the matrix. A
     * null value still switches to texture mode, but loadFilling then returns without loading
     * anything.
     */
    public void setFilling(Filling value, Context context, float width, float height, FrameView viewFrame) {
        // mode is set before loading because updateBitmapMatrix and setBlurRadius act only in
        // FILL_TEXTURE mode.
        mode = Constants.FILL_TEXTURE;
        this.filling = value;
        loadFilling(context, width, height, viewFrame);
    }

    /**
     * The value is applied to both paints. setColor applies it again, because a new colour would
     * otherwise bring its own alpha.
     */
    public void setAlpha(int value) {
        alpha = value;
        fillPaint.setAlpha(alpha);
        shadowPaint.setAlpha(alpha);
        if (!enabled) {
            enabled = true;
        }
    }

    /**
     * Setting pendingLoad to null does not cancel the Glide request. When the request finishes,
     * onResourceReady finds pendingLoad != this and discards the image.
     */
    public void setWithBck(boolean enabled) {
        this.enabled = enabled;
        // A load still awaited would turn the fill on again when it arrives.
        if (!enabled) pendingLoad = null;
    }

    /**
     * Does nothing until setBitmap has given a shader and the bitmap size, as while a texture is
     * still loading or after it failed to load. Only SETTING_MAX fillings in texture mode are scaled
     * to cover the area, centred, then multiplied by scale. For example, a 200x100 bitmap in a
     * 400x400 area gets a factor of max(2, 4) = 4, giving 800x400 shifted by (-200, 0).
     */
    public void updateBitmapMatrix(float scale, float width, float height) {
        if (mode == Constants.FILL_TEXTURE && bitmapShader != null) {
            if ((filling != null) && (filling.getType() == Constants.SETTING_MAX)) {
                // scale the bitmap to cover the area and center it
                float scaleBitmap = Math.max(width / this.width, height / this.height);
                Matrix matrix = new Matrix();

                matrix.setScale(scaleBitmap, scaleBitmap);
                matrix.postTranslate((width - scaleBitmap * this.width) / 2f,
                        (height - scaleBitmap * this.height) / 2f);
                // The centring offset is computed in the unscaled area before postScale, so scale
                // enlarges about the origin (0, 0), not the centre. Continuing the example with
                // scale 2, the 800x400 image shifted by (-200, 0) becomes 1600x800 shifted by
                // (-400, 0).
                matrix.postScale(scale, scale);
                bitmapShader.setLocalMatrix(matrix);

            }
        }

    }

    /**
     * Clears any earlier Glide target first, so at most one asynchronous load is awaited. A
     * resource filling with no URL and type SETTING_LIMIT is decoded at once on the calling
     * thread. Every other filling goes through Glide.
     */
    public void loadFilling(final Context context, final float width, final float height, final FrameView viewFrame) {
        if (this.filling == null) {
            return;
        }
        if (pendingLoad != null) GlideApp.with(context).clear(pendingLoad);
        pendingLoad = null;
        try {
            if ((filling.getUrl() == null) && (filling.getType() == Constants.SETTING_LIMIT)) {

                // With inScaled set, decodeResource scales the bitmap to the screen density of the
                // resource.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inScaled = true;
                Bitmap source = BitmapFactory.decodeResource(context.getResources(), filling.getTextureResId(), options);
                if (filling.getType() == Constants.SETTING_LIMIT) {
                    // In this path the blur radius is doubled (FLAG_TWO * blurRadius) before it is
                    // passed to FastBlur.
                    setBitmap(
                            (blurRadius > 1) ?
                                    jp.wasabeef.glide.transformations.internal.FastBlur.blur(source, Constants.FLAG_TWO * blurRadius, false) :
                                    source,
                            width,
                            height);

                } else {
                    setBitmap(source, width, height);
                }

                // The bitmap is installed at once in this path, so the frame can be redrawn right
                // away.
                viewFrame.invalidate();
            } else {
                com.bumptech.glide.request.target.CustomTarget<BitmapDrawable> target = new com.bumptech.glide.request.target.CustomTarget<BitmapDrawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(BitmapDrawable drawable, com.bumptech.glide.request.transition.Transition<? super BitmapDrawable> transition) {
                        // Installs the loaded image and redraws the frame, unless it was replaced.
                        if (pendingLoad != this) return;
                        pendingLoad = null;
                        // width and height are the values captured when the load started. If the
                        // area was resized meanwhile, the matrix is still built for the old size.
                        setBitmap(BitmapConverter.toBitmap(drawable), width, height);
                        viewFrame.invalidate();
                    }
                };

                GlideRequest<Drawable> request;
                RequestBuilder builder;

                // There are four request shapes: URL or resource id, each with or without blur.
                // With blur, BlurTransformation and CenterCrop run together as one
                // MultiTransformation. Without blur, only centerCrop is applied. override
                // truncates the area to whole pixels, so a width of 399.7 asks for 399.
                if (filling.getUrl() == null) {
                    if (blurRadius != 1) {
                        MultiTransformation<Bitmap> blurTransformation = new MultiTransformation<>(new jp.wasabeef.glide.transformations.BlurTransformation(blurRadius, Constants.FLAG_TWO), new com.bumptech.glide.load.resource.bitmap.CenterCrop());

                        request = GlideApp.with(context).load(filling.getTextureResId())
                                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(blurTransformation))
                                .override((int) width, (int) height);
                        builder = request.dontAnimate();
                    } else {
                        request = GlideApp.with(context).load(filling.getTextureResId())
                                .override((int) width, (int) height).dontAnimate();
                        builder = request.centerCrop();
                    }
                } else {
                    if (blurRadius != 1) {
                        MultiTransformation<Bitmap> blurTransformation = new MultiTransformation<>(new jp.wasabeef.glide.transformations.BlurTransformation(blurRadius, Constants.FLAG_TWO), new com.bumptech.glide.load.resource.bitmap.CenterCrop());

                        request = GlideApp.with(context).load(filling.getUrl())
                                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(blurTransformation))
                                .override((int) width, (int) height);
                        builder = request.dontAnimate();
                    } else {
                        request = GlideApp.with(context).load(filling.getUrl())
                                .override((int) width, (int) height).dontAnimate();
                        builder = request.centerCrop();
                    }
                }
                // Set before into() because Glide can deliver a memory-cached result inside into()
                // itself. Without this, the identity check in onResourceReady would reject that
                // result.
                pendingLoad = target;
                builder.into(target);

            }
        } catch (OutOfMemoryError outOfMemoryError) {
            // Only errors thrown on this thread are caught here, such as from decodeResource or
            // FastBlur. A failed Glide load never calls onResourceReady, so the earlier shader
            // stays on the paint.
            System.gc();
            ToastUtils.show(context, context.getString(R.string.error_loading));
        }
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public int getColor() {
        return color;
    }

    public ColorFilling getEmboss() {
        return colorFilling;
    }

    public BitmapFilling getBitmapFilling() {
        return bitmapFilling;
    }

    public Paint getPaint() {
        return fillPaint;
    }

    public FillingColor getShadow() {
        return shadow;
    }

    public Paint getShadowPaint() {
        return shadowPaint;
    }

    public Filling getTexture() {
        return filling;
    }

    public int getAlpha() {
        return alpha;
    }

    public int getFillingType() {
        return mode;
    }

    public boolean isWithBck() {
        return enabled;
    }

    public void setOpacity(int i) {
        // The division is done in float, so whole slider steps become a fraction. For example, i
        // equal to OPACITY_SCALE gives an opacity of 1.
        opacity = ((float) i / Constants.OPACITY_SCALE);
        rebuildMask();
    }

    /**
     * Records the source size that updateBitmapMatrix needs, so that call has to come after it.
     * REPEAT tiling fills any part of the area the bitmap does not cover. The matrix is applied
     * with scale 1.
     */
    public void setBitmap(Bitmap source, float width, float height) {
        this.width = source.getWidth();
        this.height = source.getHeight();
        bitmapShader = new BitmapShader(source, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        fillPaint.setShader(bitmapShader);
        if (!enabled) {
            enabled = true;
        }
        updateBitmapMatrix(1, width, height);
    }

    /**
     * Outside texture mode the radius is only stored and used on the next load.
     */
    public void setBlurRadius(int blurRadius, Context context, float width, float height, FrameView viewFrame) {
        this.blurRadius = blurRadius;
        // In texture mode the whole texture is loaded again, so the new radius reaches the decode
        // or transformation step.
        if (mode == Constants.FILL_TEXTURE) {
            loadFilling(context, width, height, viewFrame);
        }

    }

    public void setBlur(int blur) {
        this.blur = blur;
        rebuildMask();
    }

    public void setColor(int color) {
        // Setting pendingLoad to null makes a texture load still in flight discard its result
        // instead of replacing this colour.
        pendingLoad = null;
        if (mode != Constants.FILL_COLOR) {
            mode = Constants.FILL_COLOR;
            // The shader is cleared only on a change of mode. A repeated colour change in colour
            // mode just recolours the paint.
            fillPaint.setShader(null);
        }
        this.color = color;
        fillPaint.setColor(color);
        // Paint.setColor also sets alpha from the colour's top byte, so the stored alpha is put
        // back afterwards.
        fillPaint.setAlpha(alpha);
        if (!enabled) {
            enabled = true;
        }
    }

    /**
     * Makes a new ColorFilling from the current opacity, size and blur, with 1f for the first
     * three arguments. Passing it through setColorFilling keeps the mode and empty-filling rules.
     */
    public void rebuildMask()
    {
        setColorFilling(new ColorFilling(1f,1f,1f, opacity, size, blur));
    }

    /**
     * The filling is stored even when it is not applied, so getEmboss still returns it in gradient
     * mode.
     */
    public void setColorFilling(ColorFilling colorFilling) {
        this.colorFilling = colorFilling;
        // The mask is kept off for empty fillings and in gradient mode. maskApplied records
        // which case holds.
        if ((colorFilling.isEmpty()) || (mode == Constants.FILL_GRADIENT)) {
            maskApplied=false;
            fillPaint.setMaskFilter(null);
        } else {
            maskApplied=true;
            fillPaint.setMaskFilter(colorFilling.getMaskFilter());
        }
    }

    public void setBitmapFilling(BitmapFilling bitmapFilling, int width, int height) {
        // An applied mask is replaced before switching to gradient mode. After the switch, later
        // setColorFilling calls keep the mask off.
        if (maskApplied) {
            setColorFilling(new ColorFilling());
        }
        mode = Constants.FILL_GRADIENT;
        pendingLoad = null;
        this.bitmapFilling = bitmapFilling;
        // The shader is built for the given pixel size, so a different area needs another call.
        fillingShader = bitmapFilling.createShader(width, height);
        fillPaint.setShader(fillingShader);
        if (!enabled) {
            enabled = true;
        }
    }

    public void setRandomColor(Context context, float width, float height, boolean first) {
        // The seed is the current time in whole seconds. Calls within the same second get the same
        // seed, and so the same colour from the same palette.
        Random random = new Random(System.currentTimeMillis() / 1000);
        setColor(randomPaletteColor(random, first));
    }

    public void setDefaultShadow() {
        // 0xFF000000 is opaque black.
        setShadow(new FillingColor(10.0f, 5.0f, 5.0f, 0xFF000000));
    }

    /**
     * A none value only turns off shadowVisible. The shadow layer already on shadowPaint is left
     * as it was. A null argument throws.
     */
    public void setShadow(FillingColor fillingColor) {
        this.shadow=fillingColor;
        if (fillingColor.isNone()) {
            this.shadowVisible=false;
        } else {
            this.shadowVisible=true;
            shadowPaint.setShadowLayer(fillingColor.getRadius(), fillingColor.getOffsetX(), fillingColor.getOffsetY(), fillingColor.getColor());
        }
    }

    public boolean hasEmboss() {
        return maskApplied;
    }

    public boolean isShadowVisible() {
        return shadowVisible;
    }
}
