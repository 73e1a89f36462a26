/*
 * Shows the colors of the gradient palette as RecyclerView cells and reports taps through
 * GradientColorClickListener. The adapter keeps the caller's list of color ints. After the caller
 * changes that list, refreshItems rebinds every cell. bind paints each cell's inner container with
 * its color, using light gray for 0, and a tap on the button view reports the position and the
 * original value.
 */
package com.branelor.photoframes.photoframes.Adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.photoframes.photoframes.R;

import java.util.ArrayList;

/***************************************************************************************************

 Адаптер цветов для палитры градиентной заливки

 ***************************************************************************************************/

public class GradientColorAdapter extends RecyclerView.Adapter<GradientColorAdapter.GradientColorViewHolder> {

    // Интерфейс реагирования на событие нажатия
    public interface GradientColorClickListener {
        /**
         * value is the color int from the list, including 0 for a transparent entry, not the gray
         * shown for it.
         */
        void onGradientColorClick(int position, Integer value);
    }

    // Массив цветов градиентной палитры
    private final ArrayList<Integer> colors;

    // Переменная реагирования на событие нажатия
    private final GradientColorAdapter.GradientColorClickListener clickListener;

    // Конструктор
    public GradientColorAdapter(ArrayList<Integer> colors, GradientColorAdapter.GradientColorClickListener clickListener) {
        // Stored by reference, not copied, so edits the caller makes to this list become visible
        // after refreshItems.
        this.colors = colors;
        this.clickListener = clickListener;
    }

    // Обновление отображения после изменения списка цветов
    public void refreshItems() {
        // notifyDataSetChanged invalidates all items, so every visible cell is rebound and
        // getItemCount is read again.
        notifyDataSetChanged();
    }

    // Количество цветов
    @Override
    public int getItemCount() {
        return colors.size();
    }

    // Подготовка действий по нажатию на градиентный цвет
    @Override
    public void onBindViewHolder(GradientColorViewHolder holder, int position) {
        // colors.get returns the boxed Integer, which is passed unchanged to bind.
        holder.bind(colors.get(position), clickListener, position);
    }

    // Холдер градиентного цвета
    static class GradientColorViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout buttonColor;
        private RelativeLayout colorContainer;
        public GradientColorViewHolder(View itemView) {
            super(itemView);
            // Taps are taken on buttonColor, while the color itself is painted on colorContainer.
            buttonColor = itemView.findViewById(R.id.buttonColor);
            colorContainer = itemView.findViewById(R.id.colorContainer);
        }

        // Подготовка действий по выбору градиентного цвета
        public void bind(final Integer item, final GradientColorAdapter.GradientColorClickListener listener, final int position) {

            // Задание любого цвета градиента, кроме прозрачного
            if (item != 0) {
                // The comparison unboxes item, so every entry must be non-null. The value 0 is the
                // fully transparent color 0x00000000, which would leave the cell blank, so light
                // gray is painted instead.
                colorContainer.setBackgroundColor(item);
            } else {
                colorContainer.setBackgroundColor(Color.LTGRAY);
            }

            // Обработчик нажатия на градиентный цвет
            buttonColor.setOnClickListener(new View.OnClickListener() {
                // The tap reports the stored value, so choosing the gray cell still yields 0.
                @Override
                public void onClick(View v) {
                    listener.onGradientColorClick(position, item);
                }
            });
        }
    }

    // Создание холдера градиентного цвета
    @Override
    public GradientColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.gradient_color_choicer_recycle_item, parent, false);
        return new GradientColorViewHolder(view);
    }

}
