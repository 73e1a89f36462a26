/*
 * Lists frame options as buttons in a RecyclerView and marks the selected frame with a background.
 * bind is called for each visible row with the frame at that position and the adapter's listener.
 * Because rows are reused, it refreshes the label, the selection mark and the button's click
 * handler every time.
 */
package com.branelor.photoframes.photoframes.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.photoframes.photoframes.Frame.FrameOptions;
import com.branelor.photoframes.photoframes.R;

import java.util.ArrayList;

/**
 * Shows one button per frame option, labelled with the frame string and the frame's number.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {

    /**
     * The caller's list is used as is, so selection changes on its frames appear only once the
     * affected rows are rebound through a notify call.
     */
    private final ArrayList<FrameOptions> frames;
    private final FrameClickListener listener;

    public FrameAdapter(ArrayList<FrameOptions> frames,
                        FrameClickListener listener) {
        this.frames = frames;
        this.listener = listener;
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent,
                                              int position) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.recycle_item_frame, parent, false);
        return new FrameViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {
        FrameOptions frame = frames.get(position);
        holder.bind(frame, listener, position);
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    static class FrameViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout container;
        private Button button;

        public FrameViewHolder(View view) {
            super(view);

            container = view.findViewById(R.id.cntView);
            button = view.findViewById(R.id.btnView);
        }

        public void bind(final FrameOptions frame, FrameClickListener clickListener,
                         final int position) {

            // If the frame string is "Frame" and getNumber() returns 3, the label reads "Frame 3".
            button.setText(itemView.getContext().getString(R.string.frame)+ " "+String.valueOf(frame.getNumber()));

            // A selected frame is marked with the decor background; a recycled row loses it.
            if (frame.isSelected()) container.setBackgroundResource(R.drawable.decor_bck);
            else container.setBackgroundResource(0);

            // Only the button reacts to clicks, not the surrounding container. The callback gets
            // the position and frame captured at bind time.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onFrameClick(position, frame);
                }
            });
        }
    }

    /**
     * Receives the clicked row's position and its frame option.
     */
    public interface FrameClickListener {
        public void onFrameClick(int position, FrameOptions frame);
    }

}
