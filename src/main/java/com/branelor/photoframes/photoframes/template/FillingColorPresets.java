/*
 * Builds a new list of ten FillingColor presets on each call, so callers may change it freely: the
 * no-argument default, seven built from three float values, and two that add Color.DKGRAY or
 * Color.GRAY to the values 10, 5, 5.
 */
package com.branelor.photoframes.photoframes.template;

import android.graphics.Color;

import com.branelor.photoframes.photoframes.FrameFilling.FillingColor;

import java.util.ArrayList;

public class FillingColorPresets {

    public static ArrayList<FillingColor> getDefaultColors(){
        ArrayList<FillingColor> defaultFillings = new ArrayList<>();

        defaultFillings.add(new FillingColor());
        defaultFillings.add(new FillingColor(5f,5f,5f));
        defaultFillings.add(new FillingColor(10f,5f,5f));
        defaultFillings.add(new FillingColor(20f,5f,5f));

        defaultFillings.add(new FillingColor(10f,-5f,-5f));
        defaultFillings.add(new FillingColor(10f,-5f,5f));
        defaultFillings.add(new FillingColor(10f,5f,-5f));

        defaultFillings.add(new FillingColor(10f,10f,10f));

        defaultFillings.add(new FillingColor(10f,5f,5f, Color.DKGRAY));
        defaultFillings.add(new FillingColor(10f,5f,5f, Color.GRAY));

        return defaultFillings;
    }
}
