/*
 * Shows shadow colours as preview tiles, with an empty-state image for the entry that stands for
 * none. Each bind puts the holder into one of these two states. It also passes the row's click,
 * with its position and colour, to the adapter's listener.
 */
package com.branelor.photoframes.photoframes.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.photoframes.photoframes.FrameFilling.FillingColor;
import com.branelor.photoframes.photoframes.FrameFilling.ShadowPreview;
import com.branelor.photoframes.photoframes.R;

import java.util.ArrayList;

public class ShadowAdapter extends RecyclerView.Adapter<ShadowAdapter.ShadowViewHolder> {

    private final ArrayList<FillingColor> shadows;
    private final ShadowClickListener listener;

    /**
     * Keeps the caller's list; its order gives the positions passed to the listener.
     */
    public ShadowAdapter(ArrayList<FillingColor> shadows,
                         ShadowClickListener listener) {
        this.shadows = shadows;
        this.listener = listener;
    }

    @Override
    public ShadowViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.recycle_item_shadow, parent, false);
        return new ShadowViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ShadowViewHolder holder, int position) {
        FillingColor shadow = shadows.get(position);
        holder.bind(shadow, listener, position);
    }

    @Override
    public int getItemCount() {
        return shadows.size();
    }

    static class ShadowViewHolder extends RecyclerView.ViewHolder {

        /**
         * Both views live in one row, and bind keeps exactly one of them visible.
         */
        private ShadowPreview shadowPreview;
        private ImageView emptyImage;

        public ShadowViewHolder(View view) {
            super(view);

            shadowPreview = view.findViewById(R.id.imageView);
            emptyImage = view.findViewById(R.id.emptyImageView);
        }

        public void bind(final FillingColor shadow, ShadowClickListener clickListener,
                         final int position) {
            if (shadow.isNone()) {
                // The preview is made INVISIBLE rather than GONE, so it still takes its space in
                // the layout while hidden.
                shadowPreview.setVisibility(View.INVISIBLE);
                emptyImage.setVisibility(View.VISIBLE);
            } else {
                // Each branch sets both views, because a reused holder may arrive in the other
                // state.
                shadowPreview.setShadow(shadow);
                shadowPreview.setVisibility(View.VISIBLE);
                emptyImage.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onShadowClick(position, shadow);
                }
            });
        }
    }

    /**
     * Receives the clicked tile's position and its colour, the none entry included.
     */
    public interface ShadowClickListener {
        void onShadowClick(int position, FillingColor shadow);
    }
}
