/*
 * Shows texture fillings as image tiles. The entry that stands for none gets a tinted clear icon,
 * and every other entry gets a preview loaded through Picasso. bind is called for each visible row
 * with the texture at that position and routes the tile's click to the listener given to the
 * adapter.
 */
package com.branelor.photoframes.photoframes.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.branelor.photoframes.photoframes.FrameFilling.Filling;
import com.branelor.photoframes.photoframes.R;

import java.util.ArrayList;

public class TextureAdapter extends RecyclerView.Adapter<TextureAdapter.TextureViewHolder> {

    /**
     * The caller's list is kept by reference, so its order sets the click positions and changes
     * appear only after a notify call.
     */
    private final ArrayList<Filling> textures;
    private final TextureClickListener listener;

    public TextureAdapter(ArrayList<Filling> textures,
                          TextureClickListener listener) {
        this.textures = textures;
        this.listener = listener;
    }

    @Override
    public TextureViewHolder onCreateViewHolder(ViewGroup parent,
                                                int position) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.recycle_item_texture, parent, false);
        return new TextureViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TextureViewHolder holder, int position) {
        Filling texture = textures.get(position);
        holder.bind(texture, listener, position);
    }

    @Override
    public int getItemCount() {
        return textures.size();
    }

    static class TextureViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public TextureViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.imageView);
        }

        public void bind(final Filling texture, TextureClickListener clickListener,
                         final int position) {
            if (texture.isNone()) {
                // The none entry shows a fixed clear icon tinted with the accent colour, the same
                // marker the gradient list uses.
                imageView.setImageResource(R.drawable.ic_clear_black_24dp);
                DrawableCompat.setTint(imageView.getDrawable(),
                        ContextCompat.getColor(imageView.getContext(), R.color.colorAccent));
            } else {
                // The size is only needed for the image load, so it is read inside this branch,
                // and the cast drops the dimension's fraction.
                int size = (int) imageView.getContext().getResources().getDimension(R.dimen.recycle_item_width);

                // The image comes from the texture's preview resource. With resize and
                // centerInside, it fits inside a size by size box and keeps its shape.
                RequestCreator request = Picasso.with(imageView.getContext()).load(texture.getPreviewResId());
                request.resize(size, size);
                request.centerInside();
                request.into(imageView);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onTextureClick(position, texture);
                }
            });
        }
    }

    /**
     * Receives the clicked tile's position and its filling, the none entry included.
     */
    public interface TextureClickListener {
        void onTextureClick(int position, Filling texture);
    }
}
