// Stand-in for com.rarepebble.colorpicker.ObservableColor of the rarepebble colour picker; not the real library.
package com.rarepebble.colorpicker;

import java.util.ArrayList;
import java.util.List;

public class ObservableColor {

    private int color;
    private final List<ColorObserver> observers = new ArrayList<>();

    ObservableColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    void addObserver(ColorObserver observer) {
        observers.add(observer);
    }

    void updateColor(int color) {
        this.color = color;
        for (ColorObserver observer : new ArrayList<>(observers)) {
            observer.updateColor(this);
        }
    }
}
