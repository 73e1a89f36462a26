package com.branelor.photoframes.photoframes.database;

public class TemplateItem {

    /**
     * Stays -1 for items built from a path. deleteTemplate rejects negative ids, so such items
     * cannot be deleted by id.
     */
    private int id = -1;
    private String name = null;
    private boolean savedByUser = false;
    private String path = null;

    public TemplateItem(int id, String name) {
        this.id = id;
        this.name = name;
        this.savedByUser = false;
    }

    public TemplateItem(String path, String name, boolean savedByUser) {
        this.path = path;
        this.name = name;
        this.savedByUser = savedByUser;
    }

    public String getName() {
        return name;
    }

    public int getId(){
        return id;
    }

    public String getPath(){
        return path;
    }

    public boolean isSavedByUser() {
        return savedByUser;
    }
}
