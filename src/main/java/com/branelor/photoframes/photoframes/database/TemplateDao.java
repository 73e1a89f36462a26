/*
 * Static helpers read and change rows of the user_template table through the shared
 * TemplateDatabase helper, and also remove the files a row points to. A row carries a name, a
 * template file path, a preview image path and a saved_by_user flag stored as 1 or 0.
 * insertTemplate leaves _id unset so SQLite assigns it, nextId reports one more than the largest
 * _id, queryTemplates orders by _id, and deleteTemplate removes a row's files before the row
 * itself.
 */
package com.branelor.photoframes.photoframes.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;

public class TemplateDao {

    public static boolean deleteTemplate(Context context, int id){
        // Negative ids are rejected before the database is opened.
        if(id<0) return false;
        SQLiteDatabase db;
        try {
            db = TemplateDatabase.getInstance(context).getWritableDatabase();

            final Cursor cursor = db.query("user_template", null,
                    "_id" + " = ?", new String[]{String.valueOf(id)},
                    null, null, null);
            try {
                // The query matches on the primary key, so at most one row is read; the files go
                // first because their paths can only be read while the row still exists.
                while(cursor.moveToNext()){
                    final String path = cursor.getString(cursor.getColumnIndexOrThrow(
                            "path"));
                    // Only a template file with a json or JSON extension is removed, while the
                    // preview image below is removed whatever its extension.
                    if(isJsonPath(path)) {
                        File file = new File(path);
                        if (file.exists()) {
                            Log.d("debug", "file was deleted");
                            file.delete();
                        }
                    }
                    final String imagePath = cursor.getString(
                            cursor.getColumnIndexOrThrow(
                            "image_path"));
                    File imageFile = new File(imagePath);
                    if(imageFile.exists()) {
                        Log.d("debug", "file was deleted");
                        imageFile.delete();
                    }
                }
            } finally {
                cursor.close();
            }

            int rowsDeleted = db.delete("user_template",
                    "_id"+"="+id, null);
            return rowsDeleted > 0;
        } catch (Exception e){
            return false;
        }
    }

    public static boolean isJsonPath(String path){
        // The regex splits on literal dots and the last piece is taken as the extension:
        // "t/a.json" gives "json" and true, a name without a dot gives the whole string, and
        // "Json" gives false.
        String[] splitted = path.split("\\.");
        String extension = splitted[splitted.length-1];
        return "json".equals(extension) || "JSON".equals(extension);
    }

    public static Cursor queryTemplates(Context context, boolean savedByUser, boolean desc){
        SQLiteDatabase db = null;
        try {
            db = TemplateDatabase.getInstance(context).getReadableDatabase();

            String savedByUserToInt;
            if(savedByUser){
                savedByUserToInt = String.valueOf(1);
            } else {
                savedByUserToInt = String.valueOf(0);
            }

            String sortOrderStr;
            if(desc){
                sortOrderStr = "DESC";
            } else {
                sortOrderStr = "ASC";
            }

            //DESC means that the latest templates will be listed first, ASC - last.
            final String sortOrder = "_id" + " " + sortOrderStr;

            final Cursor cursor = db.query(
                    //name of the table to query
                    "user_template",
                    //columns to return (all of the columns)
                    null,
                    //selection (the WHERE Clause - rows with the given saved_by_user flag)
                    "saved_by_user" +" = ?",
                    //The values for the WHERE clause
                    new String[]{savedByUserToInt},
                    //don't group the rows
                    null,
                    //don't filter by the row groups
                    null,
                    //sort order
                    sortOrder
                    );
            // The caller owns the returned cursor and must close it; null means opening or
            // querying failed.
            return cursor;
        } catch (Exception e){
            return null;
        }
    }

    public static long nextId(Context context){
        SQLiteDatabase db = TemplateDatabase.getInstance(context).getWritableDatabase();
        // The aggregate yields one row even on an empty table, where MAX is NULL, getInt reads 0
        // and the result is 1; with ids 3 and 7 the result is 8.
        Cursor cursor = db.rawQuery("SELECT MAX(_ID) AS maxId FROM " +
                                    "user_template", null);
        int lastId = 0;
        if(cursor != null){
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                lastId = cursor.getInt(0);
            }
            cursor.close();
        }
        return lastId+1;
    }

    public static void updateName(Context context, int idToUpdate, String name){

        ContentValues cv = new ContentValues();
        cv.put("name", name);
        SQLiteDatabase db = TemplateDatabase.getInstance(context).getWritableDatabase();
        // An id that matches no row changes nothing and raises no error.
        db.update("user_template", cv,
                "_id" + " = " + idToUpdate, null);
    }

    public static void insertTemplate(Context context, String name, String path, String imagePath,
                                      boolean savedByUser){

        SQLiteDatabase db = TemplateDatabase.getInstance(context).getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("path", path);
        cv.put("image_path", imagePath);
        int boolToInt = savedByUser?1:0;
        // Stored as 1 or 0, the same values queryTemplates filters on.
        cv.put("saved_by_user", boolToInt);

        db.insert("user_template", null, cv);
    }
}
