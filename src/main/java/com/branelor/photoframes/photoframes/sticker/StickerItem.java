/*
 * Holds a decoration entry's category, label and icon drawable id, read back through getters and
 * never changed.
 */
package com.branelor.photoframes.photoframes.sticker;

import com.branelor.photoframes.photoframes.Constants;

/**
 * Description of a decoration entry: its category, text and icon, all fixed at construction with
 * no setters.
 */
public class StickerItem {
    private String text;
    private Constants.DecorCategory type;

    private int iconResourceId;

    /**
     * Argument order is category, then text, then icon id.
     */
    public StickerItem(Constants.DecorCategory type,String text, int iconResourceId) {
        this.type = type;
        this.text = text;
        this.iconResourceId = iconResourceId;
    }

    public StickerItem(Constants.DecorCategory type, String text, int iconResourceId, boolean vip) {
        this.type = type;
        this.text = text;
        this.iconResourceId = iconResourceId;
    }

    public String getText() {
        return text;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public Constants.DecorCategory getType() {
        return type;
    }
}
