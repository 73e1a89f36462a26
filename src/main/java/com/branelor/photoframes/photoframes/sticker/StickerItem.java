package com.branelor.photoframes.photoframes.sticker;

import com.branelor.photoframes.photoframes.Constants;

/**
 * Description of a decoration entry: its category, text and index, all fixed at construction with
 * no setters.
 */
public class StickerItem {
    private String text;
    private Constants.DecorCategory type;

    private int index;

    public StickerItem(Constants.DecorCategory type,String text, int index) {
        this.type = type;
        this.text = text;
        this.index = index;
    }

    public StickerItem(Constants.DecorCategory type, String text, int index, boolean vip) {
        this.type = type;
        this.text = text;
        this.index = index;
    }

    public String getText() {
        return text;
    }

    public int getIndex() {
        return index;
    }

    public Constants.DecorCategory getType() {
        return type;
    }
}
