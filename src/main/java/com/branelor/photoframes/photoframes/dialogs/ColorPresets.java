package com.branelor.photoframes.photoframes.dialogs;

import android.graphics.Color;

import com.branelor.photoframes.photoframes.Constants;
import com.branelor.photoframes.photoframes.FrameFilling.FillOption;

import java.util.ArrayList;

/**
 * The colours offered in the colour lists. Background and frame colours start with the "none"
 * entry, which turns the fill off; text colours have no such entry.
 */
public class ColorPresets {

    private static final int[] COLORS = {
            Color.WHITE,
            Color.BLACK,
            Color.parseColor("#9e9e9e"),
            Color.parseColor("#607d8b"),
            Color.parseColor("#795548"),
            Color.parseColor("#f44336"),
            Color.parseColor("#e91e63"),
            Color.parseColor("#9c27b0"),
            Color.parseColor("#673ab7"),
            Color.parseColor("#3f51b5"),
            Color.parseColor("#2196f3"),
            Color.parseColor("#00bcd4"),
            Color.parseColor("#009688"),
            Color.parseColor("#4caf50"),
            Color.parseColor("#8bc34a"),
            Color.parseColor("#cddc39"),
            Color.parseColor("#ffeb3b"),
            Color.parseColor("#ffc107"),
            Color.parseColor("#ff9800"),
            Color.parseColor("#ff5722")};

    /**
     * Builds a new list on each call.
     */
    public static ArrayList<FillOption> forKey(Constants.SettingKey key) {
        ArrayList<FillOption> options = new ArrayList<>();
        if (key != Constants.SettingKey.TEXTCOLOR) {
            options.add(new FillOption());
        }
        for (int color : COLORS) {
            options.add(new FillOption(color));
        }
        return options;
    }
}
