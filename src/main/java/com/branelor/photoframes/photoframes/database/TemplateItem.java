/*
 * Holds one template entry: a json path plus either a bundled preview resource id or a preview
 * file path, with a flag for user-saved templates; fields are set only by the constructors.
 */
package com.branelor.photoframes.photoframes.database;

public class TemplateItem {

    /**
     * Stays -1 for items built from a path, which have no preview drawable.
     */
    private int previewResId = -1;
    private String jsonPath = null;
    private boolean savedByUser = false;
    private String previewPath = null;

    /**
     * For built-in entries, savedByUser is false and previewPath stays null.
     */
    public TemplateItem(int previewResId, String jsonPath) {
        this.previewResId = previewResId;
        this.jsonPath = jsonPath;
        this.savedByUser = false;
    }

    public TemplateItem(String previewPath, String jsonPath, boolean savedByUser) {
        this.previewPath = previewPath;
        this.jsonPath = jsonPath;
        this.savedByUser = savedByUser;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public int getPreviewResId(){
        return previewResId;
    }

    public String getPreviewPath(){
        return previewPath;
    }

    public boolean isSavedByUser() {
        return savedByUser;
    }
}
