package com.branelor.photoframes.photoframes.save;

/**
 * Holds the state of one save; PhotoCanvas makes a new one for each save and hands it to
 * ImageSaver.startSaving.
 */
public class SaveResult {
}
