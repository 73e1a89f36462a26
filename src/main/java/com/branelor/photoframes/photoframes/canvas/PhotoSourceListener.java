/*
 * Callbacks a host activity supplies: pausing and resuming ads, and receiving the picked image.
 */
package com.branelor.photoframes.photoframes.canvas;

import android.net.Uri;

public interface PhotoSourceListener {
    void pauseAds();
    void resumeAds();

    void onImageSelected(Uri selectedImage, String path);
}
