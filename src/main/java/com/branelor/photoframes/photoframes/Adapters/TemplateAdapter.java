/*
 * Lists ready templates as preview tiles. The image comes either from a file the user saved or
 * from a drawable resource, and the JSON path is shown as text when there is no preview resource.
 * The holder's bind picks one of these three cases for each template. It then routes the
 * container's click, with its position and template, to the listener.
 */
package com.branelor.photoframes.photoframes.Adapters;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.branelor.photoframes.photoframes.R;
import com.branelor.photoframes.photoframes.database.TemplateItem;

import java.io.File;
import java.util.ArrayList;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder> {

    /**
     * The caller's list is kept as is, and its order gives the positions reported on click.
     */
    private final ArrayList<TemplateItem> templates;
    private final TemplateClickListener listener;

    public TemplateAdapter(ArrayList<TemplateItem> templates,
                           TemplateClickListener listener) {
        this.templates = templates;
        this.listener = listener;
    }

    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.recycle_item_ready_template, parent, false);
        return new TemplateViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TemplateViewHolder holder, int position) {
        TemplateItem template = templates.get(position);
        holder.bind(template, listener, position);
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    static class TemplateViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout container;
        private ImageView imageView;
        private TextView labelText;

        public TemplateViewHolder(View view) {
            super(view);

            container = view.findViewById(R.id.containerView);
            imageView = view.findViewById(R.id.imageView);
            labelText = view.findViewById(R.id.textView);
        }

        public void bind(final TemplateItem template, TemplateClickListener clickListener,
                         final int position) {
            // The tile size, in whole pixels from the ready-template dimension, is the box that
            // both preview loads fit into.
            int size = (int) imageView.getContext().getResources().getDimension(R.dimen.ready_template_item_width);

            Uri imageUri;
            RequestCreator request;
            // User-saved templates get the template background, and their image comes from the
            // file at getPreviewPath().
            if (template.isSavedByUser()) {
                container.setBackgroundResource(R.drawable.template_bck);
                // Uri.fromFile turns the path into a file Uri, so the preview path must be a file
                // system path, not a resource name.
                imageUri = Uri.fromFile(new File(template.getPreviewPath()));
                request = Picasso.with(imageView.getContext()).load(imageUri);
                request.resize(size, size);
                request.centerInside();
                request.into(imageView);
            } else {
                // A preview id of -1 leads to the text case: no image is loaded and the background
                // is not changed, only the label shows getJsonPath().
                if (template.getPreviewResId() == -1) {
                    labelText.setText(template.getJsonPath());
                } else {
                    // Built-in templates that have a preview get the recycle item colour instead
                    // of the template background used for saved ones.
                    container.setBackgroundColor(container.getContext().getResources().getColor(R.color.colorRecycle_item));
                    request = Picasso.with(imageView.getContext()).load(template.getPreviewResId());
                    request.resize(size, size);
                    request.centerInside();
                    request.into(imageView);
                }
            }

            // The listener is on the whole container, so a tap on the image or on the label
            // triggers it.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onTemplateClick(position, template);
                }
            });
        }
    }

    /**
     * Receives the clicked tile's position and its template item.
     */
    public interface TemplateClickListener {
        public void onTemplateClick(int position, TemplateItem template);
    }
}
