/*
 * Robolectric tests for two page-indicator classes. PositionSavedState must carry its selected,
 * selecting and last selected positions through a Parcel. FillDrawer must paint the selected
 * position with the animation value's colour, radius and stroke, and any other position with the
 * indicator's unselected colour and radius.
 */
package com.rd;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.view.View;

import com.rd.animation.data.type.FillAnimationValue;
import com.rd.draw.data.Indicator;
import com.rd.draw.data.PositionSavedState;
import com.rd.draw.drawer.type.FillDrawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The two page-indicator classes of the project: the saved positions and the fill drawer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageIndicatorTest {

    @Test
    public void savedStateKeepsThePositionsThroughAParcel() {
        PositionSavedState state = new PositionSavedState(View.BaseSavedState.EMPTY_STATE);
        state.setSelectedPosition(3);
        state.setSelectingPosition(4);
        state.setLastSelectedPosition(2);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Reading must start from the parcel's beginning, where writeToParcel began.
        parcel.setDataPosition(0);
        PositionSavedState read = PositionSavedState.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(3, read.getSelectedPosition());
        assertEquals(4, read.getSelectingPosition());
        assertEquals(2, read.getLastSelectedPosition());
    }

    /**
     * The colour drawn at a point, or 0 where the anti-aliased stroke leaves it mostly clear.
     */
    private static int solid(Bitmap bitmap, int x, int y) {
        int pixel = bitmap.getPixel(x, y);
        // Alpha above half counts as drawn and is forced opaque, so 0xC0FF0000 becomes 0xFFFF0000,
        // equal to Color.RED.
        return Color.alpha(pixel) > 0x80 ? pixel | 0xFF000000 : 0;
    }

    @Test
    public void fillDrawerDrawsTheSelectedPositionWithTheAnimationValue() {
        Indicator indicator = new Indicator();
        indicator.setUnselectedColor(Color.GRAY);
        indicator.setRadius(10);
        indicator.setStroke(4);
        indicator.setSelectedPosition(1);
        indicator.setLastSelectedPosition(2);
        FillAnimationValue value = new FillAnimationValue();
        value.setColor(Color.RED);
        value.setRadius(20);
        value.setStroke(4);
        FillDrawer drawer = new FillDrawer(new Paint(), indicator);

        Bitmap selected = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        // Position 1 is the selected one, so red and radius 20 are used: points 10 and 20 px right
        // of the centre (30, 30) are red, and the centre itself stays clear.
        drawer.draw(new Canvas(selected), value, 1, 30, 30);
        assertEquals(Color.RED, solid(selected, 40, 30));
        assertEquals(Color.RED, solid(selected, 50, 30));
        assertEquals(0, solid(selected, 30, 30));

        Bitmap other = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        // Position 0 is not selected, so grey and radius 10 apply: 10 px out is grey, and 20 px
        // out lies beyond the circle.
        drawer.draw(new Canvas(other), value, 0, 30, 30);
        assertEquals(Color.GRAY, solid(other, 40, 30));
        assertEquals(0, solid(other, 50, 30));
    }
}
