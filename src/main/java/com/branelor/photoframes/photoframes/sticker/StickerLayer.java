/*
 * Keeps the stickers added to the editor in a list and puts their views into one full-size
 * RelativeLayout that it creates inside the given parent. Each add makes the new sticker the
 * selected one; removeSticker and setSelected(null) clear that selection. The setting-key calls
 * forward to the selected sticker, and return 0 or do nothing when none is selected.
 */
package com.branelor.photoframes.photoframes.sticker;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.branelor.photoframes.photoframes.Constants;

import java.util.ArrayList;

public class StickerLayer {
    Context context;
    // Here we store all added stickers & describe current selected sticker
    public ArrayList<Sticker> stickers = new ArrayList<>();
    public Sticker selected = null;
    RelativeLayout container;

    public StickerLayer(Context context, RelativeLayout container) {
        this.context = context;
        // Here we describe container,where all stickers are located
        this.container = new RelativeLayout(context);
        RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.container.setLayoutParams(containerLayoutParams);
        container.addView(this.container);
    }

    public void addSticker(int resourceId, float translateX, float translateY, float imageWidth,
                           float imageHeight, int rotation, float scale, boolean showControls) {
        // A null path with a resourceId makes Sticker load only the resource; a negative
        // resourceId here would make the constructor call length() on null.
        Sticker sticker = new Sticker(context, translateX, translateY, imageWidth, imageHeight, null, resourceId);
        // Stickers added this way are marked unselectable, so removeUnselectable removes them
        // later.
        sticker.setSelectable(false);
        // scaleBy starts from the new sticker's scale of 1, so the result equals scale.
        sticker.scaleBy(scale);
        sticker.applyValue(Constants.SettingKey.ROTATESTICKER, rotation, true);
        stickers.add(sticker);
        // Selected here without going through Sticker.select, so MainActivity is not notified.
        selected = sticker;

        if (!showControls) {
            sticker.hideControls();
        }
        attachView(sticker.getContainer());
    }

    public void addStickerFromSpec(StickerSpec spec, float translateX, float translateY, float canvasWidth, float canvasHeight) {

        // Sizes convert from PREVIEW_SIZE units to pixels, both against canvasWidth: a spec width
        // of half PREVIEW_SIZE on a 1080-pixel canvas gives 540 pixels.
        Sticker sticker = new Sticker(context, translateX, translateY,
                spec.getWidth() * canvasWidth / Constants.PREVIEW_SIZE,
                canvasWidth * spec.getHeight() / Constants.PREVIEW_SIZE,
                spec.getPath(), spec.getResourceId());
        // Unlike addSticker, stickers added here stay selectable, so removeUnselectable leaves
        // them.
        stickers.add(sticker);
        selected = sticker;
        attachView(sticker.getContainer());
    }

    //add view to container
    public void attachView(FrameLayout layout) {
        container.addView(layout);
    }

    //remove all stickers that are not selectable
    public void removeUnselectable() {
        // Walks from the end so that, if a removal drops the sticker from this list during the
        // loop, the indices still to visit do not shift.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (!stickers.get(i).isSelectable()) {
                stickers.get(i).remove();
            }
        }
    }

    //remove sticker from stickers list
    public void removeSticker(Sticker sticker) {
        stickers.remove(sticker);
        // Removing another sticker keeps the selected one, whose menu stays open.
        if (selected == sticker) selected = null;
    }

    public int getValueFor(Constants.SettingKey item) {
        // With no selection, 0 is returned for every key.
        if (selected != null) {
            return selected.getValueFor(item);
        }
        return 0;
    }

    public ArrayList<Sticker> getStickers() {
        return stickers;
    }

    //shall hide all controls buttons of stickers(delete, rotate)
    public void hideAll() {
        for (Sticker sticker : this.getStickers()) {
            sticker.hideControls();
        }
    }

    //which sticker is currently selected
    public void setSelected(Sticker sticker) {
        selected = sticker;
        // Clearing the selection hides the controls of every sticker.
        if (selected == null) {
            hideAll();
        }
    }

    public void applyValue(Constants.SettingKey item, int value, boolean inEditMode) {
        if (selected != null) {
            selected.applyValue(item, value, inEditMode);
        }
    }

}
