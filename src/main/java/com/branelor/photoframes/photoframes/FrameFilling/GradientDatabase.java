/*
 * Keeps recent gradients in gradients_table of the shared TemplateDatabase, grouped by a property
 * string, as a bounded ring. save inserts rows until MAX_STORED_GRADIENTS exist for that property,
 * then overwrites the row with the oldest date. Each row holds the type, the orientation as an
 * int, numbered colour columns and a date in seconds. addStoredFillings reads the rows back newest
 * first.
 */
package com.branelor.photoframes.photoframes.FrameFilling;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.branelor.photoframes.photoframes.Constants;
import com.branelor.photoframes.photoframes.database.TemplateDatabase;

import java.util.ArrayList;

public class GradientDatabase {

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert fails. Colour columns beyond
     * colors.length are not written, so they keep the table's default.
     */
    private static long insertGradient(Context context, BitmapFilling bitmapFilling, String property) {
        long result = 0;
        SQLiteDatabase db = TemplateDatabase.getInstance(context).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("property", property);
        values.put("date", currentTimeSeconds());

        values.put("type", bitmapFilling.getType());
        values.put("orientation", BitmapFilling.orientationToInt(bitmapFilling.getOrientation()));
        int[] colors = bitmapFilling.getColors();

        for (int i = 0; i < colors.length; i++) {
            values.put("color" + (i + 1), colors[i]);
        }
        result = db.insert("gradients_table", null, values);
        return result;
    }

    /**
     * Counts by fetching every matching row and reading getCount on the cursor.
     */
    private static int countGradients(Context context, String property) {
        SQLiteDatabase db = TemplateDatabase.getInstance(context).getWritableDatabase();
        String selection = "property = ? ";
        String[] selectionArgs = {property};
        Cursor cursor = db.query(
                "gradients_table",
                null,
                selection,
                selectionArgs,
                null,
                null,
                null
        );
        int result = cursor.getCount();
        cursor.close();
        return result;
    }

    /**
     * Appends to the list without clearing it. A colour column holding 0 counts as an empty slot
     * and is skipped. Cursor.getInt returns 0 for NULL, so an unset column is skipped too.
     */
    public static void addStoredFillings(ArrayList<BitmapFilling> list, Context context, String property) {
        SQLiteDatabase db = TemplateDatabase.getInstance(context).getWritableDatabase();
        String selection = "property = ? ";
        String[] selectionArgs = {property};
        String sortOrder =
                "date DESC";
        Cursor cursor = db.query(
                "gradients_table",   // таблица
                null,            // массив возвращаемых колонок
                selection,              // условие WHERE в виде строки
                selectionArgs,          // аргументы условия
                null,           // GROUP BY
                null,            // фильтр по группам
                sortOrder               // порядок сортировки
        );
        if (cursor.moveToFirst()) {
            int typeColumnIndex = cursor.getColumnIndex("type");
            int orientationColumnIndex = cursor.getColumnIndex("orientation");
            do {
                int type = cursor.getInt(typeColumnIndex);
                int orientation = cursor.getInt(orientationColumnIndex);
                ArrayList<Integer> colors = new ArrayList<>();
                for (int i = 1; i <= 8; i++) {
                    int color = cursor.getInt(cursor.getColumnIndex("color" + i));
                    if (color != 0) {
                        colors.add(color);
                    }
                }
                list.add(new BitmapFilling(type, BitmapFilling.intToOrientation(orientation), colors));
            } while (cursor.moveToNext());

        }
        cursor.close();
    }

    /**
     * Dates have whole-second resolution, so rows saved in the same second tie in the date sort.
     */
    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Overwrites the first row in date ASC order for the property and gives it the current date,
     * so that row becomes the newest. Returns true only when the update changed a row. Any
     * exception is swallowed and gives false.
     */
    private static boolean updateOldestRow(Context context, BitmapFilling bitmapFilling, String property) {
        boolean result = false;

        String sortOrder =
                "date ASC";
        // -1 means no row was found, so no update is attempted.
        int id = -1;
        SQLiteDatabase db = null;
        try {
            db = TemplateDatabase.getInstance(context).getWritableDatabase();

            Cursor cursor = db.query(
                    "gradients_table",   // таблица
                    null,            // массив возвращаемых колонок
                    "property = ? ",              // условие WHERE в виде строки
                    new String[]{property},          // аргументы условия
                    null,           // GROUP BY
                    null,            // фильтр по группам
                    sortOrder               // порядок сортировки
            );
            if (cursor.moveToFirst()) {
                id = cursor.getInt(cursor.getColumnIndex("_id"));
            }
            cursor.close();

            if (id >= 0) {
                ContentValues values = new ContentValues();

                values.put("type", bitmapFilling.getType());
                values.put("orientation", BitmapFilling.orientationToInt(bitmapFilling.getOrientation()));
                int[] colors = bitmapFilling.getColors();

                for (int i = 0; i < colors.length; i++) {
                    values.put("color" + (i + 1), colors[i]);
                }
                // clear the unused color columns
                for (int i= colors.length;i<8;i++){
                    values.put("color" + (i + 1), 0);
                }

                // With a new date, this row moves to the newest end, and the next overwrite picks
                // another row.
                values.put("date", currentTimeSeconds());

                int count = db.update(
                        "gradients_table",
                        values,
                        "_id = ?",
                        new String[]{String.valueOf(id)});
                Log.d("ContentValues", "db updateOldestRow " + id);
                if (count > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {

        }
        return result;
    }

    public static void save(Context context, BitmapFilling bitmapFilling, String property) {
        // Inserts until MAX_STORED_GRADIENTS rows exist for the property, then recycles the oldest.
        if (countGradients(context, property) < Constants.MAX_STORED_GRADIENTS) {
            insertGradient(context, bitmapFilling, property);
        } else {
            updateOldestRow(context, bitmapFilling, property);
        }
    }

}
