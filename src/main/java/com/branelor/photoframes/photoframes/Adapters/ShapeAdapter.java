/*
 * Lists frame shape options in a RecyclerView. Four shape values are shown with fixed icons, and
 * every other value is drawn by a FrameShapePreview sized from the shape preview dimensions. bind
 * picks one of the five views from the option's value. It then routes the row's click, with the
 * position and option, to the listener.
 */
package com.branelor.photoframes.photoframes.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.photoframes.photoframes.Constants;
import com.branelor.photoframes.photoframes.Frame.FrameOption;
import com.branelor.photoframes.photoframes.Frame.FrameShapePreview;
import com.branelor.photoframes.photoframes.R;

import java.util.ArrayList;

public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder> {

    /**
     * The caller's list is kept, and its order gives the positions passed to onShapeClick.
     */
    private final ArrayList<FrameOption> shapes;
    private final ShapeClickListener listener;

    public ShapeAdapter(ArrayList<FrameOption> shapes, ShapeClickListener listener) {
        this.shapes = shapes;
        this.listener = listener;
    }

    @Override
    public ShapeViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.recycle_item_shape, parent, false);
        return new ShapeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ShapeViewHolder holder, int position) {
        FrameOption shape = shapes.get(position);
        holder.bind(shape, listener, position);
    }

    @Override
    public int getItemCount() {
        return shapes.size();
    }

    static class ShapeViewHolder extends RecyclerView.ViewHolder {
        /**
         * The preview and the four icons sit in the same row. Only the one picked in bind stays
         * visible; the rest are GONE and take no space.
         */
        private FrameShapePreview shapePreview;
        private ImageView wholeShapeView;
        private ImageView halfShapeView;
        private ImageView quarterShapeView;
        private ImageView linesShapeView;

        public ShapeViewHolder(View view) {
            super(view);

            shapePreview = view.findViewById(R.id.previewLayout);
            wholeShapeView = view.findViewById(R.id.viewWholeShape);
            halfShapeView = view.findViewById(R.id.viewHalfShape);
            quarterShapeView = view.findViewById(R.id.viewQuanterShape);
            linesShapeView = view.findViewById(R.id.viewLinesShape);
        }

        public void bind(final FrameOption shape, ShapeClickListener clickListener,
                         final int position) {

            // Hide the preview and all four icons first, because a reused holder may still show its
            // previous shape. At most one of them is shown again below.
            shapePreview.setVisibility(View.GONE);
            wholeShapeView.setVisibility(View.GONE);
            halfShapeView.setVisibility(View.GONE);
            quarterShapeView.setVisibility(View.GONE);
            linesShapeView.setVisibility(View.GONE);

            // The value is compared with == against the Constants category ids in this order. A
            // value that matches none of the four falls through to the drawn preview, so adding
            // another fixed icon needs a new branch here and a new field above.
            if (shape.getValue()==Constants.CAT_GRASS) wholeShapeView.setVisibility(View.VISIBLE);
            else if (shape.getValue()==Constants.CAT_RIBBONS) halfShapeView.setVisibility(View.VISIBLE);
            else if (shape.getValue()==Constants.CAT_ORNAMENT) quarterShapeView.setVisibility(View.VISIBLE);
            else if (shape.getValue()==Constants.CAT_OTHER) linesShapeView.setVisibility(View.VISIBLE);
            else {
                // shapes without a fixed icon are drawn by the preview view
                int width = (int) itemView.getResources().getDimension(R.dimen.shape_preview_width);
                // Both sizes are pixel values from dimension resources, truncated to whole pixels
                // by the cast. They are passed with the value to addShape before the preview is
                // shown.
                int height = (int) itemView.getResources().getDimension(R.dimen.shape_preview_height);
                shapePreview.addShape(shape.getValue(), width, height);
                shapePreview.setVisibility(View.VISIBLE);
            }

            // The listener is replaced on every bind, so a reused row reports its current position
            // and option.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onShapeClick(position, shape);
                }
            });
        }
    }

    /**
     * Receives the clicked row's position and its frame option.
     */
    public interface ShapeClickListener {
        void onShapeClick(int position, FrameOption shape);
    }
}
