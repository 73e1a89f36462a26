/*
 * Shows the decors placed on the frame as a reorderable strip, and keeps one selection flag per
 * decor in a list parallel to the decor list. ReorderSwipeCallback drives moveItem and removeItem
 * from drag and swipe gestures; moveItem shifts both lists together and tells MainActivity that
 * the order changed. Each touch on an image flips its flag, updates selectedCount and reports the
 * new count to MainActivity. clearSelection rebuilds the flags to the length of the decor list.
 * The context must be a MainActivity, since it is cast to one when the order or the selection
 * changes.
 */
package com.branelor.photoframes.photoframes.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.branelor.photoframes.photoframes.MainActivity;
import com.branelor.photoframes.photoframes.R;
import com.branelor.photoframes.photoframes.decor.DecorItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/***************************************************************************************************
 Адаптер перестановки элементов списка
 ***************************************************************************************************/
public class ReorderableDecorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Контекст
    private Context context;

    // Флаги выделения иконок
    private ArrayList<Boolean> selectedStates = new ArrayList<>();

    // Счётчик выделенных иконок
    private int selectedCount = 0;

    // Интерфейс нажатия на элемент
    public interface ItemClickListener {
        /**
         * position is the holder's layout position at the time of the click.
         */
        void onItemClick(View view, int position);
    }

    // Перечень декоров
    private List<DecorItem> items;

    // Обработчик нажатия на элемент
    ItemClickListener itemClickListener;

    // Инфлейтер разметки
    private final LayoutInflater inflater;

    // Обработчик касания элемента
    private final ViewHolderCallback selectionListener;

    // Конструктор адаптера
    public ReorderableDecorAdapter(Context context, List<DecorItem> items, ViewHolderCallback selectionListener) {
        // items is kept by reference, so the Collections.swap calls in moveItem reorder the
        // caller's list. The loop starts every decor unselected, one flag per entry.
        this.items = items;
        for (int i=0; i<this.items.size(); i++) {
            this.selectedStates.add(false);
        }
        inflater = LayoutInflater.from(context);
        this.selectionListener = selectionListener;
        // This context is cast to MainActivity in moveItem and in the touch handler, so any other
        // Context type fails there with a ClassCastException.
        this.context = context;
    }

    // Получение массива выбора
    public ArrayList<Boolean> getSelectedStates() {
        // Returns the live flag list, not a copy, so its entries line up with the current decor
        // order.
        return selectedStates;
    }

    // Удаление флага выделения элемента
    public void removeItem(int position) {
        // Only the flag is removed here. The flags stay aligned with items only when the same
        // position is also removed from the decor list passed to the constructor, which
        // ReorderSwipeCallback does through MainActivity before calling this.
        selectedStates.remove(position);
        notifyDataSetChanged();
    }

    // Перестановка элемента на новую позицию
    public boolean moveItem(int from, int to) {
        // A source or target at or beyond items.size() leaves both lists untouched.
        if (from < items.size() && to < items.size()) {
            if (from < to) {
                // Adjacent swaps carry the moved entry one step at a time. Moving from 1 to 3
                // swaps (1,2) and then (2,3): the entry ends at 3, and the two entries it passed
                // each shift down by one. The flags follow the same swaps.
                for (int i = from; i < to; i++) {
                    Collections.swap(items, i, i + 1);
                    Collections.swap(selectedStates, i, i + 1);
                }
            } else {
                for (int i = from; i > to; i--) {
                    Collections.swap(items, i, i - 1);
                    Collections.swap(selectedStates, i, i - 1);
                }
            }
            // A single move notification lets RecyclerView animate the drag without rebinding; the
            // holders keep the positions captured at their earlier bind.
            notifyItemMoved(from, to);
            ((MainActivity)context).onDecorOrderChanged();
            return true;
        }
        return true;
    }

    // Убрать выделение элементов
    public void clearSelection() {
        // The flags are rebuilt to items.size(), all false, which also brings their length back in
        // line with items, and the count starts again from 0. No notify happens here;
        // resetSelection adds that.
        selectedStates.clear();
        selectedCount = 0;
        for (int i=0; i<items.size(); i++) {
            this.selectedStates.add(false);
        }
    }

    // Сброс выделения с обновлением списка
    public void resetSelection() {
        clearSelection();
        notifyDataSetChanged();
    }

    // Количество элементов
    @Override
    public int getItemCount() {
        // The decor list, not the flag list, decides how many cells exist, which is why
        // onBindViewHolder needs one flag for each decor.
        return items.size();
    }

    // Тип элемента
    @Override
    public int getItemViewType(int position) {
        // Every cell uses view type 0, the only type onCreateViewHolder accepts.
        return 0;
    }

    // Холдер декора
    public class DecorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ActionCallback {

        // Холдер изображения
        private ImageView imageView;

        // Конструктор холдера
        public DecorViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            // The holder is its own click listener for the whole cell; taps on the image itself
            // are consumed by the touch handler set in onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        // Окончание взаимодействия с элементом
        @Override
        public void onInteractionEnd() {
        }

        // Начало перетаскивания или смахивания элемента
        @Override
        public void onInteractionStart() {
        }

        @Override
        public void onClick(View v) {
            // When no itemClickListener has been assigned, clicks do nothing.
            if (itemClickListener != null) {
                // getLayoutPosition gives the position as currently drawn, which reflects moves
                // made since the holder was bound.
                itemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    // Привязка декора к холдеру
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder creates only DecorViewHolder, so this check always passes for holders
        // of this adapter.
        if (holder instanceof DecorViewHolder) {
            final DecorViewHolder viewHolder = (DecorViewHolder) holder;

            // Получение размера изображения декора
            int size = (int) viewHolder.imageView.getContext().getResources().getDimension(R.dimen.recycle_item_width);
            // The preview is decoded into a square of the full item width, and the flips below
            // mirror it the same way DecorItemAdapter does.
            RequestCreator imageRequest = Picasso.with(viewHolder.imageView.getContext()).load(items.get(position).getPreviewResourceId());
            imageRequest.resize(size,size);

            // Отображение изображения декора
            imageRequest.centerInside();
            imageRequest.into(viewHolder.imageView);

            if (items.get(position).isVerticalFlip()) {
                viewHolder.imageView.setScaleY(-1);
            } else {
                viewHolder.imageView.setScaleY(1);
            }

            if (items.get(position).isHorizontalFlip()) {
                viewHolder.imageView.setScaleX(-1);
            } else {
                viewHolder.imageView.setScaleX(1);
            }

            // Reading the flag by position requires the flag list to be at least as long as items;
            // otherwise get throws IndexOutOfBoundsException.
            if (selectedStates.get(position)) {
                viewHolder.imageView.setBackgroundResource(R.drawable.decor_bck);
            } else {
                viewHolder.imageView.setBackgroundColor(Color.LTGRAY);
            }

            // Обработчик нажатия на иконку для выборки
            viewHolder.imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the masked ACTION_DOWN toggles the flag, so each touch changes the
                    // selection once, whatever follows in the same gesture.
                    if (androidx.core.view.MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {

                        // The holder's current position, which follows moves made without a
                        // rebind.
                        int current = viewHolder.getAdapterPosition();
                        // The flag at the holder's current position is inverted, and the
                        // background and count below follow its new value: false becomes true, the
                        // highlight drawable is set and selectedCount goes up by one.
                        selectedStates.set(current, !selectedStates.get(current));
                        if (selectedStates.get(current)) {
                            viewHolder.imageView.setBackgroundResource(R.drawable.decor_bck);
                            selectedCount++;
                        } else {
                            viewHolder.imageView.setBackgroundColor(Color.LTGRAY);
                            selectedCount--;
                        }
                        ((MainActivity) context).onDecorSelectionChanged(selectedCount);
                        // Passes the touched holder on to the callback supplied to the
                        // constructor, after MainActivity has received the new count.
                        selectionListener.onViewHolderTouched(viewHolder);
                    }
                    // Returning true consumes every touch event on the image, including moves and
                    // lifts, so the image's own click handling never runs.
                    return true;
                }
            });
        }
    }

    // Создание холдера
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the only type, matching getItemViewType; any other value throws a
        // RuntimeException.
        if (viewType == 0) {
            final View view = inflater.inflate(R.layout.recycle_item_decor_item, parent, false);
            return new DecorViewHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType +
                    " + make sure your using types correctly");
        }
    }

}
