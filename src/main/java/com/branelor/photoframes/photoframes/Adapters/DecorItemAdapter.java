/*
 * Shows the decor images of one folder as a RecyclerView strip and reports taps through
 * DecorItemClickListener. onCreateViewHolder inflates recycle_item_decor_item, and
 * onBindViewHolder passes each decor with its position to DecorItemViewHolder.bindItem. bindItem
 * loads the decor preview with Picasso at the full item width, mirrors it according to the decor's
 * flip flags, and sets the tap handler. A tap sends the position, the decor and the image view's
 * current width.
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
import com.branelor.photoframes.photoframes.decor.DecorItem;

import java.util.ArrayList;

/***************************************************************************************************

 Адаптер декоров для просмотра в интерфейсе пользователя (под размеры RecyclerView)

 ***************************************************************************************************/
public class DecorItemAdapter extends RecyclerView.Adapter<DecorItemAdapter.DecorItemViewHolder> {

    // Интерфейс реакции на нажатие
    public interface DecorItemClickListener {
        /**
         * forceWidth is the image view's width in pixels at the moment of the tap.
         */
        void onDecorItemClick(int position, DecorItem item, int forceWidth);
    }

    // Перечень декоров
    private final ArrayList<DecorItem> items;

    // Обработчик событий декора
    private final DecorItemAdapter.DecorItemClickListener clickListener;

    // Конструктор
    public DecorItemAdapter(ArrayList<DecorItem> items, DecorItemClickListener clickListener) {
        // Kept by reference, not copied, so the caller's list is what the adapter counts and
        // binds.
        this.items = items;
        this.clickListener = clickListener;
    }

    // Количество изображений декора
    @Override
    public int getItemCount() {
        return items.size();
    }

    // Привязка элемента обработчика
    @Override
    public void onBindViewHolder(DecorItemViewHolder holder, int position) {
        // The position passed here is the one captured by the click handler and later reported to
        // the listener.
        holder.bindItem(items.get(position), clickListener, position);
    }

    // Хранитель декоративного элемента
    static class DecorItemViewHolder extends RecyclerView.ViewHolder {

        // Холдер изображения
        private ImageView itemImage;

        // Конструктор
        public DecorItemViewHolder(View itemView) {
            super(itemView);
            // Every bind target in this holder, including the click handler and the flips, lives
            // on this single ImageView.
            itemImage = itemView.findViewById(R.id.imageView);
        }

        // Привязка изображения
        public void bindItem(final DecorItem item, final DecorItemAdapter.DecorItemClickListener listener, final int position) {

            // Получение размера изображения декора
            int size = (int) itemImage.getContext().getResources().getDimension(R.dimen.recycle_item_width);
            // Unlike the folder thumbnails, the full item width is used, truncated to an int:
            // 120.9 px gives a 120 by 120 decode box.
            RequestCreator imageRequest = Picasso.with(itemImage.getContext()).load(item.getPreviewResourceId());
            imageRequest.resize(size,size);

            // Отображение изображения декора
            imageRequest.centerInside();
            imageRequest.into(itemImage);

            // Отражение декора
            if (item.isVerticalFlip()) {
                // A scale of -1 mirrors the image around the view's center, because the pivot
                // defaults to the middle of the view; it leaves the layout size unchanged.
                itemImage.setScaleY(-1);
            } else {
                // a recycled holder may still carry the flip of its previous item
                itemImage.setScaleY(1);
            }

            // The horizontal flip is handled separately, so a decor flagged both ways ends up
            // rotated by half a turn.
            if (item.isHorizontalFlip()) {
                itemImage.setScaleX(-1);
            } else {
                itemImage.setScaleX(1);
            }

            // Обработчик событий на декоре
            itemImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getWidth is read at tap time, after layout, so it gives the rendered image
                    // width rather than the dimension used for decoding.
                    listener.onDecorItemClick(position, item, itemImage.getWidth());
                }
            });
        }

    }

    // Создание холдера декоров
    @Override
    public DecorItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.recycle_item_decor_item, parent, false);
        return new DecorItemViewHolder(view);
    }

}
