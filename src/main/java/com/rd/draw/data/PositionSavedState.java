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
     * Written and read after the base state in the order k, l, m; the read and write orders must
     * stay identical.
     */
    private int k;
    private int l;
    private int m;

    private PositionSavedState(Parcel source) {
        super(source);

        k = source.readInt();
        l = source.readInt();
        m = source.readInt();
    }

    public PositionSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public int getLastSelectedPosition() {
        return m;
    }

    public int getSelectedPosition() {
        return k;
    }

    public int getSelectingPosition() {
        return l;
    }

    public void setLastSelectedPosition(int value) {
        this.m = value;
    }

    public void setSelectedPosition(int value) {
        this.k = value;
    }

    public void setSelectingPosition(int value) {
        this.l = value;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);

        out.writeInt(k);
        out.writeInt(l);
        out.writeInt(m);
    }
}
