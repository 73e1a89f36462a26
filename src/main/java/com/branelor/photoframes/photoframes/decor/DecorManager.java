/*
 * Places decor bitmaps along the outline of a frame shape and keeps the per-item settings that
 * control how they are placed. Each item has a slot in several parallel lists: distance, scatter,
 * size, rotation, selection and alteration type. addItem and removeItem keep those lists aligned,
 * and setDecorProperty writes only to the selected slots. drawOnPath walks a PathMeasure of the
 * frame path and picks an item for each step from index lists built by rebuildIndexLists. It then
 * scales, rotates and offsets that item's bitmap. Random modes read a fixed table through
 * per-setting offsets, so repeated draws give the same layout until a type is set to random again.
 * createFrame must run before any frame or draw call, and setSize before loadBitmaps.
 */
package com.branelor.photoframes.photoframes.decor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.Log;

import com.branelor.photoframes.photoframes.Constants;

import java.util.ArrayList;
import java.util.Random;

public class DecorManager {
    // Type codes used for alteration, size, scatter, distance and rotation settings
    public static final int DECOR_TYPE_FIXED = 20;
    public static final int DECOR_TYPE_FORWARD = 21;
    public static final int DECOR_TYPE_RANDOM = 22;
    /**
     * With this rotation type each item is turned to follow the direction of the path at its
     * position.
     */
    public static final int DECOR_ROTATION_TYPE_TEXT = 23;

    private Context context;
    /**
     * Most frame methods and updatePathMeasure dereference this without a null check, so
     * createFrame must have run first.
     */
    public com.branelor.photoframes.photoframes.Frame.FrameShape frame;
    /**
     * Every per-item list below is indexed the same way as this list.
     */
    public ArrayList<DecorItem> items = new ArrayList<>();
    /**
     * Gap before each item in pixels, computed from frameSize and the distance percent in
     * setDecorProperty.
     */
    private ArrayList<Integer> distancePixels = new ArrayList<>();
    private ArrayList<Float> scatterValues = new ArrayList<>();
    private ArrayList<Float> sizeValues = new ArrayList<>();
    public ArrayList<Integer> distancePercents = new ArrayList<>();
    public ArrayList<Integer> scatterPercents = new ArrayList<>();
    public ArrayList<Integer> sizePercents = new ArrayList<>();
    public ArrayList<Integer> rotationPercents = new ArrayList<>();
    /**
     * Filled by loadBitmaps and may be shorter than items. New slots stay null when frameSize is
     * 0, and drawOnPath returns before reading them in that case.
     */
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Rebuilt by updatePathMeasure whenever the frame path changes, and read by draw.
     */
    private PathMeasure measure;
    private int frameSize;
    private int sizeType = DECOR_TYPE_FIXED;
    private int alterationType = DECOR_TYPE_FIXED;
    private int rotationType = DECOR_ROTATION_TYPE_TEXT;
    private int distanceType = DECOR_TYPE_FIXED;
    private int scatterType = DECOR_TYPE_FIXED;
    private Matrix matrix = new Matrix();
    /**
     * Marks which items setDecorProperty changes and which item getParam reports.
     */
    private ArrayList<Boolean> selected = new ArrayList<>();
    /**
     * Reused output buffers for PathMeasure.getPosTan, so each placement avoids allocating new
     * arrays.
     */
    private float[] position = new float[2];
    private float[] tangent = new float[2];

    Random random = new Random();
    /**
     * Starting points into randomValues, one per random setting. Each is rerolled to 0..998 when
     * its type is set to random.
     */
    private int sizeOffset = 0;
    private int alterationOffset = 0;
    private int rotationOffset = 0;
    private int distanceOffset = 0;
    private int scatterOffset = 0;

    private float[] randomValues;
    private int randomLength = 1000;
    /**
     * Lower end of the random distance range, set to minus half of frameSize by a DECOR_DISTANCE
     * change.
     */
    private float baseDistance = 0;
    private float currentSize = 0;

    public ArrayList<Integer> alterationTypes = new ArrayList<>();

    private ArrayList<Integer> fixedIndices = new ArrayList<>();

    private ArrayList<Integer> forwardIndices = new ArrayList<>();
    private ArrayList<Integer> reverseIndices = new ArrayList<>();
    /**
     * Chooses between forwardIndices and reverseIndices for the current forward cycle.
     */
    private boolean reverseToggle = false;

    private ArrayList<Integer> randomIndices = new ArrayList<>();

    public DecorManager(Context context) {
        this.context = context;
        initRandomValues();
    }

    // Even slots hold values in [0.5, 1), odd slots values in [0, 0.5)
    private void initRandomValues() {
        randomValues = new float[randomLength];
        for (int i = 0; i < randomLength; i++) {
            float val = random.nextFloat();
            // For example, nextFloat 0.4 becomes 0.7 in an even slot and 0.2 in an odd slot, so
            // consecutive placements alternate between the upper and lower halves of each random
            // range.
            if (i % 2 == 0) randomValues[i] = (0.5f + (val) / 2);
            else randomValues[i] = (val / 2);
        }
    }

    /**
     * Groups item indices by alteration type; codes other than the three listed fall into no list.
     * For example, types [20,21,21,22,21] give fixed [0], forward [1,2,4], reverse [4,2,1] and
     * random [3].
     */
    private void rebuildIndexLists() {
        reverseToggle = false;
        fixedIndices.clear();
        forwardIndices.clear();
        reverseIndices.clear();
        randomIndices.clear();

        // Step 1: group indices by alteration type
        for (int i = 0; i < alterationTypes.size(); i++) {
            int type = alterationTypes.get(i);
            switch (type) {
                case DECOR_TYPE_FIXED:
                    fixedIndices.add(i);
                    break;
                case DECOR_TYPE_FORWARD:
                    forwardIndices.add(i);
                    break;
                case DECOR_TYPE_RANDOM:
                    randomIndices.add(i);
                    break;
            }
        }

        // Step 2: Reverse forwardIndices
        for (int i = 0; i < forwardIndices.size(); i++) {
            reverseIndices.add(forwardIndices.get(forwardIndices.size() - 1 - i));
        }
    }



    /**
     * Copies item 0's settings into the new slot so that added items match the existing ones. The
     * first item gets defaults: size percent 5, which is 0.5, and zero for the others. Its bitmap
     * is not loaded until loadBitmaps runs again.
     */
    public void addItem(DecorItem item) {
        items.add(item);
        if (distancePixels.size() > 0) distancePixels.add(distancePixels.get(0));
        else distancePixels.add(0);

        if (scatterValues.size() > 0) scatterValues.add(scatterValues.get(0));
        else scatterValues.add(0f);

        if (sizeValues.size() > 0) sizeValues.add(sizeValues.get(0));
        else sizeValues.add(0.5f);

        if (distancePercents.size() > 0) distancePercents.add(distancePercents.get(0));
        else distancePercents.add(0);

        if (scatterPercents.size() > 0) scatterPercents.add(scatterPercents.get(0));
        else scatterPercents.add(0);

        if (sizePercents.size() > 0) sizePercents.add(sizePercents.get(0));
        else sizePercents.add(5);

        if (rotationPercents.size() > 0) rotationPercents.add(rotationPercents.get(0));
        else rotationPercents.add(0);

        selected.add(true);

        if (alterationTypes.size() > 0) alterationTypes.add(alterationTypes.get(0));
        else alterationTypes.add(DECOR_TYPE_FIXED);
        rebuildIndexLists();
    }

    /**
     * Positions at or past the end are ignored. Because position is a primitive int, each remove
     * on the Integer lists removes by index, not by value.
     */
    public void removeItem(int position) {
        Log.d("propdebug", "deleteDecor " + position);
        if (position >= items.size()) return;
        items.remove(position);
        distancePixels.remove(position);
        scatterValues.remove(position);
        sizeValues.remove(position);
        distancePercents.remove(position);
        scatterPercents.remove(position);
        sizePercents.remove(position);
        rotationPercents.remove(position);
        selected.remove(position);
        alterationTypes.remove(position);
        // bitmaps is shorter than items until loadBitmaps has run
        if (position < bitmaps.size()) bitmaps.remove(position);
        rebuildIndexLists();
    }

    public int getBitmapCount() {
        return bitmaps.size();
    }


    /**
     * Returns 0 until bitmaps are loaded. A per-item key reports the selected item only when
     * exactly one is selected, otherwise item 0. For example, selected [false,true,false] reports
     * item 1, while [true,true,false] or nothing selected reports item 0. Type keys return the
     * shared setting.
     */
    public int getParam(Constants.SettingKey key) {
        if (bitmaps.size() == 0) return 0;
        int selectedCount = 0;
        int lastSelected = 0;
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i) == true) {
                selectedCount++;
                lastSelected = i;
            }
        }

        if (key == Constants.SettingKey.DECOR_DISTANCE)
            return selectedCount != 1 ? distancePercents.get(0) : distancePercents.get(lastSelected);
        else if (key == Constants.SettingKey.DECOR_ROTATON)
            return selectedCount != 1 ? rotationPercents.get(0) : rotationPercents.get(lastSelected);
        else if (key == Constants.SettingKey.DECOR_SIZE)
            return selectedCount != 1 ? sizePercents.get(0) : sizePercents.get(lastSelected);
        else if (key == Constants.SettingKey.DECOR_SCATTER)
            return selectedCount != 1 ? scatterPercents.get(0) : scatterPercents.get(lastSelected);
        else if (key == Constants.SettingKey.DECOR_TYPE_SIZE)
            return sizeType;
        else if (key == Constants.SettingKey.DECOR_TYPE_SCATTER)
            return scatterType;
        else if (key == Constants.SettingKey.DECOR_ALTERATION_TYPE)
            return alterationType;
        else if (key == Constants.SettingKey.DECOR_TYPE_ROTATION)
            return rotationType;
        else if (key == Constants.SettingKey.DECOR_TYPE_DISTANCE) return distanceType;
        return 0;
    }

    public ArrayList<DecorItem> getItems() {
        return items;
    }

    /**
     * Uses the measure of the current frame path at unit scale.
     */
    public void draw(Canvas canvas) {
        drawOnPath(canvas, 1, measure);
    }

    /**
     * For each placement, advances along pm by half the scaled width plus the gap, centres the
     * bitmap there, then advances another half width. It stops at the path end, at an item with no
     * bitmap, or after 1000 placements. scale multiplies both gaps and sizes.
     */
    public void drawOnPath(Canvas canvas, float scale, PathMeasure pm) {
        if (frame == null) return;
        if (frameSize == 0) return;
        if (bitmaps.size() == 0) return;

        // Cycles over slots, and the alteration type of the slot decides which list supplies the
        // item to draw. The drawn item is randomIndex, whatever the mode.
        int index = 0;

        int forwardPointer = 0;
        int fixedPointer = 0;
        // each draw starts its forward cycles in forward order, so every draw lays the same pattern
        reverseToggle = false;

        int randomIndex = 0;
        float startDistance = 0;

        float measureLength = pm.getLength();
        // Counts placements and also indexes the random table together with each offset.
        int counter = 0;

        do {
            if (alterationTypes.get(index) == DECOR_TYPE_RANDOM) {
                // Maps a table value onto randomIndices, so with [3,5,7] and 0.7, round(2 * 0.7) =
                // 1 selects item 5. Offsets are at most 998 and counter at most 999, so
                // subtracting randomLength once always keeps the table index in range.
                randomIndex = randomIndices.get((int) Math.round(((randomIndices.size() - 1) * randomValues[(counter + alterationOffset) >= randomLength ? (counter + alterationOffset - randomLength) : counter + alterationOffset])));
            } else if (alterationTypes.get(index) == DECOR_TYPE_FIXED) {
                // Fixed: cycle fixedIndices
                randomIndex = fixedIndices.get(fixedPointer);
                fixedPointer++;
                // Fixed mode repeats the fixed items in order, so fixed [0,3] gives 0, 3, 0, 3.
                if (fixedPointer >= fixedIndices.size()) fixedPointer = 0;
            } else if (alterationTypes.get(index) == DECOR_TYPE_FORWARD) {
                // Forward/Backward: alternate cycles
                ArrayList<Integer> cycle = !reverseToggle ? forwardIndices : reverseIndices;
                // Both lists have the same size, so one pointer serves both directions. Forward
                // [1,2,4] gives 1, 2, 4, 4, 2, 1, 1, 2, 4.
                randomIndex = cycle.get(forwardPointer);
                forwardPointer++;
                // Each completed cycle turns the direction for the next one in this draw.
                if (forwardPointer >= forwardIndices.size()) {
                    reverseToggle = !reverseToggle;
                    forwardPointer = 0;
                }
            }

            // Ends the draw when the picked item has no bitmap, for example after addItem and
            // before loadBitmaps runs.
            if (randomIndex >= bitmaps.size()) return;

            matrix.reset();

            float distance = 0;
            // Random distance falls between baseDistance and the item's gap. With frameSize 100
            // and percent 3 the gap is 30 and the base is -50, so a value of 0.7 gives 80 * 0.7 -
            // 50 = 6. Other distance types leave the gap at 0.
            if (distanceType == DECOR_TYPE_FIXED)
                distance = scale * distancePixels.get(randomIndex);
            else if (distanceType == DECOR_TYPE_RANDOM)
                distance = scale * ((distancePixels.get(randomIndex) - baseDistance) * randomValues[(distanceOffset + counter) >= randomLength ? (distanceOffset + counter - randomLength) : distanceOffset + counter] + baseDistance);

            // Random size uses s = sizeValue, clamped at 0 for the lower bound, as (1 - 2s) * r +
            // s. For s 0.3 and r 0.7 that is 0.4 * 0.7 + 0.3 = 0.58.
            if (sizeType == DECOR_TYPE_FIXED)
                currentSize = scale * sizeValues.get(randomIndex);
            else if (sizeType == DECOR_TYPE_RANDOM) {
                float minRand = sizeValues.get(randomIndex);
                if (minRand < 0) minRand = 0;
                currentSize = scale * ((1 - sizeValues.get(randomIndex) - minRand) * randomValues[(sizeOffset + counter) >= randomLength ? (sizeOffset + counter - randomLength) : sizeOffset + counter] + minRand);
            }

            // Moves forward by half the scaled width plus the gap, so the bitmap centre lands at
            // this distance.
            startDistance = startDistance + (currentSize * (float) bitmaps.get(randomIndex).getWidth() / 2 + distance);
            if (startDistance >= measureLength) return;

            float scaleX = currentSize;
            float scaleY = currentSize;
            // When both flip flags are set, only the horizontal mirror applies.
            if (items.get(randomIndex).isHorizontalFlip()) scaleX = -scaleX;
            else if (items.get(randomIndex).isVerticalFlip()) scaleY = -scaleY;

            // Scales about the bitmap centre, so the later translation can place that centre on
            // the path.
            matrix.preScale(scaleX, scaleY, bitmaps.get(randomIndex).getWidth() / 2, bitmaps.get(randomIndex).getHeight() / 2);
            // Fills position with the path point and tangent with the unit direction at that
            // distance.
            pm.getPosTan(startDistance, position, tangent);

            float degrees = 0;
            if (rotationType == DECOR_TYPE_FIXED)
                degrees = rotationPercents.get(randomIndex);
            else if (rotationType == DECOR_ROTATION_TYPE_TEXT) {
                // atan2 of the tangent gives the path direction, so a tangent of (0, 1) adds 90
                // degrees to the item's own rotation.
                degrees = (float) rotationPercents.get(randomIndex) + (float) Math.toDegrees(Math.atan2(tangent[1], tangent[0]));
            } else if (rotationType == DECOR_TYPE_RANDOM) {
                if (rotationPercents.get(randomIndex) == 0) degrees = 0;
                else
                    degrees = 2 * Math.abs(rotationPercents.get(randomIndex)) * randomValues[(rotationOffset + counter) >= randomLength ? (rotationOffset + counter - randomLength) : rotationOffset + counter] - Math.abs(rotationPercents.get(randomIndex));
            }

            // Frames of type LAYER_FRAME turn every item by a further 180 degrees.
            if (frame.getShapeType() == Constants.LAYER_FRAME) degrees += 180;

            // Because both calls pre-concatenate, points are rotated about the centre first and
            // then scaled.
            matrix.preRotate(degrees, bitmaps.get(randomIndex).getWidth() / 2, bitmaps.get(randomIndex).getHeight() / 2);

            float x = 0;
            float y = 0;
            // Scatter moves the item perpendicular to the path, in units of the scaled bitmap
            // height. With tangent (1, 0), scatter 0.5, size 0.5 and height 200, it moves 50
            // pixels toward negative y.
            if (scatterType == DECOR_TYPE_FIXED) {
                x = -currentSize * scatterValues.get(randomIndex) * tangent[0] * bitmaps.get(randomIndex).getHeight();
                y = currentSize * scatterValues.get(randomIndex) * tangent[1] * bitmaps.get(randomIndex).getHeight();
            } else if (scatterType == DECOR_TYPE_RANDOM) {
                if (scatterValues.get(randomIndex) == 0) {
                    x = 0;
                    y = 0;
                }else {
                    // Random scatter is spread evenly between -|s| and +|s|, the same way as
                    // random rotation.
                    float distanceToScatter = 2 * Math.abs(scatterValues.get(randomIndex)) * randomValues[(scatterOffset + counter) >= randomLength ? (scatterOffset + counter - randomLength) : scatterOffset + counter] - Math.abs(scatterValues.get(randomIndex));
                    x = -distanceToScatter * tangent[0] * currentSize * bitmaps.get(randomIndex).getHeight();
                    y = distanceToScatter * tangent[1] * currentSize * bitmaps.get(randomIndex).getHeight();
                }
            }


            // The swapped x and y turn the tangent-based offset into the perpendicular direction
            // (t1, -t0) before it is added to the centred position.
            matrix.postTranslate(position[0] - bitmaps.get(randomIndex).getWidth() / 2 + y, position[1] - bitmaps.get(randomIndex).getHeight() / 2 + x);
            canvas.drawBitmap(bitmaps.get(randomIndex), matrix, null);

            // Adds the second half of the width so the next item starts after this one.
            startDistance += currentSize * (float) bitmaps.get(randomIndex).getWidth() / 2;
            index++;
            if (index >= bitmaps.size()) index = 0;
            counter++;
        } while (startDistance < measureLength && counter < 1000);
    }

    public void selectAll() {
        for (int i = 0; i < selected.size(); i++)
            selected.set(i, true);
    }

    /**
     * Adds one item to the selection without clearing the others; positions out of range are
     * ignored.
     */
    public void selectItem(int position) {
        if (position < selected.size())
            selected.set(position, true);
    }

    /**
     * Forwards the key to the frame and then re-measures its path. Unknown keys return without
     * re-measuring.
     */
    public void setFrameProperty(Constants.SettingKey key, int value) {
        if (key == Constants.SettingKey.SHAPE)
            frame.setShapeType(value, true);
        else if (key == Constants.SettingKey.ROUNDED_SIZE)
            frame.setCornerRadius(value, true);
        else if (key == Constants.SettingKey.SIZEX)
            frame.setWidth(value, true);
        else if (key == Constants.SettingKey.SIZEY)
            frame.setHeight(value, true);
        else if (key == Constants.SettingKey.SCREEN_WIDTH)
            frame.setWidthPercent(value);
        else if (key == Constants.SettingKey.SCREEN_HEIGHT)
            frame.setHeightPercent(value);
        else if (key == Constants.SettingKey.INNER_RADIUS)
            frame.setInnerRatio(value, true);
        else if (key == Constants.SettingKey.FRAME_SHIFT_X)
            frame.translateX(value, true);
        else if (key == Constants.SettingKey.FRAME_SHIFT_Y)
            frame.translateY(value, true);
        else if (key == Constants.SettingKey.FRAME_ROTATION)
            frame.setRotation(value, true);
        else return;
        updatePathMeasure();
    }


    /**
     * Item settings change only selected slots, while type settings apply to all items.
     */
    public void setDecorProperty(Constants.SettingKey key, int value) {
        if (key == Constants.SettingKey.DECOR_DISTANCE) {
            for (int i = 0; i < selected.size(); i++)
                if (selected.get(i)) {
                    // The cast truncates before the integer division, so frameSize 95 and value 3
                    // give 285 / 10 = 28 pixels. frameSize must be set first, or every gap becomes
                    // 0.
                    distancePixels.set(i, (int) ((float) frameSize * value) / 10);
                    distancePercents.set(i, value);
                }
            baseDistance = -5f * (frameSize) / 10;
        } else if (key == Constants.SettingKey.DECOR_SIZE) {
            for (int i = 0; i < selected.size(); i++)
                if (selected.get(i)) {
                    // A percent of 5 becomes a scale of 0.5 of the loaded bitmap, which is 2 *
                    // frameSize tall.
                    sizeValues.set(i, (float) value / 10);
                    sizePercents.set(i, value);
                }
        } else if (key == Constants.SettingKey.DECOR_SCATTER) {
            for (int i = 0; i < selected.size(); i++)
                if (selected.get(i)) {
                    scatterValues.set(i, (float) value / 10);
                    scatterPercents.set(i, value);
                }
        } else if (key == Constants.SettingKey.DECOR_ROTATON) {
            for (int i = 0; i < selected.size(); i++)
                if (selected.get(i)) {
                    rotationPercents.set(i, value);
                }
        } else if (key == Constants.SettingKey.DECOR_TYPE_SIZE) {
            sizeType = value;
            // Choosing random again rolls a new offset, which gives a new pattern that later draws
            // then repeat.
            if (value == DECOR_TYPE_RANDOM) sizeOffset = random.nextInt(randomLength - 1);
        } else if (key == Constants.SettingKey.DECOR_TYPE_SCATTER) {
            scatterType = value;
            if (value == DECOR_TYPE_RANDOM) scatterOffset = random.nextInt(randomLength - 1);
        } else if (key == Constants.SettingKey.DECOR_ALTERATION_TYPE) {
            for (int i = 0; i < selected.size(); i++)
                if (selected.get(i)) {
                    alterationTypes.set(i, value);
                }
            // drawOnPath reads the index lists, so they must be regrouped after types change.
            rebuildIndexLists();
            if (value == DECOR_TYPE_RANDOM) alterationOffset = random.nextInt(randomLength - 1);
        } else if (key == Constants.SettingKey.DECOR_TYPE_ROTATION) {
            rotationType = value;
            if (value == DECOR_TYPE_RANDOM) rotationOffset = random.nextInt(randomLength - 1);
        } else if (key == Constants.SettingKey.DECOR_TYPE_DISTANCE) {
            distanceType = value;
            if (value == DECOR_TYPE_RANDOM) distanceOffset = random.nextInt(randomLength - 1);
        } else if (key == Constants.SettingKey.DECOR_VERTICAL_FLIP) {
            for (int i = 0; i < selected.size(); i++)
                if (selected.get(i)) {
                    // The value is ignored here; these keys only set the flag to true.
                    items.get(i).setVerticalFlip(true);
                }
        } else if (key == Constants.SettingKey.DECOR_HORIZONTAL_FLIP) {
            for (int i = 0; i < selected.size(); i++)
                if (selected.get(i)) {
                    items.get(i).setHorizontalFlip(true);
                }
        }
    }

    /**
     * Builds the frame and measures its path; this must run before the frame setters,
     * setFramePath, setFrameSize or draw.
     */
    public void createFrame(int shape, float x, float y, int rotation, float shiftX, float shiftY, float sizeX, float sizeY, float screenWidth, float screenHeight, int cornerRadius, int innerRatio, float scale) {
        frame = new com.branelor.photoframes.photoframes.Frame.FrameShape(shape, x, y, rotation, shiftX, shiftY, sizeX, sizeY, screenWidth, screenHeight, cornerRadius, innerRatio, scale);
        updatePathMeasure();
    }

    public void setFramePath(int frameType, Path path, boolean resetProperties) {
        frame.setCustomPath(frameType, path, true);
        updatePathMeasure();
    }

    /**
     * Later calls to loadBitmaps and DECOR_DISTANCE changes use this value; bitmaps and gaps
     * already computed keep the old size.
     */
    public void setSize(int size) {
        frameSize = size;
    }

    public void deselectAll() {
        for (int i = 0; i < selected.size(); i++)
            selected.set(i, false);
    }

    public void deselectItem(int position) {
        if (position < selected.size())
            selected.set(position, false);
    }

    public void setFrameSize(float thickness, float width, float height) {
        frame.setSize(thickness, width, height);
        updatePathMeasure();
    }

    public void updatePathMeasure() {
        // PathMeasure starts on the path's first contour, so lengths and positions cover only that
        // contour.
        measure = new PathMeasure(frame.getPath(), false);
    }

    /**
     * First matches the bitmaps list to the item count, then decodes each resource without density
     * scaling.
     */
    public void loadBitmaps() {
        if (bitmaps.size() > items.size())
            for (int i = items.size(); i < bitmaps.size(); i++)
                bitmaps.remove(i);
        else if (bitmaps.size() < items.size())
            for (int i = bitmaps.size(); i < items.size(); i++)
                bitmaps.add(null);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        for (int i = 0; i < items.size(); i++) {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), items.get(i).getResourceId(), options);
            if (frameSize > 0) {
                // Scales each bitmap to a height of 2 * frameSize and keeps its aspect ratio, so
                // with frameSize 100 a 50x80 image becomes 125x200.
                float ratio = 2 * (float) frameSize / (float) bmp.getHeight();
                try {
                    bitmaps.set(i, Bitmap.createScaledBitmap(bmp, (int) (ratio * bmp.getWidth()), 2 * frameSize, false));
                } catch (OutOfMemoryError ex) {
                    // If scaling runs out of memory, the unscaled bitmap is stored instead.
                    bitmaps.set(i, BitmapFactory.decodeResource(context.getResources(), items.get(i).getResourceId(), options));
                }

            }
        }
    }


}
