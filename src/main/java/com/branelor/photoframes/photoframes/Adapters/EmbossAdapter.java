/*
 * Lists emboss options as RecyclerView cells and reports taps through EmbossClickListener.
 * onCreateViewHolder inflates recycle_item_emboss, and onBindViewHolder passes each ColorFilling
 * with its position to EmbossViewHolder.bind. For a non-empty filling, bind draws it in an
 * EmbossPreview; for an empty filling, it switches to a separate placeholder image. In both cases
 * the whole cell is made tappable.
 */
package com.branelor.photoframes.photoframes.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.photoframes.photoframes.FrameFilling.ColorFilling;
import com.branelor.photoframes.photoframes.FrameFilling.EmbossPreview;
import com.branelor.photoframes.photoframes.R;

import java.util.ArrayList;

/***************************************************************************************************

 Адаптер тиснений

 ***************************************************************************************************/
public class EmbossAdapter extends RecyclerView.Adapter<EmbossAdapter.EmbossViewHolder> {

    // Интерфейс реакции на нажатие
    public interface EmbossClickListener {
        /**
         * Receives the position and the filling that were captured at bind time.
         */
        void onEmbossClick(int position, ColorFilling item);
    }

    // Массив тиснений
    private final ArrayList<ColorFilling> items;

    // Переменная реагирования на событие нажатия
    private final EmbossClickListener clickListener;

    // Конструктор адаптера
    public EmbossAdapter(ArrayList<ColorFilling> items, EmbossClickListener clickListener) {
        // The list is stored by reference, not copied.
        this.items = items;
        this.clickListener = clickListener;
    }

    // Количество тиснений
    @Override
    public int getItemCount() {
        return items.size();
    }

    // Привязка данных к холдеру
    @Override
    public void onBindViewHolder(EmbossViewHolder holder, int position) {
        holder.bind(items.get(position), clickListener, position);
    }

    // Холдер тиснения
    static class EmbossViewHolder extends RecyclerView.ViewHolder {

        // Превью тиснения и пустое изображение
        private EmbossPreview embossPreview;
        private ImageView emptyImageView;

        // Конструктор холдера
        public EmbossViewHolder(View itemView) {
            super(itemView);
            // The view with id imageView in recycle_item_emboss is assigned to an EmbossPreview
            // field, so the layout must declare it as that class.
            embossPreview = itemView.findViewById(R.id.imageView);
            emptyImageView = itemView.findViewById(R.id.emptyImageView);
        }

        // Отображение тиснения
        public void bind(ColorFilling item, EmbossClickListener listener, int position) {

            // Пустой элемент показывается отдельным изображением
            if (!item.isEmpty()) {
                // setEmboss is called only for non-empty fillings. A hidden preview can keep an
                // older emboss until it is bound to a non-empty item again.
                embossPreview.setEmboss(item);
                embossPreview.setVisibility(View.VISIBLE);
                emptyImageView.setVisibility(View.GONE);
            } else {
                // INVISIBLE keeps the preview's space in the layout, so the cell keeps its size
                // while the empty image is shown in its place.
                embossPreview.setVisibility(View.INVISIBLE);
                emptyImageView.setVisibility(View.VISIBLE);
            }

            // The listener is replaced on every bind; the parameters can be used inside the
            // anonymous class because they are never reassigned.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEmbossClick(position, item);
                }
            });

        }
    }

    // Создание холдера тиснения
    @Override
    public EmbossViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.recycle_item_emboss, parent, false);
        return new EmbossViewHolder(view);
    }

}
