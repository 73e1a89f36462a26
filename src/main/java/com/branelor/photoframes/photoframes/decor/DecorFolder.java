package com.branelor.photoframes.photoframes.decor;

import com.branelor.photoframes.photoframes.Constants;

/**
 * A folder of decor items: the category it opens, its label and its cover drawable.
 */
public class DecorFolder {
    private Constants.FillingCategory categoryId;
    private String name;
    private int image;

    public DecorFolder(Constants.FillingCategory categoryId, String name, int image) {
        this.categoryId = categoryId;
        this.name = name;
        this.image = image;
    }

    public Constants.FillingCategory getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
