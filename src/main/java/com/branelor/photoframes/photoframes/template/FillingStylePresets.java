/*
 * Builds a new list of seven ColorFilling presets on each call: the no-argument default, then six
 * six-argument variants, of which the last four share 0.5f, 5 and 10 and differ only in the signs
 * of the first two values.
 */
package com.branelor.photoframes.photoframes.template;

import com.branelor.photoframes.photoframes.FrameFilling.ColorFilling;

import java.util.ArrayList;

public class FillingStylePresets {

    public static ArrayList<ColorFilling> getDefaultFillings(){
        ArrayList<ColorFilling> defaultFillings = new ArrayList<>();

        defaultFillings.add(new ColorFilling());
        defaultFillings.add(new ColorFilling(1, 1, 1, 0.5f, 1, 5));
        defaultFillings.add(new ColorFilling(1, 1, 1, 0.2f, 5, 10));
        defaultFillings.add(new ColorFilling(1, 1, 1, 0.5f, 5, 10));
        defaultFillings.add(new ColorFilling(-1, -1, 1, 0.5f, 5, 10));
        defaultFillings.add(new ColorFilling(-1, 1, 1, 0.5f, 5, 10));
        defaultFillings.add(new ColorFilling(1, -1, 1, 0.5f, 5, 10));

        return defaultFillings;
    }

}
