/*
 * Draws a photo frame as the band between two FrameShape outlines: primaryShape is the inner one
 * and secondaryShape is normally sized thickness larger on every side. The band is filled by a
 * FillStyle (color, gradient or texture, with optional shadow and emboss), and a DecorManager
 * draws items along its own copy of the frame path. Settings arrive through setParam, keyed by
 * SettingKey. It changes primaryShape, copies the change to secondaryShape unless primaryActive or
 * secondaryFixed blocks it, passes it on to the decor, and rebuilds the even-odd ownPath through
 * updateClipPath. onDraw paints ownPath at view scale, and drawFrame paints the same frame onto
 * another canvas through a matrix and a scale. Both shapes must be created by createPrimaryFrame
 * or createFrame and by createSecondaryFrame before most setters, which dereference them directly.
 */
package com.branelor.photoframes.photoframes.Frame;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;

import com.branelor.photoframes.photoframes.Constants;
import com.branelor.photoframes.photoframes.Constants.SettingKey;
import com.branelor.photoframes.photoframes.FrameFilling.BitmapFilling;
import com.branelor.photoframes.photoframes.FrameFilling.ColorFilling;
import com.branelor.photoframes.photoframes.FrameFilling.FillStyle;
import com.branelor.photoframes.photoframes.FrameFilling.Filling;
import com.branelor.photoframes.photoframes.FrameFilling.FillingColor;
import com.branelor.photoframes.photoframes.R;
import com.branelor.photoframes.photoframes.decor.DecorItem;
import com.branelor.photoframes.photoframes.decor.DecorManager;

import java.util.ArrayList;

public class FrameView extends View {
    /**
     * Border width. Unless secondaryFixed is set, the outer shape's size is the inner size plus 2
     * * thickness.
     */
    private float thickness = 0;
    FrameShape primaryShape = null;
    FrameShape secondaryShape = null;
    /**
     * Union of both shape paths under EVEN_ODD filling, so only the ring between the outlines is
     * painted. It is rebuilt only by updateClipPath.
     */
    Path ownPath = new Path();
    /**
     * Shifts are stored in percent-scaled units, not pixels. Multiplying by
     * primaryShape.getWidthPercent() / 100 gives pixels, so 20 at 50 percent is 10 px.
     */
    private int shiftX = 0;
    private int shiftY = 0;
    private int rotation = 0;
    public FillStyle filling = null;

    private long longId;
    private String title;
    /**
     * When true, shape edits touch only primaryShape, and the size, center and corner getters read
     * from it instead of secondaryShape.
     */
    private boolean primaryActive = false;
    /**
     * When true, the outer shape keeps its size, and setThickness shrinks the inner shape instead
     * of growing the outer one.
     */
    private boolean secondaryFixed = false;

    public DecorManager itemDecor = null;

    /**
     * Copies of the finger-drawn points behind a custom shape. getPointX and getPointY return
     * these live lists, not copies.
     */
    private ArrayList<Float> pointX = new ArrayList<Float>();
    private ArrayList<Float> pointY = new ArrayList<Float>();

    public FrameView(Context context) {
		super(context);
        initFrame(context);
	}

    /**
     * The software layer lets the paint's shadow layer and EmbossMaskFilter on paths take effect,
     * since hardware-accelerated drawing does not fully support mask filters.
     */
    private void initFrame(Context context) {
        filling = new FillStyle();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        itemDecor = new DecorManager(context);
    }

    public void deselectAllItemDecor() {
        itemDecor.deselectAll();
    }

    public void deselectItemDecor(int index) {
        itemDecor.deselectItem(index);
    }

    /**
     * With EVEN_ODD, the area covered by both shapes counts twice and is left empty, so only the
     * band is filled. If either shape is still null, the old path is kept but the view still
     * repaints.
     */
    public void updateClipPath() {
        if ((secondaryShape != null) && (primaryShape != null)) {
            ownPath.reset();
            ownPath.setFillType(Path.FillType.EVEN_ODD);
            ownPath.addPath(secondaryShape.getPath());
            ownPath.addPath(primaryShape.getPath());
        }
        invalidate();
    }

    /**
     * Matches the fill pattern to a scaled output by changing the local matrix of the shader that
     * filling holds. A scale of 2 doubles the texture or gradient so it lines up with a path drawn
     * twice as large. A SETTING_MAX texture is refitted through updateBitmapMatrix with the given
     * width and height instead. For other fill types the paint is left untouched. Because the
     * shared shader is mutated, resetFillingShader must follow, as drawFrame does.
     */
    public void applyFillingShader(Paint paint, float scale, float width, float height) {
        Shader shader;
        if (filling.getFillingType() == Constants.FILL_TEXTURE) {
            if (filling.getTexture().getType() == Constants.SETTING_MAX) {
                filling.updateBitmapMatrix(scale, width, height);
            } else {
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                filling.bitmapShader.setLocalMatrix(matrix);
            }
            shader = filling.bitmapShader;
        }  else if (filling.getFillingType() == Constants.FILL_GRADIENT) {
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            filling.fillingShader.setLocalMatrix(matrix);
            shader = filling.fillingShader;
        } else return;
        paint.setShader(shader);
    }

    public void removeItemDecor(int item) {
        itemDecor.removeItem(item);
        invalidate();
    }

    /**
     * Paints the frame onto a different canvas. The path is mapped by matrix, and shadow radius
     * and offsets, emboss blur and shader scale are all multiplied by scale. previewX and previewY
     * are unscaled offsets. They move the canvas while the path is moved back by the same amount,
     * so the outline stays put and only the fill pattern is offset.
     */
    public void drawFrame(Canvas canvas, Matrix matrix, float scale, float previewX, float previewY) {
        int screenWidth = getWidth();
        int screenHeight = getHeight();
        if ((screenWidth == 0) || (screenHeight == 0)) return;
        if (primaryShape == null) return;
        if (secondaryShape == null) return;
        if (filling == null) return;
        Log.d("TAG", "shift saving dx " + previewX + " dY " + previewY);
        // Transforms a copy, so the ownPath that onDraw uses keeps view coordinates.
        Path drawPath = new Path(ownPath);
        drawPath.transform(matrix);

        // The shadow is drawn first, under the fill. Its radius and offsets grow with scale, so
        // radius 4 at scale 2.5 becomes 10.
        if (filling.hasShadow() && filling.isWithBck()) {
            if (filling.getShadow() != null) {
                // A TextPaint copy keeps the scaled shadow layer off the paint that filling shares
                // with onDraw.
                TextPaint shadowTextPaint = new TextPaint();
                shadowTextPaint.set(filling.getShadowPaint());
                FillingColor shadow = filling.getShadow();
                shadowTextPaint.setShadowLayer(shadow.getRadius() * scale, shadow.getOffsetX() * scale, shadow.getOffsetY() * scale, shadow.getColor());
                canvas.drawPath(drawPath, shadowTextPaint);
            }
        }
        if (filling.isWithBck()) {
            TextPaint textPaint = new TextPaint();
            textPaint.set(filling.getPaint());

            if (filling.hasEmboss()) {
                ColorFilling emboss = filling.getEmboss();
                // The emboss light direction is copied into a new three-element array, and only
                // the blur radius is scaled.
                MaskFilter mEmboss = new EmbossMaskFilter(new float[] {emboss.getDirection()[0], emboss.getDirection()[1], emboss.getDirection()[2]}, emboss.getAmbient(), emboss.getSpecular(), emboss.getBlurRadius() * scale);
                textPaint.setMaskFilter(mEmboss);
            }
            // The shader is fitted to this view's width and height, not to the target canvas.
            applyFillingShader(textPaint, scale, getWidth(), getHeight());
            // Canvas moves +offset and the path moves -offset, so the path lands where it was,
            // while the shader, which lives in canvas space, moves by offset * scale.
            if ((previewX != 0) || (previewY != 0)) {
                canvas.translate(previewX * scale, previewY * scale);
                Matrix translateBck = new Matrix();
                translateBck.setTranslate(-previewX * scale, -previewY * scale);
                drawPath.transform(translateBck);
            }
            canvas.drawPath(drawPath, textPaint);
            // Undoes the translation. When both offsets are zero, this is a zero translate.
            canvas.translate(-previewX * scale, -previewY * scale);
            // Puts the shader matrix back to scale 1 so the next onDraw pattern matches the
            // view-sized path.
            resetFillingShader(textPaint, scale, getWidth(), getHeight());
        }
        if (itemDecor != null) {
            // The decor follows its own frame path, mapped by the same matrix. The open
            // PathMeasure gives positions along it for placing items.
            Path pathCopy = new Path(itemDecor.frame.getPath());
            pathCopy.transform(matrix);
            PathMeasure pathMeasure = new PathMeasure(pathCopy, false);

            itemDecor.drawOnPath(canvas, scale, pathMeasure);
        }
    }



    /**
     * Frame geometry is always read from primaryShape, whatever primaryActive says, and float
     * values are truncated to int. Shift values come back in the stored percent-scaled units. Any
     * key not listed is answered by the decor manager.
     */
    public int getParamValue(SettingKey key) {
        if (key == SettingKey.SHAPE) {
            return primaryShape.getShapeType();
        } else if (key == SettingKey.ROUNDED_SIZE) {
            return primaryShape.getCornerRadius();
        } else if (key == SettingKey.SIZEX) {
            return (int) primaryShape.getWidth();
        } else if (key == SettingKey.SIZEY) {
            return (int) primaryShape.getHeight();
        } else if (key == SettingKey.SCREEN_WIDTH) {
            return (int)primaryShape.getWidthPercent();
        } else if (key == SettingKey.SCREEN_HEIGHT) {
            return (int)primaryShape.getHeightPercent();
        } else if (key == SettingKey.INNER_RADIUS) {
            return (int) primaryShape.getInnerRatio();
        } else if (key == SettingKey.FRAME_THICKNESS) {
            return (int) thickness;
        } else if (key == SettingKey.FRAME_ROTATION) {
            return rotation;
        } else if (key == SettingKey.FRAME_SHIFT_X) {
            return shiftX;
        } else if (key == SettingKey.FRAME_SHIFT_Y) {
            return shiftY;
        } else if (key == SettingKey.BCK_TRANSPARENCY) {
            return filling.getAlpha();
        } else if (key == SettingKey.BCK_BLUR) {
            return filling.getBlurRadius();
        }
        return itemDecor.getParam(key);
    }

    public boolean hasEmboss() {
        return filling.hasEmboss();
    }

    public boolean hasTextureFill() {
        return filling.getFillingType() == Constants.FILL_TEXTURE;
    }

    /**
     * Rebuilds ownPath and reloads decor bitmaps. Use it after batched setParam calls made with
     * draw false.
     */
    public void updateFrame() {
        updateClipPath();
        itemDecor.loadBitmaps();
        invalidate();
    }

    /**
     * The center, size and corner getters follow primaryActive and return 0 when the chosen shape
     * has not been created.
     */
    public float getCenterX() {
        if (primaryActive) {
            if (primaryShape == null) return 0;
            return primaryShape.getCenterX();
        } else {
            if (secondaryShape == null) return 0;
            return secondaryShape.getCenterX();
        }
    }
    public float getCenterY() {
        if (primaryActive) {
            if (primaryShape == null) return 0;
            return primaryShape.getCenterY();
        } else {
            if (secondaryShape == null) return 0;
            return secondaryShape.getCenterY();
        }
    }
    public int getColorFilling() {
        return filling.getColor();
    }
    public int getCountOfItemDecor() {
        return itemDecor.getBitmapCount();
    }
    public int getCurrentShape() {
        return primaryShape != null ? primaryShape.getShapeType() : 0;
    }
    public ColorFilling getEmboss() {
        return filling.getEmboss();
    }
    public int getFillingType() {
        return filling.getFillingType();
    }

    public BitmapFilling getGradient() {
        return filling.getBitmapFilling();
    }
    public long getLongId() {
        return longId;
    }
    /**
     * Returns the primary shape's custom path, not the combined ownPath.
     */
    public Path getOwnPath() {
        return primaryShape.getCustomPath();
    }
    public ArrayList<Float> getPointX() {
        return  pointX;
    }
    public ArrayList<Float> getPointY() {
        return  pointY;
    }
    public int getRoundedSize() {
        if (primaryActive) {
            if (primaryShape == null) return 0;
            return primaryShape.getCornerRadius();
        } else {
            if (secondaryShape == null) return 0;
            return secondaryShape.getCornerRadius();
        }
    }
    public FillingColor getShadow() {
        return filling.getShadow();
    }
    public float getSizeX() {
        if (primaryActive) {
            if (primaryShape == null) { return 0; }
            return primaryShape.getWidth();
        } else {
            if (secondaryShape == null) { return 0; }
            return secondaryShape.getWidth();
        }
    }
    public float getSizeY() {
        if (primaryActive) {
            if (primaryShape == null) return 0;
            return primaryShape.getHeight();
        } else {
            if (secondaryShape == null) return 0;
            return secondaryShape.getHeight();
        }
    }

    public Filling getTexture() {
        return filling.getTexture();
    }
    public float getThickness() {
        return thickness;
    }
    public String getTitle() {
        return title;
    }
    public int getType() {
        return primaryShape != null ? primaryShape.getShapeType() : 0;
    }
    public ArrayList<DecorItem> getUserItemDecor() {
        if (itemDecor != null) {
            return itemDecor.getItems();
        } else {
            // Gives an empty list when there is no decor manager.
            return new ArrayList<DecorItem>();
        }
    }
    public boolean getWithBck() {
        return filling.isWithBck();
    }

    /**
     * Mirror of applyFillingShader at scale 1, returning the shared shader to view scale.
     */
    public void resetFillingShader(Paint paint, float scale, float width, float height) {
        if (filling.getFillingType() == Constants.FILL_TEXTURE) {
            if (filling.getTexture().getType() == Constants.SETTING_MAX) {
                filling.updateBitmapMatrix(1f, width, height);
            } else {
                Matrix matrix = new Matrix();
                matrix.setScale(1, 1);
                filling.bitmapShader.setLocalMatrix(matrix);
            }
        } else if (filling.getFillingType() == Constants.FILL_GRADIENT) {
            Matrix matrix = new Matrix();
            matrix.setScale(1, 1);
            filling.fillingShader.setLocalMatrix(matrix);
        }
    }

    public void selectAllItemDecor() {
        itemDecor.selectAll();
    }

    public void selectItemDecor(int item) {
        itemDecor.selectItem(item);
    }

    /**
     * Adds a pixel delta to the current shift and stores the result in percent-scaled units. At
     * width percent 50 with shiftX 10 (5 px), a dx of 3 gives 8 px, which is stored as round(8 *
     * 100 / 50) = 16. setParam then moves the shapes by (16 - 10) * 50 / 100 = 3 px. The Y axis
     * also uses width percent, and only the second call repaints.
     */
    public void shiftFrame(float dx, float dy, boolean draw) {
        dx = (shiftX  * primaryShape.getWidthPercent() / 100) + dx;
        dy = (shiftY * primaryShape.getWidthPercent() / 100) + dy;

        setParam(SettingKey.FRAME_SHIFT_X, (int) Math.round(dx *100 /primaryShape.getWidthPercent()), false);
        setParam(SettingKey.FRAME_SHIFT_Y, (int) Math.round(dy*100 / primaryShape.getWidthPercent()), draw);
    }
    public void setPrimaryActive() {
        primaryActive = true;
    }

    public void setSecondaryFixed() {
        secondaryFixed = true;
    }

    /**
     * Dispatches one setting. SHAPE, INNER_RADIUS and FRAME_ROTATION reach secondaryShape unless
     * primaryActive is set. ROUNDED_SIZE, SIZEX and SIZEY also stop when secondaryFixed is set.
     * SCREEN_WIDTH and SCREEN_HEIGHT always change both shapes. With draw false, nothing is
     * rebuilt, so callers can batch changes.
     */
    public void setParam(SettingKey type, int value, boolean draw) {
        if (type == SettingKey.SHAPE) {
            primaryShape.setShapeType(value, true);
            if (primaryActive == false) {
                secondaryShape.setShapeType(value, true);
            }
            itemDecor.setFrameProperty(type, value);
            if (draw == true) {
                updateClipPath();
            }
        } else if (type == SettingKey.ROUNDED_SIZE) {
            primaryShape.setCornerRadius(value, true);
            if ((primaryActive == false) && (secondaryFixed == false)) {
                secondaryShape.setCornerRadius(value, true);
            }
            itemDecor.setFrameProperty(type, value);
            if (draw == true) {
                updateClipPath();
            }
        } else if (type == SettingKey.SIZEX) {
            primaryShape.setWidth(value, true);
            if ((primaryActive == false) && (secondaryFixed == false)) {
                // The outer shape gets one thickness on each side, so width 200 with thickness 15
                // gives 230. The decor gets 200 + 15 = 215, midway through the band.
                secondaryShape.setWidth(value + 2 * getThickness(), true);
            }
            itemDecor.setFrameProperty(type, value + (int)getThickness());
            if (draw == true) {
                updateClipPath();
            }
        } else if (type == SettingKey.SIZEY) {
            primaryShape.setHeight(value, true);
            if ((primaryActive == false) && (secondaryFixed == false)) {
                secondaryShape.setHeight(value + 2 * getThickness(), true);
            }
            itemDecor.setFrameProperty(type, value + (int)getThickness());
            if (draw == true) {
                updateClipPath();
            }
        } else if (type == SettingKey.SCREEN_WIDTH) {
            // Screen percentages apply to both shapes, ignoring primaryActive and secondaryFixed.
            primaryShape.setWidthPercent(value);
            secondaryShape.setWidthPercent(value);
            itemDecor.setFrameProperty(type, value);
            if (draw == true) {
                updateClipPath();
            }
        } else if (type == SettingKey.SCREEN_HEIGHT) {
            primaryShape.setHeightPercent(value);
            secondaryShape.setHeightPercent(value);
            itemDecor.setFrameProperty(type, value);
            if (draw == true) {
                updateClipPath();
            }
        } else if (type == SettingKey.FRAME_THICKNESS) {
            setThickness(value, draw);
        } else if (type == SettingKey.INNER_RADIUS) {
            primaryShape.setInnerRatio(value, true);
            if (primaryActive == false) {
                secondaryShape.setInnerRatio(value, true);
            }
            itemDecor.setFrameProperty(type, value);
            if (draw == true) {
                updateClipPath();
            }
        } else if (type == SettingKey.EMBOSS_AMBIENT) {
            // These filling-only keys change paint state through setOpacity, setSize, setBlur,
            // setColor and setAlpha. They only repaint and leave ownPath alone.
            if (filling == null) return;
            filling.setOpacity(value);
            if (draw == true) {
                invalidate();
            }
        } else if (type == SettingKey.EMBOSS_SPECULAR) {
            if (filling == null) return;
            filling.setSize(value);
            if (draw == true) {
                invalidate();
            }
        } else if (type == SettingKey.EMBOSS_BLUR_RADIUS) {
            if (filling == null) return;
            filling.setBlur(value);
            if (draw == true) {
                invalidate();
            }
        } else  if (type == SettingKey.BCK_COLOR) {
            if (filling == null) return;
            filling.setColor(value);
            if (draw == true) {
                invalidate();
            }

        } else if (type == SettingKey.BCK_TRANSPARENCY) {
            if (filling == null) return;
            filling.setAlpha(value);
            if (draw == true) {
                invalidate();
            }
        } else  if (type == SettingKey.FRAME_ROTATION) {
            // The absolute angle is stored and passed to the shapes, so repeated calls do not add
            // up.
            rotation = value;
            primaryShape.setRotation(rotation, true);
            if (primaryActive == false) {
                secondaryShape.setRotation(rotation, true);
            }
            itemDecor.setFrameProperty(type, rotation);
            if (draw == true) {
                updateClipPath();
            }
        } else if (type == SettingKey.FRAME_SHIFT_X) {
            // Shapes are translated by the change from the stored shift, not by the absolute
            // value, so shiftX must track what has already been applied. Going from 10 to 30 at
            // width percent 50 moves 10 px. The decor moves in whole pixels, by the change of the
            // truncated absolute shift, so its rounding does not add up over many steps.
            float dx = (float) (value - shiftX) * primaryShape.getWidthPercent();
            dx /= 100;
            int decorDx = (int) (value * primaryShape.getWidthPercent() / 100) - (int) (shiftX * primaryShape.getWidthPercent() / 100);
            shiftX = value;
            primaryShape.translateX(dx, true);
            if (primaryActive == false) {
                secondaryShape.translateX(dx, true);
            }
            itemDecor.setFrameProperty(type, decorDx);
            if (draw == true) {
                updateClipPath();
            }
        } else if (type == SettingKey.FRAME_SHIFT_Y) {
            // Like X, this scales by width percent. Going from 7 to 12 at 33 percent moves the
            // shapes 1.65 px, and the decor moves (int) 3.96 - (int) 2.31 = 1 px.
            float dy = (float) (value - shiftY) * primaryShape.getWidthPercent();
            dy /= 100;
            int decorDy = (int) (value * primaryShape.getWidthPercent() / 100) - (int) (shiftY * primaryShape.getWidthPercent() / 100);
            shiftY = value;
            primaryShape.translateY(dy, true);
            if (primaryActive == false) {
                secondaryShape.translateY(dy, true);
            }
            itemDecor.setFrameProperty(type, decorDy);
            if (draw == true) {
                updateClipPath();
            }
        } else if (type == SettingKey.BCK_BLUR) {
            // visible height left after three setting rows and the ad banner
            int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels - (int) getResources().getDimension(R.dimen.row_height) * 3 - (int) getResources().getDimension(R.dimen.ad_height);
            // Sized by the outer shape's scaled width. draw is not consulted, and the view is
            // passed to filling instead of being invalidated here.
            filling.setBlurRadius(value, getContext(), secondaryShape.getScaledWidth(), screenHeight, this);
        } else {
            // Any other key is treated as a decor item property and needs only a repaint.
            itemDecor.setDecorProperty(type, value);
            if (draw == true) {
                invalidate();
            }
        }

    }

    /**
     * Builds the decor manager's own frame geometry, which drawFrame later reads as
     * itemDecor.frame.
     */
    public void setItemDecorParams(int type, float centerX, float centerY, int rotation, int itemShiftX, int itemShiftY, float sizeX, float sizeY, float screenWidth, float screenHeight, int cornerRadius, int innerRatio, int location) {
        itemDecor.createFrame(type, centerX, centerY, rotation, itemShiftX, itemShiftY, sizeX, sizeY, screenWidth, screenHeight, cornerRadius, innerRatio, location);
    }

	/**
	 * Draws at view scale with filling's own paints, in the order shadow, fill, decor, so the
	 * decor lies on top of the band.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        int screenWidth = getWidth();
        int screenHeight = getHeight();
        if ((screenWidth == 0) || (screenHeight == 0)) return;
        if (primaryShape == null) return;
        if (secondaryShape == null) return;
        if (filling == null) return;

        if (filling.hasShadow() && filling.isWithBck()) {
            canvas.drawPath(ownPath, filling.getShadowPaint());
        }

        if (filling.isWithBck()) {
            canvas.drawPath(ownPath, filling.getPaint());
        }

        if (itemDecor != null) {
            itemDecor.draw(canvas);
        }

	}

    /**
     * Restores the default shadow and rebuilds the mask on the existing filling, then repaints.
     * Nothing happens if filling is null.
     */
    public void resetFilling() {
        if (filling != null) {
            filling.setDefaultShadow();
            filling.rebuildMask();
            invalidate();
        }
    }

    /**
     * The inner shape is built with thickness 0. The rotation and shift fields keep their earlier
     * values.
     */
    public void createPrimaryFrame(int shapeType, float centerX, float centerY, float sizeX, float sizeY, float screenWidth, float screenHeight) {
        primaryShape = new FrameShape(shapeType, centerX, centerY, sizeX, sizeY, screenWidth, screenHeight, 0);
        updateClipPath();
    }

    /**
     * Stores rotation and shift so later FRAME_SHIFT and FRAME_ROTATION changes are measured
     * against these starting values.
     */
    public void createFrame(int shapeType, float centerX, float centerY, int rotation, int shiftX, int shiftY, float sizeX, float sizeY, float screenWidth, float screenHeight, int cornerRadius, int innerRatio) {
        primaryShape = new FrameShape(shapeType, centerX, centerY, rotation, shiftX, shiftY, sizeX, sizeY, screenWidth, screenHeight, cornerRadius, innerRatio, 0);
        this.rotation = rotation;
        this.shiftX = shiftX;
        this.shiftY = shiftY;
        updateClipPath();
    }

    /**
     * Bitmaps are loaded only when draw is true. Otherwise updateFrame loads them later.
     */
    public void addItemDecor(DecorItem item, boolean draw) {
        Log.d("debug", "setItemDecor frame");
        if (itemDecor != null) {
            itemDecor.addItem(item);
            if (draw) {
                itemDecor.loadBitmaps();
                invalidate();
            }
        }
    }

   public void setEmboss(ColorFilling emboss) {
       if (filling != null) {
           filling.setColorFilling(emboss);
           invalidate();
       }
   }

    /**
     * The gradient is sized to the outer shape's scaled width and height, so secondaryShape must
     * exist.
     */
    public void setGradient(BitmapFilling oneGradient) {
        if (filling != null) {
            filling.setBitmapFilling(oneGradient, (int)secondaryShape.getScaledWidth(), (int)secondaryShape.getScaledHeight());
            invalidate();
        }
    }

    public void setShadow(FillingColor shadow) {
        if (filling != null) {
            filling.setShadow(shadow);
            invalidate();
        }
    }

    /**
     * Uses the current thickness, so set thickness before creating the outer shape.
     */
    public void createSecondaryFrame(int shapeType, float centerX, float centerY, int rotation, int shiftX, int shiftY, float sizeX, float sizeY, float screenWidth, float screenHeight, int cornerRadius, int innerRatio) {
        secondaryShape = new FrameShape(shapeType, centerX, centerY, rotation, shiftX, shiftY, sizeX, sizeY, screenWidth, screenHeight, cornerRadius, innerRatio, thickness);
        updateClipPath();
    }

    /**
     * Regenerates the texture colors for the outer shape's scaled size. There is no repaint here.
     */
    public void updateTextureFill() {
         if (secondaryShape != null) {
             filling.setRandomColor(getContext(), secondaryShape.getScaledWidth(), secondaryShape.getScaledHeight(), primaryActive);
         }
    }

    /**
     * Order matters. The custom path is installed and rotation reset first. Then shiftFrame moves
     * the shape so its center lands on centerX, centerY: a center of 300 moving to 340 gives dx
     * 40. Sizes come last, and only the height calls pass true to the shapes, so they apply the
     * finished geometry.
     */
    public void reshapeFrame(int shapeType, Path shapePath, float centerX, float centerY, ArrayList<Float> fingerPointX, ArrayList<Float> fingerPointY, float width, float height, boolean draw) {
        pointX.clear();
        pointX.addAll(fingerPointX);
        pointY.clear();
        pointY.addAll(fingerPointY);

        rotation = 0;
        primaryShape.setCustomPath(shapeType, shapePath, false);
        if (primaryActive == false) {
            secondaryShape.setCustomPath(shapeType, shapePath, false);
        }
        itemDecor.setFramePath(shapeType, shapePath, false);

        shiftFrame(-primaryShape.getCenterX() + centerX, -primaryShape.getCenterY() + centerY, false);

        primaryShape.setWidth(width, false);
        if ((primaryActive == false) && (secondaryFixed == false)) {
            secondaryShape.setWidth(width + 2 * getThickness(), false);
        }
        itemDecor.setFrameProperty(SettingKey.SIZEX, (int) (width + getThickness()));

        primaryShape.setHeight(height, true);
        if ((primaryActive == false) && (secondaryFixed == false)) {
            secondaryShape.setHeight(height + 2 * getThickness(), true);
        }
        itemDecor.setFrameProperty(SettingKey.SIZEY, (int) (height + (int) getThickness()));
        if (draw) {
            updateClipPath();
        }
    }

    /**
     * CAT_GRASS points become a smooth curve and CAT_OTHER points a polyline. Any other type
     * installs an empty path. ownPath is not rebuilt here, so updateClipPath or updateFrame must
     * follow.
     */
    public void setFingerPaintPath(ArrayList<Float> fingerPointX, ArrayList<Float> fingerPointY, int shapeType, boolean draw) {
        pointX.clear();
        pointX.addAll(fingerPointX);
        pointY.clear();
        pointY.addAll(fingerPointY);

        Path paintPath = new Path();
        if (shapeType == Constants.CAT_GRASS) {
          paintPath = FingerPaintView.buildSmoothPath(fingerPointX, fingerPointY);
        } else if (shapeType == Constants.CAT_OTHER) {
            paintPath = FingerPaintView.buildPolyPath(fingerPointX, fingerPointY);
        }
        primaryShape.setCustomPath(shapeType, paintPath, false);
        if (primaryActive == false) {
            secondaryShape.setCustomPath(shapeType, paintPath, false);
        }

        itemDecor.setFramePath(shapeType, paintPath, false);

    }

    public void setTexture(Filling texture, Context context) {
        if (filling != null) {
            // visible height left after three setting rows and the ad banner
            int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels - (int) getResources().getDimension(R.dimen.row_height) * 3 - (int) getResources().getDimension(R.dimen.ad_height);
            filling.setFilling(texture, context, secondaryShape.getScaledWidth(), screenHeight, this);
            // With a bitmap, nothing is invalidated here; this view is passed to
            // filling.setFilling instead.
            if (texture.getBitmap() == null) {
                invalidate();
            }
        }
    }

    /**
     * With neither flag set, the outer shape grows from the inner one: 200x100 with thickness 15
     * gives 230x130. With secondaryFixed set, the inner shape shrinks instead: outer 230 with
     * thickness 20 gives 190. With only primaryActive set, just the field changes.
     */
    public void setThickness(float value, boolean draw) {
        thickness = value;


        if ((primaryActive == false) && (secondaryFixed == false)) {
            secondaryShape.setSize(thickness, primaryShape.getWidth() + 2 * this.thickness, primaryShape.getHeight() + 2 * this.thickness);
        }

        if (secondaryFixed == true) {
            primaryShape.setSize(thickness, secondaryShape.getWidth() - 2 * this.thickness, secondaryShape.getHeight() - 2 * this.thickness);
        }

        if (itemDecor != null) {
            // The decor offset never drops below SHADOW_OFFSET, even for thin borders.
            float shift = (thickness < Constants.SHADOW_OFFSET) ? Constants.SHADOW_OFFSET : thickness;
            float decorWidth, decorHeight;
            if (secondaryFixed == true) {
                // A fixed outer shape loses one thickness, which places the decor midway through
                // the band.
                decorWidth = secondaryShape.getWidth() - thickness;
                decorHeight = secondaryShape.getHeight() - thickness;
            }  else {
                decorWidth = primaryShape.getWidth() + shift;
                decorHeight = primaryShape.getHeight() + shift;
            }
            itemDecor.setFrameSize(shift, decorWidth, decorHeight);
            // Converts the offset to pixels by width percent, so 20 at 50 percent passes 10.
            itemDecor.setSize((int)(shift * primaryShape.getWidthPercent() / 100));
            itemDecor.loadBitmaps();
        }

        if (draw) {
            updateClipPath();
        }
    }

    /**
     * Switches the band fill on or off. Both onDraw and drawFrame skip the shadow and fill when it
     * is off, but still draw the decor.
     */
    public void setWithBck(boolean withBck, boolean draw) {
       filling.setWithBck(withBck);
       if (draw) {
           invalidate();
       }
    }
}
