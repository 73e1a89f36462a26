/*
 * Lets the user edit a gradient. Tapping a grid slot selects it and shows the picker panel. Each
 * picker change is stored in pickedColor, and the Ready button writes that colour into the
 * selected slot. Delete removes the selected stop and moves later slots left. The direction
 * buttons set the gradient's type and orientation and move the highlight. After each change,
 * resultView is redrawn from gradient.createDrawable at the image view's current width, and
 * getGradient returns the edited filling.
 */
package com.branelor.photoframes.photoframes.FrameFilling;

import static android.graphics.drawable.GradientDrawable.Orientation.BL_TR;
import static android.graphics.drawable.GradientDrawable.Orientation.BOTTOM_TOP;
import static android.graphics.drawable.GradientDrawable.Orientation.BR_TL;
import static android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT;
import static android.graphics.drawable.GradientDrawable.Orientation.RIGHT_LEFT;
import static android.graphics.drawable.GradientDrawable.Orientation.TL_BR;
import static android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM;
import static android.graphics.drawable.GradientDrawable.Orientation.TR_BL;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rarepebble.colorpicker.ColorPickerView;
import com.branelor.photoframes.photoframes.Adapters.GradientColorAdapter;
import com.branelor.photoframes.photoframes.R;

import java.util.ArrayList;

/**
 * Gradient editor with a colour picker, seven colour slots and direction buttons. startColors
 * holds the gradient stops and is the list given to gradient. colorList mirrors it for the
 * grid, padded with 0 for empty slots.
 */
public class PickerGradientView extends FrameLayout implements com.rarepebble.colorpicker.ColorObserver {
    ImageView resultView;
    GradientColorAdapter colorAdapter;
    private ColorPickerView colorPicker;
    private BitmapFilling gradient;

    ArrayList<Integer> startColors = new ArrayList<>();
    ArrayList<Integer> colorList = new ArrayList<>();

    /**
     * The latest picker colour, white at first. It reaches a slot only when Ready is pressed.
     */
    private int pickedColor = Color.WHITE;
    /**
     * The grid slot being edited. It can be past the end of startColors when an empty slot is
     * tapped.
     */
    private int selectedIndex = 0;
    /**
     * orientation and directionIndex record the last applied direction, so setDirection can find
     * the button to un-highlight. They start at LEFT_RIGHT and 0, like the gradient built in
     * initView.
     */
    private Orientation orientation = Orientation.LEFT_RIGHT;
    private int directionIndex = 0;

    public PickerGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void deleteColor() {
        // Deleting is allowed when more than two stops exist, or when the selected slot is at
        // index 2 or later. With stops [white, blue], slot 0 shows the error. Slot 4 passes the
        // check, but nothing is removed from startColors because 4 is not below size 2, and
        // colorList just swaps one trailing 0 for another.
        if (((startColors.size() > 2) || (selectedIndex >= 2))) {
            if (selectedIndex < startColors.size()) {
                startColors.remove(selectedIndex);
            }
            if (selectedIndex < colorList.size()) {
                colorList.remove(selectedIndex);
                // Removing and then appending a 0 keeps seven slots and moves later slots left to
                // line up with startColors.
                colorList.add(0);
                colorAdapter.refreshItems();
            }
            refreshPreview();
            findViewById(R.id.gradientColorPanel_1).setVisibility(GONE);
            findViewById(R.id.gradientColorPanel_2).setVisibility(VISIBLE);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(R.string.error_delete_color);
            builder.setNeutralButton("OK", null);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Returns the button whose click applies this direction. For example, TL_BR maps to
     * buttonDirectionBR, and any non-zero index maps to the radial button. An orientation not
     * listed, such as BR_TL, falls through to buttonDirectionTL.
     */
    private int getDirectionButtonId(int index, Orientation orientation) {
        if (index == 0) {
            if (orientation == TL_BR) {
                return R.id.buttonDirectionBR;
            } else if (orientation == TR_BL) {
                return R.id.buttonDirectionBL;
            } else if (orientation == LEFT_RIGHT) {
                return R.id.buttonDirectionR;
            } else if (orientation == TOP_BOTTOM) {
                return R.id.buttonDirectionB;
            } else if (orientation == RIGHT_LEFT) {
                return R.id.buttonDirectionL;
            } else if (orientation == BL_TR) {
                return R.id.buttonDirectionTR;
            } else if (orientation == BOTTOM_TOP) {
                return R.id.buttonDirectionT;
            } else {
                return R.id.buttonDirectionTL;
            }
        } else {
            return R.id.buttonDirectionRadian;
        }

    }

    private void onReady() {
        findViewById(R.id.gradientColorPanel_1).setVisibility(View.GONE);
        findViewById(R.id.gradientColorPanel_2).setVisibility(View.VISIBLE);
        commitColor();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.picker_gradient_view, this);
        resultView = findViewById(R.id.resultGradient);
        colorPicker = findViewById(R.id.gradientColorPicker);
        colorPicker.setColor(Color.WHITE);
        colorPicker.addColorObserver(this);

        startColors.add(Color.WHITE);
        startColors.add(Color.BLUE);

        gradient = new BitmapFilling(0, Orientation.LEFT_RIGHT, startColors);

        colorList.addAll(startColors);

        // empty slots up to seven colors
        for (int i = 2; i < 7; i++) {
            colorList.add(0);
        }
        RecyclerView recyclerView = findViewById(R.id.recycle_gradient_color_choicher);
        // Four columns, so the seven slots fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));


        colorAdapter = new GradientColorAdapter(colorList, new GradientColorAdapter.GradientColorClickListener() {
            @Override
            public void onGradientColorClick(int position, Integer item) {
                selectColorStop(position);
            }
        });
        recyclerView.setAdapter(colorAdapter);
        findViewById(R.id.buttonGradientColorReady).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onReady();
                    }
                }
        );
        findViewById(R.id.buttonGradientDelete).setOnClickListener(

                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteColor();
                    }
                }
        );
        // The view has not been laid out yet, so getWidth() returns 0 and the first preview is
        // built for width 0.
        refreshPreview();
        findViewById(R.id.buttonDirectionTL).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each button is named for the end the gradient runs toward: the TL button
                        // sets BR_TL. The radial button below passes type 1 with TOP_BOTTOM.
                        setDirection(0, BR_TL);
                    }
                }
        );
        findViewById(R.id.buttonDirectionT).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDirection(0, BOTTOM_TOP);
                    }
                }
        );
        findViewById(R.id.buttonDirectionTR).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDirection(0, BL_TR);
                    }
                }
        );
        findViewById(R.id.buttonDirectionL).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDirection(0, RIGHT_LEFT);
                    }
                }
        );
        findViewById(R.id.buttonDirectionRadian).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDirection(1, TOP_BOTTOM);
                    }
                }
        );
        findViewById(R.id.buttonDirectionR).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDirection(0, LEFT_RIGHT);
                    }
                }
        );
        findViewById(R.id.buttonDirectionBL).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDirection(0, TR_BL);
                    }
                }
        );
        findViewById(R.id.buttonDirectionB).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDirection(0, TOP_BOTTOM);
                    }
                }
        );
        findViewById(R.id.buttonDirectionBR).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDirection(0, TL_BR);
                    }
                }
        );


    }

    /**
     * A slot inside the current stops is replaced. A slot past the end is first reached by padding
     * with white, so the stops stay contiguous. For example, with two stops and slot 4 selected,
     * listOldSize is 2, the loop adds white as stops 2 and 3 and sets colorList[2] and
     * colorList[3] to white, then the picked colour becomes stop 4.
     */
    private void commitColor() {
        if (selectedIndex < startColors.size()) {
            startColors.set(selectedIndex, pickedColor);
        } else {
            // fill the gap before the selected slot with white
            int listOldSize = startColors.size();
            for (int i = 0; i < selectedIndex - listOldSize; i++) {
                startColors.add(Color.WHITE);
                colorList.set(listOldSize + i, Color.WHITE);
            }
            startColors.add(pickedColor);
        }
        if (selectedIndex < colorList.size()) {
            colorList.set(selectedIndex, pickedColor);
            colorAdapter.refreshItems();
        }
        refreshPreview();
    }

    private void setDirection(int typeLinear, Orientation orientation) {
        gradient.setType(typeLinear);
        gradient.setOrientation(orientation);
        refreshPreview();
        // The old button is found from the fields before they are overwritten below. Reversing
        // this order would un-highlight the new button instead.
        findViewById(getDirectionButtonId(directionIndex, this.orientation)).setBackgroundResource(R.drawable.direction_bck_no_active);
        findViewById(getDirectionButtonId(typeLinear, orientation)).setBackgroundResource(R.drawable.direction_bck_active);
        this.orientation = orientation;
        this.directionIndex = typeLinear;

    }

    /**
     * Only shows the picker panel. The picker is not set to the slot's colour, so pressing Ready
     * without moving it commits the previous pickedColor.
     */
    private void selectColorStop(int position) {
        this.selectedIndex = position;
        findViewById(R.id.gradientColorPanel_1).setVisibility(View.VISIBLE);
        findViewById(R.id.gradientColorPanel_2).setVisibility(View.INVISIBLE);
    }

    private void refreshPreview() {
        if (gradient != null) {
            resultView.setImageDrawable(gradient.createDrawable(resultView.getWidth()));
        }
    }

    @Override
    public void updateColor(com.rarepebble.colorpicker.ObservableColor color) {
        // Reads from the picker view instead of the argument. The picker calls this on every
        // change.
        pickedColor = colorPicker.getColor();
    }

    public BitmapFilling getGradient() {
        return gradient;
    }

}
