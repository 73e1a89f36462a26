/*
 * One SQLiteOpenHelper manages the app's database file at schema version 3. The file holds the
 * user_template table and a gradients_table with eight integer color columns plus type,
 * orientation, date and property. getInstance gives every caller the same helper, onCreate builds
 * both tables, onUpgrade brings older files forward step by step, and onDowngrade rebuilds the
 * tables from scratch.
 */
package com.branelor.photoframes.photoframes.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TemplateDatabase extends SQLiteOpenHelper {

    private static final int version = 3;
    private static final String DB_NAME = "photoframemaker.db";
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static TemplateDatabase instance;

    private TemplateDatabase(Context context) {
        super(context, DB_NAME, null, version);
    }

    /**
     * Synchronized so that concurrent first calls cannot build two helpers; it keeps the
     * application context rather than the caller's, which may be short-lived.
     */
    public static synchronized TemplateDatabase getInstance(Context context) {
        if(instance == null) {
            instance = new TemplateDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        final String CREATE_TEMPLATE_TABLE = "CREATE TABLE " +
                "user_template" + " (" +
                "_id" + " INTEGER PRIMARY KEY," +
                "name" + " TEXT," +
                "saved_by_user" + " INTEGER," +
                "image_path" + " TEXT," +
                "path" + " TEXT " +
                ")";
        final String CREATE_FILLINGS_TABLE = "CREATE TABLE " +
                "gradients_table" + " (" +
                "_id" + " INTEGER PRIMARY KEY," +
                "property" + " TEXT," +
                "date" + " INTEGER," +
                "type" + " INTEGER," +
                "orientation" + " INTEGER," +
                "color1" + " INTEGER," +
                "color2" + " INTEGER," +
                "color3" + " INTEGER," +
                "color4" + " INTEGER," +
                "color5" + " INTEGER," +
                "color6" + " INTEGER," +
                "color7" + " INTEGER," +
                "color8" + " INTEGER " +
                ")";
        db.execSQL(CREATE_TEMPLATE_TABLE);
        db.execSQL(CREATE_FILLINGS_TABLE);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A newer version's tables are made again in this version's form.
        db.execSQL("DROP TABLE IF EXISTS user_template");
        db.execSQL("DROP TABLE IF EXISTS gradients_table");
        // Both tables come back empty, so stored templates and gradients are lost on a downgrade.
        onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion){
            // Case 1 has no break and falls through to case 2: a version 1 file gains image_path
            // and then the gradients table, while a version 2 file gets only the table.
            case 1:
                db.execSQL("ALTER TABLE " +
                        "user_template" +
                        " ADD COLUMN " + "image_path" + " "
                        + " TEXT");
            case 2:
                
                //gradients table
                db.execSQL("CREATE TABLE " +
                        "gradients_table" + " (" +
                        "_id" + " INTEGER PRIMARY KEY," +
                        "property" + " TEXT," +
                        "date" + " INTEGER," +
                        "type" + " INTEGER," +
                        "orientation" + " INTEGER," +
                        "color1" + " INTEGER," +
                        "color2" + " INTEGER," +
                        "color3" + " INTEGER," +
                        "color4" + " INTEGER," +
                        "color5" + " INTEGER," +
                        "color6" + " INTEGER," +
                        "color7" + " INTEGER," +
                        "color8" + " INTEGER " +
                        ")");
                break;
            default:
                onCreate(db);
                break;
        }
    }

    
}
