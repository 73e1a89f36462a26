package com.branelor.photoframes.photoframes.Adapters;

/**
 * A list item's callbacks for the start and the end of a drag or swipe.
 */
public interface ActionCallback {
    public void onInteractionEnd();

    public void onInteractionStart();
}
