/*
 * Shows sticker previews as image tiles, loaded through Picasso at the full item width. A tapped
 * tile is reported with its position and sticker to the adapter's listener. onBindViewHolder
 * passes each sticker to the holder's bind, which starts the image load and sets the click
 * handler.
 */
package com.branelor.photoframes.photoframes.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.branelor.photoframes.photoframes.R;
import com.branelor.photoframes.photoframes.sticker.StickerSpec;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    /**
     * The caller's list is held by reference, so changes to it reach the screen only after a
     * notify call.
     */
    private final ArrayList<StickerSpec> stickers;
    private final StickerClickListener listener;

    public StickerAdapter(ArrayList<StickerSpec> stickers,
                          StickerClickListener listener) {
        this.stickers = stickers;
        this.listener = listener;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent,
                                                int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.recycler_item_sticker, parent, false);
        return new StickerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        StickerSpec sticker = stickers.get(position);
        holder.bind(sticker, listener, position);
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    static class StickerViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public StickerViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.imgView);
        }

        public void bind(final StickerSpec sticker, StickerClickListener clickListener,
                         final int position) {
            // This is the full item width in pixels with the fraction dropped. For example, 96.7px
            // gives a 96 by 96 box, while the folder rows use half of it.
            int size = (int) imageView.getContext().getResources().getDimension(R.dimen.recycle_item_width);

            RequestCreator request = Picasso.with(imageView.getContext()).load(sticker.getPreviewResourceId());
            request.resize(size, size);
            // Together with resize, centerInside fits the whole preview inside the box without
            // cropping. into also cancels any earlier request for this ImageView, so a reused row
            // does not end up with the previous sticker.
            request.centerInside();
            request.into(imageView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onStickerClick(position, sticker);
                }
            });
        }
    }

    /**
     * Receives the tapped tile's position and its sticker.
     */
    public interface StickerClickListener {
        public void onStickerClick(int position, StickerSpec sticker);
    }
}
