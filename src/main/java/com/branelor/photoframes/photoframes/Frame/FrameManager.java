/*
 * Keeps a stack of FrameView layers inside one RelativeLayout: an optional base frame, an optional
 * center frame and a list of added frames, with one of them marked as the target of edits. Most
 * edit calls go to the selected frame and are ignored when nothing is selected. Size, shape, path
 * and shift changes start at the base frame and are passed up the list, with each added frame
 * sizing itself from the one below it. Without a base frame, updateFramePath and shiftFrames do
 * nothing, and addFrame does nothing while the list is empty. Removal always goes through
 * removeSelected, which also clears the base and center references.
 */
package com.branelor.photoframes.photoframes.Frame;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.branelor.photoframes.photoframes.Constants;
import com.branelor.photoframes.photoframes.FrameFilling.BitmapFilling;
import com.branelor.photoframes.photoframes.FrameFilling.ColorFilling;
import com.branelor.photoframes.photoframes.FrameFilling.Filling;
import com.branelor.photoframes.photoframes.FrameFilling.FillingColor;
import com.branelor.photoframes.photoframes.MainActivity;
import com.branelor.photoframes.photoframes.decor.DecorItem;

import java.util.ArrayList;
import java.util.Random;

public class FrameManager {
    /**
     * Holds only frames made by addFrame. The base and center frames live in their own fields and
     * never appear here, so the indices used by selectFrame and getFrameItems skip them. In the
     * size-chaining loops each entry follows the one before it, and the first entry follows the
     * base frame.
     */
    public ArrayList<FrameView> frames = new ArrayList<>();
    /**
     * Target of the per-frame edit methods. It may be the base frame, the center frame or a list
     * entry, and removeSelected sets it to null.
     */
    FrameView selectedFrame = null;
    FrameView baseFrame = null;
    FrameView centerFrame = null;
    MainActivity activity;
    private RelativeLayout container;

    public FrameManager(MainActivity mainActivity, RelativeLayout container) {
        activity = mainActivity;
        this.container = container;
    }

    /**
     * Reshapes frames to a drawn path. The path's bounding box gives a center and a size,
     * expressed as a percentage of the base frame's screen width and height. The path and its
     * points are then moved so that this center sits at the origin. pointX and pointY are the
     * caller's lists and are changed in place.
     */
    public void updateFramePath(int currentShape, Path path, ArrayList<Float> pointX, ArrayList<Float> pointY, boolean toAll) {
        // the sizes below are taken against the base frame
        if (baseFrame == null) return;
        // Works on a copy so that the offset below does not move the caller's path.
        Path pathNew = new Path(path);
        RectF rec = new RectF();
        pathNew.computeBounds(rec, true);
        float width = (rec.right - rec.left);
        float height = (rec.bottom - rec.top);
        float centerX = rec.left + width / 2.0f;
        float centerY = rec.top + height / 2.0f;
        // Nothing drawn, or only a line: the frames keep the shape they had.
        if (width == 0 || height == 0) return;
        // width is a float, so this is float division. For example, a box 540 px wide with a
        // SCREEN_WIDTH of 1080 gives sizeX 50.
        float sizeX = 100 * width / baseFrame.getParamValue(Constants.SettingKey.SCREEN_WIDTH);
        float sizeY = 100 * height / baseFrame.getParamValue(Constants.SettingKey.SCREEN_HEIGHT);
        pathNew.offset(-centerX, -centerY);
        // Walks pointX's length and shifts each point by the same center as the path, so pointY
        // must be at least as long as pointX.
        for (int i = 0; i < pointX.size(); i++) {
            pointX.set(i, pointX.get(i) - centerX);
            pointY.set(i, pointY.get(i) - centerY);
        }
        // With toAll, the base frame takes the measured size, and then every listed frame is
        // reshaped. The first entry also gets the measured size, and each later entry reads
        // getSizeX and getSizeY from the entry reshaped just before it.
        if (toAll) {
            baseFrame.reshapeFrame(currentShape, pathNew, centerX, centerY, pointX, pointY, sizeX, sizeY, toAll);
            int counter = 0;
            for (FrameView frame : frames) {
                // every added frame takes its size from the frame beneath it
                if (counter > 0) {
                    sizeX = frames.get(counter - 1).getSizeX();
                    sizeY = frames.get(counter - 1).getSizeY();
                }
                frame.reshapeFrame(currentShape, pathNew, centerX, centerY, pointX, pointY, sizeX, sizeY, toAll);
                counter++;
            }
        } else {
            // Without toAll, only the selected frame changes, using the measured size.
            selectedFrame.reshapeFrame(currentShape, pathNew, centerX, centerY, pointX, pointY, sizeX, sizeY, toAll);
        }
    }

    public void updatePoints(ArrayList<Float> pointX, ArrayList<Float> pointY, int type, boolean toAll) {
        if (selectedFrame == null) return;
        selectedFrame.setFingerPaintPath(pointX, pointY, type, toAll);
    }

    public void applyFilling(Filling filling) {
        if (selectedFrame == null) return;
        selectedFrame.setTexture(filling, container.getContext());
    }

    public void setSelectedWithBck(boolean on, boolean draw) {
        if (selectedFrame == null) return;
        selectedFrame.setWithBck(on, draw);
    }

    public void deselectAllDecor() {
        if (selectedFrame != null)
            selectedFrame.deselectAllItemDecor();
    }

    public void deselectDecor(int item) {
        if (selectedFrame != null)
            selectedFrame.deselectItemDecor(item);
    }

    /**
     * Same call as redrawSelected.
     */
    public void invalidateSelected() {
        if (selectedFrame != null)
            selectedFrame.updateFrame();
    }

    /**
     * Stacks a new frame on top of the last list entry, or on the base frame when the list is
     * empty, and returns when there is neither. The new frame copies type, rotation, shift,
     * rounding and inner radius from that source frame. It builds three nested layers that grow
     * outward by a random step.
     */
    public void addFrame(boolean usePath) {
        FrameView baseParam = baseFrame;
        if (frames.size() > 0)
            baseParam = frames.get(frames.size() - 1);
        if (baseParam == null) return;
        int frameType = baseParam.getType();
        float baseSizeX = baseParam.getSizeX(), baseSizeY = baseParam.getSizeY();
        Random random = new Random();
        // nextInt(n) yields 0 to n-1, so scale is a whole number from FRAME_BORDER_WIDTH up to
        // TEXT_PADDING - 1. TEXT_PADDING must exceed FRAME_BORDER_WIDTH, or nextInt throws because
        // its bound is not positive.
        float scale = random.nextInt(Constants.TEXT_PADDING - Constants.FRAME_BORDER_WIDTH) + Constants.FRAME_BORDER_WIDTH;
        FrameView newFrame = new FrameView(container.getContext());
        newFrame.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        // The primary layer gets exactly the source frame's size.
        newFrame.createFrame(frameType, activity.getCenterX(), activity.getCenterY(),
                baseParam.getParamValue(Constants.SettingKey.FRAME_ROTATION),
                baseParam.getParamValue(Constants.SettingKey.FRAME_SHIFT_X),
                baseParam.getParamValue(Constants.SettingKey.FRAME_SHIFT_Y), baseSizeX, baseSizeY,
                activity.getCanvasWidth(), activity.getCanvasHeight(), baseParam.getRoundedSize(),
                baseParam.getParamValue(Constants.SettingKey.INNER_RADIUS));
        // The decor layer sits one step out. Its last argument is scale halved with integer
        // division, so a scale of 5 gives 2.
        newFrame.setItemDecorParams(frameType, activity.getCenterX(), activity.getCenterY(),
                baseParam.getParamValue(Constants.SettingKey.FRAME_ROTATION),
                baseParam.getParamValue(Constants.SettingKey.FRAME_SHIFT_X),
                baseParam.getParamValue(Constants.SettingKey.FRAME_SHIFT_Y),
                baseSizeX + scale, baseSizeY + scale,
                activity.getCanvasWidth(), activity.getCanvasHeight(), baseParam.getRoundedSize(),
                baseParam.getParamValue(Constants.SettingKey.INNER_RADIUS), (int) (scale) / 2);
        // The secondary layer sits two steps out. With a source size of 60 and a scale of 4, the
        // three layers are 60, 64 and 68.
        newFrame.createSecondaryFrame(frameType, activity.getCenterX(), activity.getCenterY(),
                baseParam.getParamValue(Constants.SettingKey.FRAME_ROTATION),
                baseParam.getParamValue(Constants.SettingKey.FRAME_SHIFT_X),
                baseParam.getParamValue(Constants.SettingKey.FRAME_SHIFT_Y),
                baseSizeX + 2 * scale, baseSizeY + 2 * scale,
                activity.getCanvasWidth(), activity.getCanvasHeight(), baseParam.getRoundedSize(),
                baseParam.getParamValue(Constants.SettingKey.INNER_RADIUS));
        newFrame.setThickness(scale, true);
        newFrame.updateTextureFill();
        newFrame.resetFilling();
        // When asked, and for types at or above CAT_GRASS, the new frame also takes the source
        // frame's own path, center and points instead of the plain shape.
        if (usePath && frameType >= Constants.CAT_GRASS) {
            Path otherPath = baseParam.getOwnPath();
            float sx = baseParam.getSizeX();
            float sy = baseParam.getSizeY();
            newFrame.reshapeFrame(baseParam.getType(), otherPath, baseParam.getCenterX(), baseParam.getCenterY(), baseParam.getPointX(), baseParam.getPointY(), sx, sy, true);
        }
        // The new frame becomes selected, goes to the end of the list and joins the container
        // before the drawing order is redone.
        selectedFrame = newFrame;
        frames.add(selectedFrame);
        container.addView(selectedFrame);
        bringFramesToFront();
    }

    /**
     * Builds the base frame: a secondary layer covering 100 by 100 of the canvas, plus decor and
     * primary layers at the default size, with no rotation or shift. It is kept outside the frames
     * list and becomes the selected frame.
     */
    public void createBaseFrame(int type) {
        FrameView newFrame = new FrameView(container.getContext());
        newFrame.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        newFrame.setPrimaryActive();
        newFrame.createSecondaryFrame(Constants.LAYER_OUTER, activity.getCenterX(), activity.getCenterY(),
                0, 0, 0, 100, 100, activity.getCanvasWidth(), activity.getCanvasHeight(), 0, 0);

        newFrame.setItemDecorParams(type, activity.getCenterX(), activity.getCenterY(),
                0, 0, 0,
                Constants.DEFAULT_SIZE_X, Constants.DEFAULT_SIZE_Y, activity.getCanvasWidth(), activity.getCanvasHeight(),
                0, 0, Constants.DECOR_SPACING);
        newFrame.createPrimaryFrame(type, activity.getCenterX(), activity.getCenterY(),
                Constants.DEFAULT_SIZE_X, Constants.DEFAULT_SIZE_Y, activity.getCanvasWidth(), activity.getCanvasHeight());
        newFrame.updateTextureFill();

        baseFrame = newFrame;
        selectedFrame = baseFrame;
        container.addView(selectedFrame);
    }

    /**
     * Removes the center frame, then the base frame, then the list entries from last to first.
     * Walking backwards keeps the remaining indices valid while removeSelected shrinks the list.
     * Nothing is selected afterwards.
     */
    public void removeAllFrames() {
        if (centerFrame != null) {
            selectedFrame = centerFrame;
            removeSelected();
        }
        if (baseFrame != null) {
            selectedFrame = baseFrame;
            removeSelected();
        }

        for (int i = frames.size() - 1; i >= 0; i--) {
            selectedFrame = frames.get(i);
            removeSelected();
        }
    }

    public void removeDecor(int item) {
        if (selectedFrame != null)
            selectedFrame.removeItemDecor(item);
    }

    /**
     * Clears whichever of centerFrame and baseFrame matches the selection. It then detaches the
     * view and drops it from the list, which changes nothing for the base or center frame since
     * they are not listed. With nothing selected, it has no effect.
     */
    public void removeSelected() {
        if (selectedFrame == centerFrame)
            centerFrame = null;
        if (selectedFrame == baseFrame)
            baseFrame = null;
        if (selectedFrame != null) {
            container.removeView(selectedFrame);
            frames.remove(selectedFrame);
            selectedFrame = null;
        }
    }

    public FrameView getBaseFrame() {
        return baseFrame;
    }

    /**
     * Returns 0 when nothing is selected.
     */
    public int getItemDecorCount() {
        if (selectedFrame != null)
            return selectedFrame.getCountOfItemDecor();
        return 0;
    }

    /**
     * The shape is read from the base frame, not from the selection, and is 0 without a base.
     */
    public int getCurrentShape() {
        if (baseFrame != null)
            return baseFrame.getCurrentShape();
        return 0;
    }

    /**
     * Returns 0 when nothing is selected.
     */
    public int getSelectedProperty(Constants.SettingKey property) {
        if (selectedFrame == null) return 0;
        return selectedFrame.getParamValue(property);
    }

    /**
     * Returns the live list, so changes made by a caller affect this manager.
     */
    public ArrayList<FrameView> getFrames() {
        return frames;
    }

    /**
     * Makes one option per list entry, numbered from 1; the base and center frames get none. The
     * selected entry is marked only when initSel is set.
     */
    public ArrayList<FrameOptions> getFrameItems(boolean initSel) {
        ArrayList<FrameOptions> framesOptions = new ArrayList<FrameOptions>();
        for (int i = 0; i < frames.size(); i++) {
            FrameOptions frameOpt = new FrameOptions(i + 1);
            if (initSel && frames.get(i) == selectedFrame)
                frameOpt.setSelected(true);
            framesOptions.add(frameOpt);
        }

        return framesOptions;
    }

    public FrameView getCenterFrame() {
        return centerFrame;
    }

    /**
     * Returns a new empty list, never null, when nothing is selected.
     */
    public ArrayList<DecorItem> getUserItemDecor() {
        if (selectedFrame != null)
            return selectedFrame.getUserItemDecor();
        return new ArrayList<DecorItem>();
    }

    public void redrawSelected() {
        if (selectedFrame != null)
            selectedFrame.updateFrame();
    }

    /**
     * Only one center frame exists, so a second call just reselects it. Otherwise it builds three
     * layers that shrink by DECOR_SPACING each: secondary at 100, decor at 100 minus DECOR_SPACING
     * with half that value as its offset, and primary at 100 minus twice DECOR_SPACING. The new
     * frame becomes selected and is not put in the list.
     */
    public void createCenterFrame() {
        if (centerFrame != null) {
            selectedFrame = centerFrame;
            return;
        }
        FrameView newFrame = new FrameView(container.getContext());
        newFrame.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        newFrame.setSecondaryFixed();
        newFrame.createSecondaryFrame(Constants.LAYER_OUTER, activity.getCenterX(), activity.getCenterY(),
                0, 0, 0, 100, 100, activity.getCanvasWidth(), activity.getCanvasHeight(), 0, 0);

        newFrame.setItemDecorParams(Constants.LAYER_OUTER, activity.getCenterX(), activity.getCenterY(),
                0, 0, 0, 100 - Constants.DECOR_SPACING, 100 - Constants.DECOR_SPACING, activity.getCanvasWidth(), activity.getCanvasHeight(),
                0, 0, Constants.DECOR_SPACING / 2);
        newFrame.createPrimaryFrame(Constants.LAYER_OUTER, activity.getCenterX(), activity.getCenterY(),
                100 - 2 * Constants.DECOR_SPACING, 100 - 2 * Constants.DECOR_SPACING, activity.getCanvasWidth(), activity.getCanvasHeight());
        newFrame.updateTextureFill();
        // Thickness is set to the same DECOR_SPACING that separates the layers.
        newFrame.setThickness(Constants.DECOR_SPACING, true);
        newFrame.resetFilling();

        centerFrame = newFrame;
        selectedFrame = centerFrame;
        container.addView(selectedFrame);
        bringFramesToFront();
    }

    public void selectAllDecor() {
        if (selectedFrame != null) {
            selectedFrame.selectAllItemDecor();
        }
    }

    public void selectDecor(int item) {
        if (selectedFrame != null)
            selectedFrame.selectItemDecor(item);
    }

    /**
     * Moves only the base frame by the raw deltas. It then copies the base's resulting integer
     * shift to every listed frame, so all of them share one offset. The center frame is not moved,
     * and nothing happens without a base.
     */
    public void shiftFrames(float dx, float dy) {
        if (baseFrame != null) {
            baseFrame.shiftFrame(dx, dy, true);
            int shiftX = baseFrame.getParamValue(Constants.SettingKey.FRAME_SHIFT_X);
            int shiftY = baseFrame.getParamValue(Constants.SettingKey.FRAME_SHIFT_Y);
            for (FrameView frame : frames) {
                frame.setParam(Constants.SettingKey.FRAME_SHIFT_X, shiftX, false);
                frame.setParam(Constants.SettingKey.FRAME_SHIFT_Y, shiftY, true);
            }
        }
    }

    public void selectBaseFrame() {
        selectedFrame = baseFrame;
    }

    /**
     * bringToFront moves a view to the end of the container's drawing order. Walking from the last
     * entry to the first therefore leaves entry 0 on top, and puts every listed frame above the
     * base and center frames.
     */
    public void bringFramesToFront() {
        for (int i = frames.size() - 1; i >= 0; i--)
            frames.get(i).bringToFront();
    }

    /**
     * Indices count only listed frames. An index at or past the end leaves the selection
     * unchanged.
     */
    public void selectFrame(int item) {
        if (item < frames.size())
            selectedFrame = frames.get(item);
    }

    /**
     * Without updateAll, the value goes only to the selected frame. With updateAll, the key
     * decides the scope: shape, rounding and inner radius reach the base and listed frames, and
     * screen size reaches every frame including the center. Size keys are set on the base and
     * chained up the list, rotation spreads only when the base is selected, and any other key
     * stays with the selected frame.
     */
    public void setFrameProperty(Constants.SettingKey name, int value, boolean updateAll) {
        if (!updateAll) {
            if (selectedFrame == null) return;
            selectedFrame.setParam(name, value, updateAll);
            return;
        } else {
            if (name == Constants.SettingKey.SHAPE || name == Constants.SettingKey.ROUNDED_SIZE || name == Constants.SettingKey.INNER_RADIUS) {
                if (updateAll) {
                    if (baseFrame != null)
                        baseFrame.setParam(name, value, updateAll);
                    for (FrameView frame : frames)
                        frame.setParam(name, value, updateAll);

                } else {
                    selectedFrame.setParam(name, value, updateAll);
                }
            } else if (name == Constants.SettingKey.SCREEN_WIDTH || name == Constants.SettingKey.SCREEN_HEIGHT) {
                for (FrameView frame : frames)
                    frame.setParam(name, value, updateAll);
                if (baseFrame != null)
                    baseFrame.setParam(name, value, updateAll);
                if (centerFrame != null)
                    centerFrame.setParam(name, value, updateAll);
            } else if (name == Constants.SettingKey.SIZEX) {
                // The base takes the new value. Each listed frame is then given the size the frame
                // beneath it reports after that frame's own update, so the change carries up the
                // stack.
                if (baseFrame != null) {
                    baseFrame.setParam(name, value, updateAll);
                    FrameView prev = baseFrame;
                    for (FrameView frame : frames) {
                        frame.setParam(name, (int) prev.getSizeX(), updateAll);
                        prev = frame;
                    }
                }
            } else if (name == Constants.SettingKey.SIZEY) {
                if (baseFrame != null) {
                    baseFrame.setParam(name, value, updateAll);
                    FrameView prev = baseFrame;
                    for (FrameView frame : frames) {
                        frame.setParam(name, (int) prev.getSizeY(), updateAll);
                        prev = frame;
                    }
                }
            } else if (name == Constants.SettingKey.FRAME_ROTATION) {
                // Rotation set while the base is selected turns the listed frames and the base
                // together; the center frame is never included.
                if (selectedFrame == baseFrame) {
                    for (FrameView frame : frames)
                        frame.setParam(name, value, updateAll);
                    if (selectedFrame != null)
                        selectedFrame.setParam(name, value, updateAll);
                } else if (selectedFrame != null)
                    selectedFrame.setParam(name, value, updateAll);
            } else {
                if (selectedFrame == null) return;
                selectedFrame.setParam(name, value, updateAll);
            }
        }
        // a new thickness changes each frame's size, so the frames above follow it
        if (name == Constants.SettingKey.FRAME_THICKNESS && baseFrame != null) {
            // Runs whenever FRAME_THICKNESS is set and the base frame exists, whichever branch
            // above handled it, except after an early return.
            FrameView prev = baseFrame;
            for (FrameView frame : frames) {
                // The cast truncates, so a reported size of 63.8 is passed on as 63.
                int sizeXprev = (int) prev.getSizeX();
                int sizeYprev = (int) prev.getSizeY();
                frame.setParam(Constants.SettingKey.SIZEX, sizeXprev, updateAll);
                frame.setParam(Constants.SettingKey.SIZEY, sizeYprev, updateAll);
                prev = frame;
            }
        }
    }

    /**
     * Emboss, gradient, shadow and decor additions each apply only to the selected frame, and are
     * dropped when none is selected.
     */
    public void setSelectedEmboss(ColorFilling colorFilling) {
        if (selectedFrame == null) return;
        selectedFrame.setEmboss(colorFilling);
    }

    public void setSelectedGradient(BitmapFilling bitmapFilling) {
        if (selectedFrame == null) return;
        selectedFrame.setGradient(bitmapFilling);
    }

    public void addDecor(DecorItem decorItem, boolean draw) {
        if (selectedFrame == null) return;
        selectedFrame.addItemDecor(decorItem, draw);
    }

    public void setSelectedShadow(FillingColor fillingColor) {
        if (selectedFrame == null) return;
        selectedFrame.setShadow(fillingColor);
    }
}
