package com.rd.draw.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved view state holding three ints. Fields stay 0 when built from the public constructor until
 * setLastSelectedPosition, setSelectedPosition and setSelectingPosition set them.
 */
public class PositionSavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<PositionSavedState> CREATOR = new Parcelable.Creator<PositionSavedState>() {
        @Override
        public PositionSavedState createFromParcel(Parcel in) {
            return new PositionSavedState(in);
        }

        @Override
        public PositionSavedState[] newArray(int size) {
            return new PositionSavedState[size];
        }
    };

    /**
     * Written and read after the base state in the order selected, selecting, last selected; the
     * read and write orders must stay identical.
     */
    private int selectedPosition;
    private int selectingPosition;
    private int lastSelectedPosition;

    private PositionSavedState(Parcel source) {
        super(source);

        selectedPosition = source.readInt();
        selectingPosition = source.readInt();
        lastSelectedPosition = source.readInt();
    }

    public PositionSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public int getLastSelectedPosition() {
        return lastSelectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getSelectingPosition() {
        return selectingPosition;
    }

    public void setLastSelectedPosition(int value) {
        this.lastSelectedPosition = value;
    }

    public void setSelectedPosition(int value) {
        this.selectedPosition = value;
    }

    public void setSelectingPosition(int value) {
        this.selectingPosition = value;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);

        out.writeInt(selectedPosition);
        out.writeInt(selectingPosition);
        out.writeInt(lastSelectedPosition);
    }
}
