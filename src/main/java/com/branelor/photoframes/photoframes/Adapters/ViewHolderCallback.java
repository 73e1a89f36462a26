/*
 * Hands the RecyclerView holder that was touched to a listener.
 */
package com.branelor.photoframes.photoframes.Adapters;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderCallback {
    public void onViewHolderTouched(RecyclerView.ViewHolder holder);
}
