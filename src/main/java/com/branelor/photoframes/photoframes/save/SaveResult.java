package com.branelor.photoframes.photoframes.save;

/**
 * The token of one save: PhotoCanvas makes a new one for each save and hands it to
 * ImageSaver.startSaving. It carries no data; the result reaches MainActivity directly.
 */
public class SaveResult {
}
