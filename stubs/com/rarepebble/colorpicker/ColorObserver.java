// Stand-in for com.rarepebble.colorpicker.ColorObserver of the rarepebble colour picker; not the real library.
package com.rarepebble.colorpicker;

public interface ColorObserver {
    void updateColor(ObservableColor observableColor);
}
