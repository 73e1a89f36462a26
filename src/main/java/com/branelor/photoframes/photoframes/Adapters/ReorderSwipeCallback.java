package com.branelor.photoframes.photoframes.Adapters;

import android.util.Log;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.photoframes.photoframes.MainActivity;

/***************************************************************************************************
 Обработчик перетаскивания и смахивания декоров
 ***************************************************************************************************/

public class ReorderSwipeCallback extends ItemTouchHelper.Callback {

    // Адаптер списка
    private final ReorderableDecorAdapter adapter;

    // Конструктор
    public ReorderSwipeCallback(ReorderableDecorAdapter adapter) {
        this.adapter = adapter;
    }

    // Изменение состояния выбранного элемента
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // onInteractionStart runs whenever a drag or swipe starts. IDLE is excluded because it
        // marks the end of an interaction, which clearView handles.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ActionCallback) {
                ((ActionCallback)viewHolder).onInteractionStart();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    // Удаление элемента смахиванием
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Log.d("propdebug", "onSwiped");
        // The swiped decor leaves the frame, as on the basket; the adapter then drops its flag and
        // refreshes the whole list with notifyDataSetChanged.
        int position = viewHolder.getAdapterPosition();
        ((MainActivity) viewHolder.itemView.getContext()).removeFrameDecor(position);
        adapter.removeItem(position);
    }

    // Завершение взаимодействия с элементом
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // onInteractionEnd runs after super.clearView has restored the view's drag state.
        if (viewHolder instanceof ActionCallback) {
            ((ActionCallback)viewHolder).onInteractionEnd();
        }
    }

    // Направления перетаскивания и смахивания
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag and swipe are both horizontal. With long-press drag off, ItemTouchHelper starts a
        // drag only through startDrag; otherwise a horizontal gesture swipes the item away.
        final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags,  swipeFlags);
    }

    // Отключение перетаскивания долгим нажатием
    @Override
    public boolean isLongPressDragEnabled() {
        // With this false, a long press never begins a drag by itself.
        return false;
    }

    // Разрешение смахивания
    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    // Перемещение элемента
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        adapter.moveItem(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move happened, whatever moveItem did.
        return true;
    }

}
