package com.rd.c.c;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved view state holding three ints. Fields stay 0 when built from the public constructor until
 * d, e and g set them.
 */
public class c_2 extends View.BaseSavedState {

    public static final Parcelable.Creator<c_2> CREATOR = new Parcelable.Creator<c_2>() {
        @Override
        public c_2 createFromParcel(Parcel in) {
            return new c_2(in);
        }

        @Override
        public c_2[] newArray(int size) {
            return new c_2[size];
        }
    };

    /**
     * Written and read after the base state in the order k, l, m; the read and write orders must
     * stay identical.
     */
    private int k;
    private int l;
    private int m;

    private c_2(Parcel source) {
        super(source);

        k = source.readInt();
        l = source.readInt();
        m = source.readInt();
    }

    public c_2(Parcelable parcelable) {
        super(parcelable);
    }

    public int a() {
        return m;
    }

    public int b() {
        return k;
    }

    public int c() {
        return l;
    }

    public void d(int value) {
        this.m = value;
    }

    public void e(int value) {
        this.k = value;
    }

    public void g(int value) {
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
