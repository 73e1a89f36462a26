package com.branelor.photoframes.photoframes.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.RequestCreator;

import com.branelor.photoframes.photoframes.Constants;
import com.branelor.photoframes.photoframes.R;
import com.branelor.photoframes.photoframes.decor.DecorItem;

import java.util.ArrayList;

/**
 * Adapter for the decor item strip. Each tap flips the tapped holder's own selected flag and
 * reports the new state to the listener.
 */
public class SelectableDecorAdapter extends RecyclerView.Adapter<SelectableDecorAdapter.DecorItemViewHolder> {
    private final ArrayList<DecorItem> items;
    private final OnItemClickListener listener;
    // Each item's selection, all selected at first as the strip's items are on the frame.
    private final ArrayList<Boolean> selectedStates = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(int position, DecorItem item, int viewWidth, boolean selected);
    }

    public SelectableDecorAdapter(ArrayList<DecorItem> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
        for (int i = 0; i < items.size(); i++) selectedStates.add(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(DecorItemViewHolder holder, int position) {
        DecorItem item = items.get(position);
        holder.bind(item, listener, position, selectedStates);
    }

    @Override
    public DecorItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_decor_item, parent, false);
        return new DecorItemViewHolder(view);
    }

    static class DecorItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * The bound item's selection, read from the adapter's states at bind() and written back on
         * each tap, so a recycled holder shows its new item's state.
         */
        private boolean selected = true;
        private ImageView imageView;

        public DecorItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }

        public void bind(final DecorItem item, final OnItemClickListener listener, final int position,
                         final ArrayList<Boolean> states) {
            selected = states.get(position);
            // The dimension is converted to whole pixels and used for both sides, so the request
            // is square.
            int size = (int)imageView.getContext().getResources().getDimension(R.dimen.recycle_item_width);
            RequestCreator requestCreator = com.squareup.picasso.Picasso.with(imageView.getContext()).load(item.getPreviewResourceId());
            requestCreator.resize(size, size);
            requestCreator.centerInside();
            requestCreator.into(imageView);

            updateAppearance();
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggle first, so the listener receives the new selected state. The appearance
                    // is refreshed only after the listener returns.
                    toggleSelected();
                    states.set(position, selected);
                    // The position is the one captured at bind time, not re-read at click time.
                    listener.onItemClick(position, item, imageView.getWidth(), selected);
                    updateAppearance();
                }
            });
        }

        private void toggleSelected() {
            selected = !selected;
        }

        /**
         * Selected shows a fully opaque pink background. Unselected shows a gray background at 20%
         * alpha.
         */
        private void updateAppearance() {
            if (selected) {
                imageView.setBackgroundColor(Constants.ACCENT_PINK);
                imageView.setAlpha(1f);
            } else {
                imageView.setBackgroundColor(Constants.DARK_GRAY);
                imageView.setAlpha(.2f);
            }
        }
    }
}
