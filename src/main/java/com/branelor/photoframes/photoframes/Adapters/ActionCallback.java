package com.branelor.photoframes.photoframes.Adapters;

/**
 * A callback with one method for confirming and one for cancelling.
 */
public interface ActionCallback {
    public void onConfirm();

    public void onCancel();
}
