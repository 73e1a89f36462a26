/*
 * Builds a new list of sixteen FrameOption entries on each call, kept in the order they are added.
 * Every entry uses the same drawable, R.drawable.back_photoshop, so entries differ only in the
 * Constants value passed second, which is a mix of CAT_, LAYER_ and SHAPE_ values.
 */
package com.branelor.photoframes.photoframes.template;

import com.branelor.photoframes.photoframes.Constants;
import com.branelor.photoframes.photoframes.Frame.FrameOption;
import com.branelor.photoframes.photoframes.R;

import java.util.ArrayList;

public class FramePresets {

    public static ArrayList<FrameOption> getDefaultFrames(){
        ArrayList<FrameOption> defaultFrames = new ArrayList<>();

        // Adding, removing or reordering lines here changes the count and shifts the positions of
        // the later entries in the returned list.
        defaultFrames.add(new FrameOption(R.drawable.back_photoshop, Constants.CAT_RIBBONS));

        defaultFrames.add(new FrameOption(R.drawable.back_photoshop, Constants.CAT_ORNAMENT));
        defaultFrames.add(new FrameOption(R.drawable.back_photoshop, Constants.CAT_OTHER));
        defaultFrames.add(new FrameOption(R.drawable.back_photoshop, Constants.LAYER_BCK));
        defaultFrames.add(new FrameOption(R.drawable.back_photoshop, Constants.LAYER_OUTER));

        defaultFrames.add(new FrameOption(R.drawable.back_photoshop, Constants.CAT_LIGHT));
        defaultFrames.add(new FrameOption(R.drawable.back_photoshop, Constants.CAT_SEA));
        defaultFrames.add(new FrameOption(R.drawable.back_photoshop, Constants.LAYER_FRAME));

        defaultFrames.add(new FrameOption(R.drawable.back_photoshop, Constants.SHAPE_TRIANGLE));

        defaultFrames.add(new FrameOption(R.drawable.back_photoshop, Constants.SHAPE_PENTAGON));
        defaultFrames.add(new FrameOption(R.drawable.back_photoshop, Constants.SHAPE_HEXAGON));

        defaultFrames.add(new FrameOption(R.drawable.back_photoshop, Constants.CAT_FLOWERS));
        defaultFrames.add(new FrameOption(R.drawable.back_photoshop, Constants.CAT_GEMS));
        defaultFrames.add(new FrameOption(R.drawable.back_photoshop, Constants.CAT_BIRTHDAY));
        defaultFrames.add(new FrameOption(R.drawable.back_photoshop, Constants.CAT_AUTUMN));
        defaultFrames.add(new FrameOption(R.drawable.back_photoshop, Constants.CAT_EXTRA));
        return defaultFrames;
    }
}
