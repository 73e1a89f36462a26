/*
 * Shows one list row per saved template: its name, an optional 100-pixel thumbnail loaded from the
 * row's image_path, and a "more" button that opens a rename/delete menu. bindView stores each
 * row's _ID as a string tag on the name text and the more button. The menu actions read that tag
 * back through parseId, change the database through TemplateDao, then requery the cursor held from
 * the most recent bindView and notify the list. Because that cursor field is set only while
 * binding, the dialogs depend on at least one row having been bound, which is always the case once
 * a button exists.
 */
package com.branelor.photoframes.photoframes.Adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.squareup.picasso.RequestCreator;

import com.branelor.photoframes.photoframes.R;
import com.branelor.photoframes.photoframes.database.TemplateDao;

import java.io.File;

public class UserTemplateAdapter extends androidx.cursoradapter.widget.CursorAdapter {
    /**
     * Used to build the popup menu and dialogs and passed to every TemplateDao call.
     */
    Context context;
    /**
     * Assigned in bindView() from the cursor being bound, so it stays null until the first row is bound.
     */
    Cursor cursor;
    private LayoutInflater inflater;

    public UserTemplateAdapter(Context context, Cursor c) {
        super(context, c);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * The view passed in is the clicked more button, so the row's id comes from its tag and the
     * current name comes from a sibling TextView. If any step throws while the dialog is being
     * built, the method ends and no dialog appears.
     */
    private void showRenameDialog(final View view) {
        try {
            final int id = parseId(view.getTag().toString());
            // The name text is found through the button's parent, so the layout must keep both
            // views in the same ViewGroup.
            ViewGroup parentView = (ViewGroup) view.getParent();
            TextView nameTextView = parentView.findViewById(R.id.nameTextView);
            final String name = nameTextView.getText().toString();
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            builder.setTitle(R.string.message_entertitle);
            final EditText editText = new EditText(context);
            editText.setText(name);
            builder.setView(editText);
            builder.setPositiveButton(R.string.menu_save, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String newname = name;
                    // If the field is left empty, the old name is saved again. For example,
                    // clearing the field and pressing save leaves the title unchanged.
                    if (editText.getText().toString().length() > 0) newname = editText.getText().toString();
                    TemplateDao.updateName(context, id, newname);
                    // The cursor is requeried so the list is re-read from the database and shows
                    // the new name.
                    cursor.requery();
                    notifyDataSetChanged();
                }
            });
            builder.setNegativeButton(R.string.menu_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
        } catch(Exception e) {
        }
    }

    /**
     * Asks for confirmation first. The tag is parsed only when "yes" is pressed, so nothing is
     * deleted on cancel.
     */
    private void showDeleteDialog(final View view) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle(R.string.message_youwantdelete);
        builder.setPositiveButton(R.string.message_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int id = parseId(view.getTag().toString());
                // parseId returns -1 for a tag that is not a number, and this check makes sure no
                // delete is issued in that case.
                if (id >= 0) {
                    TemplateDao.deleteTemplate(context, id);
                    Log.d("debug", "id "+ view.getId()+ " tag "+ view.getTag());
                    cursor.requery();
                    notifyDataSetChanged();
                }
            }
        });
        builder.setNegativeButton(R.string.menu_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }
    private void showPopupMenu(final View view) {
        PopupMenu popup = new PopupMenu(context, view);
        //Inflating the Popup using xml file
        popup.getMenuInflater().inflate(R.menu.popup_menu_more, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // Returning true marks rename and delete as handled. Any other menu item returns
                // false.
                switch (item.getItemId()) {
                    case R.id.menuitem_rename:
                        showRenameDialog(view);
                        return true;
                    case R.id.menuitem_delete:
                        showDeleteDialog(view);
                        return true;
                }
                return false;
            }
        });
        popup.show();
    }
    /**
     * A single listener serves every row. The row is identified only by the tag on the clicked
     * view, not by the listener.
     */
    View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showPopupMenu(view);
        }
    };

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The parent is passed for layout params, but the view is not attached here because the
        // list attaches it itself.
        View result = inflater.inflate(R.layout.user_template_list_item,parent,false);
        return result;
    }
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // This cursor is kept so the rename and delete handlers can requery it later.
        this.cursor = cursor;
        // The id is read as a string because view tags hold it as text. parseId turns it back into
        // an int.
        String id = cursor.getString(cursor.getColumnIndexOrThrow(BaseColumns._ID));
        String titleString = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        String thumbnailPath = cursor.getString(cursor.getColumnIndexOrThrow("image_path"));

        TextView titleTextView = view.findViewById(R.id.nameTextView);
        titleTextView.setText(titleString);
        titleTextView.setTag(id);

        // When the path is null or empty, no image load is started for this row.
        if (thumbnailPath != null && thumbnailPath.length() > 0) {
            ImageView thumbnailImageView = view.findViewById(R.id.imgView);
            Uri imgUri = Uri.fromFile(new File(thumbnailPath));
            RequestCreator requestCreator = com.squareup.picasso.Picasso.with(view.getContext()).load(imgUri);
            // The image is scaled to fit inside a 100x100 box while keeping its aspect ratio. For
            // example, a 400x200 image becomes 100x50.
            requestCreator.resize(100, 100);
            requestCreator.centerInside();
            // The memory cache is skipped, so an image file that changed at the same path is read
            // from disk again.
            requestCreator.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_CACHE);
            requestCreator.into(thumbnailImageView);
        }
        ImageButton moreButton = view.findViewById(R.id.moreButton);
        // The same id is put on the button so the menu handlers can tell which template to change.
        moreButton.setTag(id);
        moreButton.setOnClickListener(moreClickListener);

    }

    /**
     * Returns the parsed value, or -1 if parsing fails. For example, "42" gives 42, and "abc" or
     * null gives -1 because Integer.parseInt throws NumberFormatException for both.
     */
    public int parseId(String string) {
        int result = -1;
        try {
            result = Integer.parseInt(string);
        } catch (NumberFormatException e) {
            System.out.println("Could not parse " + e);
        }
        return result;
    }
}
