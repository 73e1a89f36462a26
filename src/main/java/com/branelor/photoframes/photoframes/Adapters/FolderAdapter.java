/*
 * Shows folders in a RecyclerView, where each row loads the folder icon through Picasso at half
 * the item width and shows the folder's text. onCreateViewHolder inflates a row. onBindViewHolder
 * hands the folder at that position to the holder's bind, which also wires the row's click to the
 * listener given to the adapter.
 */
package com.branelor.photoframes.photoframes.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.branelor.photoframes.photoframes.R;
import com.branelor.photoframes.photoframes.sticker.StickerItem;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

    /**
     * The caller's list itself is kept, so items added or removed later show up only after a
     * notify call on this adapter.
     */
    private final ArrayList<StickerItem> folders;
    private final FolderClickListener listener;

    public FolderAdapter(ArrayList<StickerItem> folders,
                         FolderClickListener listener) {
        this.folders = folders;
        this.listener = listener;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.recycle_item_decor_folder, parent, false);
        return new FolderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        StickerItem folder = folders.get(position);
        holder.bind(folder, listener, position);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    static class FolderViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView titleText;
        private LinearLayout container;

        public FolderViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.imageView);
            titleText = view.findViewById(R.id.textView);
            container = view.findViewById(R.id.containerView);
        }

        public void bind(final StickerItem folder, FolderClickListener clickListener,
                         final int position) {
            // The dimension is in pixels and the cast drops its fraction, and halving gives the
            // icon box. For example, 120.5px becomes 120 and then a 60 by 60 box.
            int size = (int) imageView.getContext().getResources().getDimension(R.dimen.recycle_item_width);
            size = size / 2;

            RequestCreator request = Picasso.with(imageView.getContext()).load(folder.getIconResourceId());
            request.resize(size, size);
            // Together with resize, centerInside scales the icon to fit inside the box and keeps
            // its aspect ratio instead of cropping it.
            request.centerInside();
            request.into(imageView);

            titleText.setText(folder.getText());

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The container's width is read when the click happens, not when the row was
                    // bound.
                    clickListener.onFolderClick(position, folder, container.getWidth());
                }
            });
        }
    }

    /**
     * Receives the clicked row's position, its folder and the row container's width in pixels.
     */
    public interface FolderClickListener {
        public void onFolderClick(int position, StickerItem folder, int width);
    }
}
