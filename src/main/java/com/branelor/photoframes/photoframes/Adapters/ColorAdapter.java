/*
 * Shows a palette of FillOption entries in a RecyclerView, one cell per entry, and reports taps
 * through ColorClickListener. onCreateViewHolder inflates recycle_item_color, and onBindViewHolder
 * passes each entry and its position to ColorViewHolder.bind. For an ordinary option, bind paints
 * the cell's container with the option's color; for a none option, it places a tinted clear icon
 * inside the container. The list and the listener are fixed at construction and read on every
 * bind.
 */
package com.branelor.photoframes.photoframes.Adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.photoframes.photoframes.FrameFilling.FillOption;
import com.branelor.photoframes.photoframes.R;

import java.util.ArrayList;

/***************************************************************************************************

 Адаптер цветов для палитры

 ***************************************************************************************************/

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    // Интерфейс реакции на нажатие
    public interface ColorClickListener {
        /**
         * Receives the adapter position captured when the cell was bound, together with the option
         * itself.
         */
        void onColorClick(int position, FillOption value);
    }

    // Перечень цветов
    private final ArrayList<FillOption> items;

    // Переменная обратного вызова
    private final ColorClickListener clickListener;

    // Конструктор
    public ColorAdapter(ArrayList<FillOption> items, ColorClickListener clickListener) {
        // The list is stored by reference, not copied, so getItemCount and onBindViewHolder always
        // see the caller's current contents.
        this.items = items;
        this.clickListener = clickListener;
    }

    // Количество цветов
    @Override
    public int getItemCount() {
        return items.size();
    }

    // Привязка данных к холдеру
    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        holder.bind(items.get(position), clickListener, position);
    }

    // Хранение цветового элемента
    static class ColorViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout containerView;
        public ColorViewHolder(View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.containerView);
        }

        // Отображение элемента и установка обработчика нажатия
        public void bind(final FillOption item, final ColorClickListener listener, final int position) {

            // generates a solid color view
            if (!item.isNone()) {
                // Holders are recycled, so a cell that earlier showed the none option may still
                // hold the clear icon; removing the children lets the plain background show.
                containerView.removeAllViews();
                // getValue goes straight to setBackgroundColor, so it is read as an ARGB color
                // int.
                containerView.setBackgroundColor(item.getValue());
            }
            // generates a clear view
            else {
                // A new ImageView is created on each bind of a none option and stretched to the
                // container's size; its white background covers the container color beneath it.
                ImageView clearView = new ImageView(containerView.getContext());
                clearView.setBackgroundColor(Color.WHITE);
                clearView.setImageResource(R.drawable.ic_clear_black_24dp);
                // Tints the icon drawable with the accent color from the app resources.
                DrawableCompat.setTint(clearView.getDrawable(), ContextCompat.getColor(containerView.getContext(), R.color.colorAccent));
                clearView.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                containerView.addView(clearView);
            }

            // The listener is replaced on every bind, so a tap reports the position and option of
            // the most recent binding.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onColorClick(position, item);
                }
            });
        }
    }

    // Создание холдера элемента
    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent still
        // supplies the layout params.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.recycle_item_color, parent, false);
        return new ColorViewHolder(view);
    }

}
