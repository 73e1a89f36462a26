/*
 * Lists decor folders as cells, each with a thumbnail and a name, and reports taps through
 * DecorFolderClickListener. onCreateViewHolder inflates recycle_item_decor_folder, and
 * onBindViewHolder passes each folder with its position to bindFolder. bindFolder loads the
 * thumbnail with Picasso at half the item width, sets the name, and puts a click handler on the
 * cell's container. A tap reports the position and the folder, along with the container's measured
 * width at that moment.
 */
package com.branelor.photoframes.photoframes.Adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.branelor.photoframes.photoframes.R;
import com.branelor.photoframes.photoframes.decor.DecorFolder;

import java.util.ArrayList;

/***************************************************************************************************

Адаптер папок декоров

 ***************************************************************************************************/

public class DecorFolderAdapter extends RecyclerView.Adapter<DecorFolderAdapter.DecorFolderViewHolder> {

    // Интерфейс обратного вызова
    public interface DecorFolderClickListener {
        /**
         * imageSize receives the container's width in pixels, measured when the tap happens; it is
         * not the thumbnail size computed in bindFolder.
         */
        void onFolderClick(int position, DecorFolder item, int imageSize);
    }

    // Перечень папок с декорами
    private final ArrayList<DecorFolder> folders;

    // Обработчик нажатия на папку
    private final DecorFolderClickListener clickListener;

    // Конструктор
    public DecorFolderAdapter(ArrayList<DecorFolder> folders, DecorFolderClickListener clickListener) {
        // Stored by reference, not copied, so later changes to the caller's list show up on the
        // next bind or count.
        this.folders = folders;
        this.clickListener = clickListener;
    }

    // Количество папок
    @Override
    public int getItemCount() {
        return folders.size();
    }

    // Действия при привязке элемента
    @Override
    public void onBindViewHolder(DecorFolderViewHolder holder, int position) {
        holder.bindFolder(folders.get(position), clickListener, position);
    }

    // Холдер папки с декорами
    static class DecorFolderViewHolder extends RecyclerView.ViewHolder {
        private ImageView folderImage;
        private TextView folderName;
        private LinearLayout containerView;

        // Конструктор холдера
        public DecorFolderViewHolder(View itemView) {
            super(itemView);
            folderImage = itemView.findViewById(R.id.imageView);
            folderName = itemView.findViewById(R.id.textView);
            containerView = itemView.findViewById(R.id.containerView);
        }

        // Связывание холдера с папкой
        public void bindFolder(final DecorFolder item,
                               final DecorFolderClickListener listener, final int position) {

            // Получение размера отображаемого изображения
            final int size = (int) folderImage.getContext().getResources().getDimension(R.dimen.recycle_item_width)/2;
            // The cast in the size line above binds tighter than the division, so the dimension in
            // pixels is first truncated and then halved with integer division: 101.6 px becomes
            // 101, then 50. Picasso decodes the folder image into a square box of that size.
            RequestCreator folderImageItem = Picasso.with(folderImage.getContext()).load(item.getImage());
            folderImageItem.resize(size,size);

            // centerInside scales the whole image to fit inside the box without cropping. Picasso
            // only accepts it after a resize call with a positive size.
            folderImageItem.centerInside();
            // Loading completes asynchronously, so the thumbnail may appear after bindFolder has
            // returned.
            folderImageItem.into(folderImage);

            // Logs the folder name under the tag debug on every bind.
            Log.d("debug", "item.getName() " + item.getName());
            folderName.setText(item.getName());
            // The handler sits on the container, not on itemView, so only taps inside the
            // container reach the listener.
            containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getWidth is read at tap time, when the container has been laid out, so it
                    // reflects the cell's real on-screen width.
                    listener.onFolderClick(position, item, containerView.getWidth());
                }
            });
        }
    }

    // Создание холдера папки с декорами
    @Override
    public DecorFolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.recycle_item_decor_folder, parent, false);
        return new DecorFolderViewHolder(view);
    }

}
