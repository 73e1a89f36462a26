/*
 * Shows gradient fillings as image tiles, with a tinted clear icon for the filling that stands for
 * none. Each bind draws the tile from the filling itself at the item-width size. It then routes
 * the tile's click, with its position, to the listener given to the adapter.
 */
package com.branelor.photoframes.photoframes.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.photoframes.photoframes.FrameFilling.BitmapFilling;
import com.branelor.photoframes.photoframes.R;

import java.util.ArrayList;

public class GradientAdapter extends RecyclerView.Adapter<GradientAdapter.GradientViewHolder> {

    /**
     * The caller's list is kept as is, and its order sets the row positions reported on click.
     */
    private final ArrayList<BitmapFilling> gradients;
    private final GradientClickListener listener;

    public GradientAdapter( ArrayList<BitmapFilling> gradients,
                            GradientClickListener clickListener) {
        this.gradients = gradients;
        listener = clickListener;
    }

    @Override
    public GradientViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int position) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.recycle_item_gradient, parent, false);
        return new GradientViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GradientViewHolder holder, int position) {
        BitmapFilling gradient = gradients.get(position);
        holder.bind(gradient, listener, position);
    }

    @Override
    public int getItemCount() {
        return gradients.size();
    }

    static class GradientViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public GradientViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.imageView);
        }

        public void bind(final BitmapFilling gradient, GradientClickListener clickListener,
                         final int position) {

            // The value is kept as a float pixel size, without truncation, because createDrawable
            // takes the size as a float.
            float size = itemView.getResources().getDimension(R.dimen.recycle_item_width);

            // The none entry shows a clear icon in the accent colour instead of a drawn gradient.
            // The else branch replaces that drawable when the holder is reused for a real
            // gradient.
            if (gradient.isNone()) {
                imageView.setImageResource(R.drawable.ic_clear_black_24dp);
                DrawableCompat.setTint(imageView.getDrawable(),
                        ContextCompat.getColor(imageView.getContext(), R.color.colorAccent));
            } else {
                imageView.setImageDrawable(gradient.createDrawable(size));
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onGradientClick(position, gradient);
                }
            });
        }
    }

    /**
     * Receives the clicked tile's position and its filling, the none entry included.
     */
    public interface GradientClickListener {
        void onGradientClick(int position, BitmapFilling gradient);
    }
}
