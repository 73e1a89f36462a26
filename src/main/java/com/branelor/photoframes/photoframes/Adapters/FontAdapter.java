/*
 * Lists font file names as rows, and each row shows the sample "Abc" drawn in that font. The
 * adapter passes each name and the shared click listener to the holder's bind. bind loads the
 * typeface from the app assets and reports clicks with the row position and font name.
 */
package com.branelor.photoframes.photoframes.Adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.photoframes.photoframes.text.FontManager;
import com.branelor.photoframes.photoframes.R;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

    private final ArrayList<String> items;
    private final FontClickListener listener;

    public FontAdapter(ArrayList<String> items,
                       FontClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.recycler_item_font, parent, false);
        return new FontViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, int position) {
        String font = items.get(position);
        holder.bind(font, listener, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class FontViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout container;
        private TextView titleText;

        public FontViewHolder(View view) {
            super(view);

            container = view.findViewById(R.id.containerView);
            titleText = view.findViewById(R.id.fontText);
        }

        public void bind(String fontName, FontClickListener clickListener,
                         int position) {
            // The container carries the font name as its tag, so code that holds the view can tell
            // which font it shows.
            container.setTag(fontName);

            titleText.setText("Abc");

            // The asset path joins FontManager.fontDir, a slash and the name, so "b.ttf" is read
            // as "b.ttf" inside that directory. A missing asset makes createFromAsset throw, and
            // the typeface is loaded again on every bind.
            Typeface tf = Typeface.createFromAsset(container.getContext().getAssets(), FontManager.fontDir + "/" + fontName);
            titleText.setTypeface(tf);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onFontClick(position, fontName);
                }
            });
        }


    }

    /**
     * Receives the clicked row's position and the font's file name exactly as it appears in the
     * list.
     */
    public interface FontClickListener {
        void onFontClick(int position, String fontName);
    }
}
