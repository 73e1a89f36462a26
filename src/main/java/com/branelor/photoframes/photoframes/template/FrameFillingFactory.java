/*
 * Builds the ordered list of gradient fillings offered for a setting key. buildFillings makes a
 * fresh list, puts one boolean-built BitmapFilling at its head for the gradient-filling key only,
 * and then hands the list to addPresetFillings. addPresetFillings first appends what
 * GradientDatabase returns for the key's string form, then appends a fixed run of 126 hard-coded
 * presets, so the final order is head entry, stored entries, then presets. Each preset pairs an
 * integer first argument and a GradientDrawable.Orientation with two colors, three colors, or a
 * list of colors. No state is kept between calls, and the caller owns the returned list.
 */
package com.branelor.photoframes.photoframes.template;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.branelor.photoframes.photoframes.Constants.SettingKey;
import com.branelor.photoframes.photoframes.FrameFilling.BitmapFilling;
import com.branelor.photoframes.photoframes.FrameFilling.GradientDatabase;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds only static methods and no fields, so it is never instantiated and calls from different
 * places share nothing. Each call allocates its own BitmapFilling objects, so callers never see
 * one another's entries.
 */
public class FrameFillingFactory {
    /**
     * Returns a new list on every call. Its size is the optional head entry, plus however many
     * stored fillings exist for the key, plus the 126 presets. For example, BCK_GRADIENT_FILLING
     * with three stored fillings gives 1 + 3 + 126 = 130 entries, and the first preset sits at
     * index 4. Any other key with three stored fillings gives 129 entries, and the first preset
     * sits at index 3.
     */
    public static ArrayList<BitmapFilling> buildFillings(Context context, SettingKey featureKey) {
        // A fresh list per call means the head entry can be added before anything else, without
        // clearing or shifting existing items.
        ArrayList<BitmapFilling> fillingList = new ArrayList<BitmapFilling>();
        // Enum constants are compared by identity, so == is enough here. A null key simply fails
        // this test, but it then throws NullPointerException inside addPresetFillings when
        // toString is called on it.
        if (featureKey == SettingKey.BCK_GRADIENT_FILLING) {
            // Only this key gets the boolean-built entry. It always lands at index 0, ahead of
            // stored and preset fillings. For every other key, index 0 is the first stored
            // filling, or the first preset if nothing is stored.
            fillingList.add(new BitmapFilling(true));
        }
        // Mutates the list in place, so the reference returned below is the same list that was
        // filled, not a copy.
        addPresetFillings(fillingList, context, featureKey);
        return fillingList;
    }

    /**
     * Appends and never clears, so any entries already in the list keep their place in front.
     * Calling it twice on one list adds the stored fillings and all presets twice, and nothing
     * removes repeats. It needs a non-null list and a non-null key, because the key is converted
     * with toString before any preset is added. The context goes only to GradientDatabase and is
     * not used for the presets.
     */
    public static void addPresetFillings(ArrayList<BitmapFilling> fillingList, Context context, SettingKey featureKey) {

        // fillings stored for this key come before the built-in presets
        GradientDatabase.addStoredFillings(fillingList, context, featureKey.toString());

        // These two-color presets use the (int, Orientation, startColor, endColor) form.
        // Color.parseColor turns a "#rrggbb" string into an opaque ARGB int and throws
        // IllegalArgumentException for a malformed string. Every literal in this method has six
        // hex digits, so parsing always succeeds.
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.LEFT_RIGHT, Color.parseColor("#fefefe"), Color.parseColor("#0000c8")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.TOP_BOTTOM, Color.parseColor("#a5fae5"), Color.parseColor("#0c9ca4")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.RIGHT_LEFT,  Color.parseColor("#91dac7"), Color.parseColor("#d591aa")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.TOP_BOTTOM, Color.parseColor("#5d36b3"), Color.parseColor("#f005cc")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.LEFT_RIGHT, Color.parseColor("#598200"), Color.parseColor("#e9f48c")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.RIGHT_LEFT, Color.parseColor("#fffcb7"), Color.parseColor("#2f74b9")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.LEFT_RIGHT, Color.parseColor("#2f74b9"), Color.parseColor("#59a7e5")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.BR_TL, Color.parseColor("#ff4a73"), Color.parseColor("#fef64d")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.TOP_BOTTOM, Color.parseColor("#7cf979"), Color.parseColor("#0188fd")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.TL_BR, Color.parseColor("#88e0e1"), Color.parseColor("#ff755b")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.BL_TR, Color.parseColor("#ed1697"), Color.parseColor("#ffd507")));

        // Color.parseColor reads hex digits in either case, so mixed-case literals such as the one
        // below parse the same way as the lower-case ones above.
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.RIGHT_LEFT, Color.parseColor("#fefefe"), Color.parseColor("#0047AB")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.TOP_BOTTOM, Color.parseColor("#5086f0"), Color.parseColor("#fafeff")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.TOP_BOTTOM, Color.parseColor("#ef0101"), Color.parseColor("#260000")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.TL_BR, Color.parseColor("#a1a8ff"), Color.parseColor("#2636fd")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.LEFT_RIGHT, Color.parseColor("#00effb"), Color.parseColor("#01fe03")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.BR_TL, Color.parseColor("#ff006e"), Color.parseColor("#000000")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.TOP_BOTTOM, Color.parseColor("#ff93ab"), Color.parseColor("#c8ffff")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.TOP_BOTTOM, Color.parseColor("#fffb00"), Color.parseColor("#ff0600")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.BR_TL, Color.parseColor("#54092a"), Color.parseColor("#f0f398")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.RIGHT_LEFT, Color.parseColor("#ea2d7e"), Color.parseColor("#00acec")));

        // All ten entries in this group start from the same first color literal and vary only the
        // second color and the orientation. The orientations run TOP_BOTTOM, BOTTOM_TOP, BL_TR,
        // BR_TL, TL_BR, LEFT_RIGHT, RIGHT_LEFT and then repeat the first three.
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.TOP_BOTTOM, Color.parseColor("#fefefe") , Color.parseColor("#00008B")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.BOTTOM_TOP, Color.parseColor("#fefefe") , Color.parseColor("#009B76")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.BL_TR, Color.parseColor("#fefefe") , Color.parseColor("#99FF99")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.BR_TL, Color.parseColor("#fefefe") , Color.parseColor("#E6D690")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.TL_BR, Color.parseColor("#fefefe") , Color.parseColor("#F2DDC6")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.LEFT_RIGHT, Color.parseColor("#fefefe") , Color.parseColor("#FCDD76")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.RIGHT_LEFT, Color.parseColor("#fefefe") , Color.parseColor("#CC7722")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.TOP_BOTTOM, Color.parseColor("#fefefe") , Color.parseColor("#F19CBB")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.BOTTOM_TOP, Color.parseColor("#fefefe") , Color.parseColor("#8A9597")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.BL_TR, Color.parseColor("#fefefe") , Color.parseColor("#A2231D")));

        // This and the next entry pass 1 as the first argument instead of the 0 used by almost
        // every other preset. Only four presets in this method pass 1: these two and the last two
        // entries.
        fillingList.add(new BitmapFilling(1, GradientDrawable.Orientation.BR_TL, Color.parseColor("#9F3ED5") , Color.parseColor("#FFFF40")));
        fillingList.add(new BitmapFilling(1, GradientDrawable.Orientation.TL_BR, Color.parseColor("#4962D6") , Color.parseColor("#FFC740")));
        // Back to 0 for the first argument. From here on, every preset passes 0 except the final
        // two.
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.TR_BL, Color.parseColor("#FFAD40") , Color.parseColor("#3F92D2")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.BOTTOM_TOP, Color.parseColor("#009999") , Color.parseColor("#1240AB")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.TOP_BOTTOM, Color.parseColor("#C50080") , Color.parseColor("#680BAB")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.BR_TL, Color.parseColor("#0BFFED") , Color.parseColor("#22FF0B")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.TL_BR, Color.parseColor("#0969A2") , Color.parseColor("#00B358")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.TR_BL, Color.parseColor("#218484") , Color.parseColor("#218521")));

        // A further fifteen two-color presets in the same form. Their order is the order shown to
        // whatever indexes into the returned list.
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.BR_TL, Color.parseColor("#BFB5B8") , Color.parseColor("#AEA5AF")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.LEFT_RIGHT, Color.parseColor("#E4DCD8") , Color.parseColor("#B7C1BF")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.BR_TL, Color.parseColor("#FAE7B5") , Color.parseColor("#FADAB5")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.TR_BL, Color.parseColor("#7397C4") , Color.parseColor("#E9C180")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.BL_TR, Color.parseColor("#FDD9B5") , Color.parseColor("#FDBDB5")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.TOP_BOTTOM, Color.parseColor("#FFCBDB") , Color.parseColor("#E3FFCB")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.BL_TR, Color.parseColor("#00BFFF") , Color.parseColor("#00FF56")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.TR_BL, Color.parseColor("#C7D0CC") , Color.parseColor("#E9EFE5")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.LEFT_RIGHT, Color.parseColor("#017970") , Color.parseColor("#0E3583")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.TL_BR, Color.parseColor("#DAA520") , Color.parseColor("#DA8220")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.BR_TL, Color.parseColor("#009B78") , Color.parseColor("#38CD00")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.TR_BL, Color.parseColor("#FFFF99") , Color.parseColor("#CEEE8F")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.BL_TR, Color.parseColor("#6C6960") , Color.parseColor("#3E4245")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.LEFT_RIGHT, Color.parseColor("#B5A642") , Color.parseColor("#4D357C")));
        fillingList.add(new BitmapFilling(0, GradientDrawable.Orientation.TOP_BOTTOM, Color.parseColor("#FF8243") , Color.parseColor("#2DAA81")));


        // From here the colors come as a list. Arrays.asList boxes the int colors into Integers,
        // and wrapping it in new ArrayList gives each filling its own mutable list rather than one
        // backed by a shared array. The next 31 entries each have three colors.
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TR_BL, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#1844ad"), Color.parseColor("#fb517e"), Color.parseColor("#e4aec8")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TR_BL, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#010039"), Color.parseColor("#9d44ea"), Color.parseColor("#e8dff0")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.LEFT_RIGHT, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#00ffff"), Color.parseColor("#00ff01"), Color.parseColor("#9dff00")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TOP_BOTTOM, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#1afc02"), Color.parseColor("#bbbc00"), Color.parseColor("#ff1500")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TL_BR, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#167bf1"), Color.parseColor("#f72ca2"), Color.parseColor("#054cda")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TOP_BOTTOM, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#71c0e7"), Color.parseColor("#f7e799"), Color.parseColor("#f49cb4")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TR_BL, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#9b001f"), Color.parseColor("#0c0f80"), Color.parseColor("#155308")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TOP_BOTTOM, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#d0890d"), Color.parseColor("#fce5ed"), Color.parseColor("#c125aa")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TR_BL, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#64A8D1"), Color.parseColor("#7279D8"), Color.parseColor("#62D99C")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TR_BL, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#0666a2"), Color.parseColor("#cee1b3"), Color.parseColor("#bad433")))) );
        // The first two colors are the same literal. The list keeps them as two separate entries,
        // so its size is still three.
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TR_BL, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#02b1b6"), Color.parseColor("#02b1b6"), Color.parseColor("#ffbc76")))) );
        // The first and last colors are the same literal, so the sequence returns to its starting
        // color at the far end.
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TR_BL, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#a6000a"), Color.parseColor("#60e5f4"), Color.parseColor("#a6000a")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TOP_BOTTOM, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#f54f5b"), Color.parseColor("#05b1b3"), Color.parseColor("#f54f5b")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TOP_BOTTOM, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#ffd200"), Color.parseColor("#fffffd"), Color.parseColor("#ffe173")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.BR_TL, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#2C17B1"), Color.parseColor("#FFF400"), Color.parseColor("#FF9F00")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.BR_TL, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#29b0e7"), Color.parseColor("#f160bd"), Color.parseColor("#ffc7c6")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TOP_BOTTOM, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#feee05"), Color.parseColor("#fc2717"), Color.parseColor("#fd24d3")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TL_BR, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#59adf6"), Color.parseColor("#44faed"), Color.parseColor("#92f16f")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TOP_BOTTOM, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#0fd6fd"), Color.parseColor("#fe06e1"), Color.parseColor("#fff402")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TOP_BOTTOM, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#7d09e4"), Color.parseColor("#1994e2"), Color.parseColor("#6f15e7")))) );
        // This entry and the next share all three color literals and differ only in orientation,
        // TR_BL here and RIGHT_LEFT below. They are therefore distinct presets.
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TR_BL, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#9005de"), Color.parseColor("#fb527b"), Color.parseColor("#9309db")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.RIGHT_LEFT, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#9005de"), Color.parseColor("#fb527b"), Color.parseColor("#9309db")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TOP_BOTTOM, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#2C17B1"), Color.parseColor("#620CAC"), Color.parseColor("#0F4FA8")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.BL_TR, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#FF4540"), Color.parseColor("#FF9840"), Color.parseColor("#E73A98")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TL_BR, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#E73A98"), Color.parseColor("#3BDA00"), Color.parseColor("#FFF400")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TOP_BOTTOM, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#34CFBE"), Color.parseColor("#4577D4"), Color.parseColor("#52E93A")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TR_BL, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#00AF64"), Color.parseColor("#0B61A4"), Color.parseColor("#67E300")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.RIGHT_LEFT, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#FDEEC8"), Color.parseColor("#BBADD5"), Color.parseColor("#A6C1CF")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.BL_TR, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#62EAE0"), Color.parseColor("#719BED"), Color.parseColor("#74F567")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.BR_TL, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#C7D0CC"), Color.parseColor("#C0C5C8"), Color.parseColor("#E9EFE5")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TL_BR, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#FFE4B2"), Color.parseColor("#FFF1B2"), Color.parseColor("#FFD3B2")))) );
        // From here to the end of this block, the lists hold four colors each, 13 entries in all.
        // Repeated literals inside a list are kept as separate positions.
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TL_BR, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#74A7A7"), Color.parseColor("#7D8BAC"), Color.parseColor("#C1AE87"), Color.parseColor("#C1A187")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.BL_TR, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#FFCBDB"), Color.parseColor("#FFDACB"), Color.parseColor("#CBFFE9"), Color.parseColor("#E3FFCB")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.BOTTOM_TOP, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#69859b"), Color.parseColor("#fcfcfa"), Color.parseColor("#6a8da0"), Color.parseColor("#427384")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.BOTTOM_TOP, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#6c6a6f"), Color.parseColor("#fefefe"), Color.parseColor("#dcdedd"), Color.parseColor("#c1c2c4")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.RIGHT_LEFT, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#d20200"), Color.parseColor("#fffe66"), Color.parseColor("#d50100"), Color.parseColor("#fac400")))) );
        // Three of the four positions here hold the same literal, so only the first position
        // carries a different color.
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.RIGHT_LEFT, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#fce51d"), Color.parseColor("#dc6805"), Color.parseColor("#dc6805"), Color.parseColor("#dc6805")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.BL_TR, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#e68400"), Color.parseColor("#852900"), Color.parseColor("#852900"), Color.parseColor("#e98700")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TL_BR, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#9aadbb"), Color.parseColor("#fafbff"), Color.parseColor("#9aadbb"), Color.parseColor("#fafbff")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TL_BR, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#716f70"), Color.parseColor("#fcfcfc"), Color.parseColor("#646263"), Color.parseColor("#646263")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.BOTTOM_TOP, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#97b2bd"), Color.parseColor("#97b2bd"), Color.parseColor("#fefefe"), Color.parseColor("#99b1bd")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.BOTTOM_TOP, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#fdfe00"), Color.parseColor("#b8b101"), Color.parseColor("#fdfe26"), Color.parseColor("#fdfe26")))) );
        // This entry and the next are built from identical arguments. Each constructor call makes
        // a separate object, and ArrayList does not drop equal items, so both occupy their own
        // index.
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TL_BR, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#fffe18"), Color.parseColor("#fffe18"), Color.parseColor("#fffefc"), Color.parseColor("#fffe18")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TL_BR, new ArrayList<Integer>(Arrays.asList(Color.parseColor("#fffe18"), Color.parseColor("#fffe18"), Color.parseColor("#fffefc"), Color.parseColor("#fffe18")))) );

        // Color.rgb packs three 0–255 components into an opaque ARGB int and does not clamp them.
        // Every component in these fourteen presets is within 0–255. For example, the red-to-green
        // entry below computes rgb(255, 0, 0) = 0xFFFF0000 and rgb(0, 204, 0) = 0xFF00CC00.
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TL_BR, Color.rgb(172, 240, 0), Color.rgb(253, 0, 6)) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.BOTTOM_TOP, Color.rgb(255, 245, 0), Color.rgb(100, 12, 171)) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.BL_TR, Color.rgb(18, 10, 143), Color.rgb(135, 206, 250)) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.BR_TL, Color.rgb(255, 255, 240), Color.rgb(135, 206, 250)) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TL_BR, Color.rgb(252, 221, 118), Color.rgb(135, 206, 250)) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TL_BR, Color.rgb(38, 24, 177), Color.rgb(255, 198, 0)) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.RIGHT_LEFT, Color.rgb(255, 215, 0), Color.rgb(192, 192, 192)) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TOP_BOTTOM, Color.rgb(0, 153, 153), Color.rgb(255, 116, 0)) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.LEFT_RIGHT, Color.rgb(255, 191, 0), Color.rgb(27, 27, 179)) );
        // A worked case of Color.rgb: 255 shifted into the red byte with full alpha gives
        // 0xFFFF0000, and 204 is 0xCC, so the green component yields 0xFF00CC00.
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TOP_BOTTOM, Color.rgb(255, 0, 0), Color.rgb(0, 204, 0)) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TL_BR, Color.rgb(18, 10, 143), Color.rgb(204, 119, 34)) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.BL_TR, Color.rgb(18, 10, 143), Color.rgb(255, 192, 203)) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.BR_TL, Color.rgb(255, 0, 51), Color.rgb(18, 10, 143)) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TL_BR, Color.rgb(255, 0, 51), Color.rgb(255, 255, 240)) );

        // The list length is not fixed at three or four. This entry alternates two literals three
        // times, giving six colors in total, and the next entry holds five distinct colors.
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.RIGHT_LEFT, new ArrayList<Integer>(Arrays.asList(
                Color.parseColor("#06e0f9"),
                Color.parseColor("#0158cb"),
                Color.parseColor("#06e0f9"),
                Color.parseColor("#0158cb"),
                Color.parseColor("#06e0f9"),
                Color.parseColor("#0158cb")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.RIGHT_LEFT, new ArrayList<Integer>(Arrays.asList(
                Color.parseColor("#fd7ddc"),
                Color.parseColor("#a7b0fd"),
                Color.parseColor("#2bded8"),
                Color.parseColor("#57f04a"),
                Color.parseColor("#cfb000")))) );

        // Each of the six-color lists from here through the block's end alternates a color with
        // the same light literal, starting with the color. The last of these swaps in a second
        // color at the middle color position.
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.BR_TL, new ArrayList<Integer>(Arrays.asList(
                Color.parseColor("#00B358"),
                Color.parseColor("#fefefe"),
                Color.parseColor("#00B358"),
                Color.parseColor("#fefefe"),
                Color.parseColor("#00B358"),
                Color.parseColor("#fefefe")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TL_BR, new ArrayList<Integer>(Arrays.asList(
                Color.parseColor("#FFD700"),
                Color.parseColor("#F3FD00"),
                Color.parseColor("#FFD700"),
                Color.parseColor("#F3FD00"),
                Color.parseColor("#FFD700"),
                Color.parseColor("#F3FD00")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TR_BL, new ArrayList<Integer>(Arrays.asList(
                Color.parseColor("#FBA0E3"),
                Color.parseColor("#fefefe"),
                Color.parseColor("#FBA0E3"),
                Color.parseColor("#fefefe"),
                Color.parseColor("#FBA0E3"),
                Color.parseColor("#fefefe")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.BL_TR, new ArrayList<Integer>(Arrays.asList(
                Color.parseColor("#FF7640"),
                Color.parseColor("#fefefe"),
                Color.parseColor("#FF7640"),
                Color.parseColor("#fefefe"),
                Color.parseColor("#FF7640"),
                Color.parseColor("#fefefe")))) );
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.RIGHT_LEFT, new ArrayList<Integer>(Arrays.asList(
                Color.parseColor("#30D5C9"),
                Color.parseColor("#fefefe"),
                Color.parseColor("#30D5C9"),
                Color.parseColor("#fefefe"),
                Color.parseColor("#30D5C9"),
                Color.parseColor("#fefefe")))) );
        // This list follows the pattern first color, light, second color, light, first color,
        // light. Unlike its neighbors, it does not repeat one color in every other slot.
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.BR_TL, new ArrayList<Integer>(Arrays.asList(
                Color.parseColor("#1C6B72"),
                Color.parseColor("#fefefe"),
                Color.parseColor("#BB702C"),
                Color.parseColor("#fefefe"),
                Color.parseColor("#1C6B72"),
                Color.parseColor("#fefefe")))) );

        // Uses the android.graphics.Color constants, which are already opaque ARGB ints, so no
        // parsing happens here. The five stops follow the order written.
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TR_BL, new ArrayList<Integer>(Arrays.asList(
                Color.RED,
                Color.YELLOW,
                Color.GREEN,
                Color.BLUE,
                Color.MAGENTA))));

        // Same alternating six-color pattern as above, but built from Color.rgb components instead
        // of hex strings. The two colors swap three times.
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.TR_BL, new ArrayList<Integer>(Arrays.asList(
                Color.rgb(254, 254, 254),
                Color.rgb(0, 0, 200),
                Color.rgb(254, 254, 254),
                Color.rgb(0, 0, 200),
                Color.rgb(254, 254, 254),
                Color.rgb(0, 0, 200)))));


        // The last four presets mix the constructor forms: two colors, three separate colors, and
        // a list.
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.BL_TR, Color.rgb(50, 0, 50), Color.rgb(250, 0, 250)));
        // Uses the form taking three separate color ints rather than a list. It is the only preset
        // in this method built this way.
        fillingList.add( new BitmapFilling(0, GradientDrawable.Orientation.BL_TR,  Color.rgb(50, 0, 50), Color.rgb(0, 0, 120), Color.rgb(0, 0, 250)));
        // Same first color as the two entries above and the same BL_TR orientation, but with 1 as
        // the first argument.
        fillingList.add( new BitmapFilling(1, GradientDrawable.Orientation.BL_TR, Color.rgb(50, 0, 50), Color.rgb(200, 0, 200)) );

        // Holds the same five Color constants as the earlier TR_BL list, but uses BL_TR and passes
        // 1 as the first argument, so the two presets differ in both. As the final add, it is
        // always the last element of the list returned by buildFillings.
        fillingList.add( new BitmapFilling(1, GradientDrawable.Orientation.BL_TR, new ArrayList<Integer>(Arrays.asList(
                Color.RED,
                Color.YELLOW,
                Color.GREEN,
                Color.BLUE,
                Color.MAGENTA))));

    }
}
