/*
 * Keeps the overlays on one layer, tracks the selected one, and drives the activity's shared
 * EditText editor. addNewText sets addingNew and opens an empty editor. commitText then either
 * creates a box stacked below the existing ones or rewrites the selected box, and closes the
 * editor. showEditorForSelected clears addingNew first. Every context passed in must be the
 * hosting MainActivity.
 */
package com.branelor.photoframes.photoframes.text;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.branelor.photoframes.photoframes.Constants.SettingKey;
import com.branelor.photoframes.photoframes.MainActivity;
import com.branelor.photoframes.photoframes.R;

import java.util.ArrayList;

public class TextOverlayManager {
    RelativeLayout container;
    public ArrayList<TextOverlay> overlays;
    public TextOverlay selected = null;

    /**
     * Vertical step in pixels between new boxes: with two boxes present, the third starts at y
     * 100.
     */
    int stackOffset  = 50;
    public Context context;
    private boolean addingNew = false;
    private FontManager fontManager;

    public TextOverlayManager(Context context, RelativeLayout overlayLayer) {

        overlays = new ArrayList<>();
        this.context = context;
        fontManager = new FontManager(this.context);
        container = overlayLayer;
    }

    /**
     * The new box starts at x 0 and wraps its content, then becomes the selection.
     */
    public void addText(Context context, Editable text) {
        showToolbar(context);

        float offset = stackOffset * overlays.size();
        TextOverlay overlay = new TextOverlay(context, 0, offset, 0, 0);
        overlay.setText(text);
        selected = overlay;
        overlays.add(overlay);
        addView(overlay.getLayout());
    }

    public void addView(FrameLayout text) {
        container.addView(text);
    }

    public void addTextOverlay(String text, float x, float y, int width, int height)
    {

        TextOverlay overlay = new TextOverlay(context, x, y, 0,0);
        overlay.setTextValue(text);
        // Overlays created this way are marked non-selectable, which is the mark removeUnselectable
        // deletes by.
        overlay.setSelectable(false);
        selected = overlay;
        overlays.add(overlay);
        addView(overlay.getLayout());
    }

    public void dismissEditor(Context context) {
        closeEditor(context);
    }

    public void scaleSelected(float scaleFactor) {
        if(selected != null) {
            selected.scale(scaleFactor);
        }
    }

    /**
     * Indices are collected first and deleted from the highest down, so lower indices stay valid
     * if a deletion shrinks the list.
     */
    public void removeEmpty() {
        ArrayList<Integer> emptyItems = new ArrayList<>();
        for(int i =0; i<overlays.size(); i++) {
            if(overlays.get(i).getText().length() == 0) {
                emptyItems.add(i);
            }
        }
        for(int i=emptyItems.size()-1; i >=0; i--) {
            overlays.get(emptyItems.get(i)).delete();
        }
    }
    public void removeUnselectable()
    {
        // Walks backwards for the same reason as removeEmpty.
        for(int i=overlays.size()-1; i>=0; i--) {
            if(!overlays.get(i).isSelectable())
            {
                overlays.get(i).delete();
            }
        }
    }
    /**
     * Clears the selection whichever overlay is removed.
     */
    public void remove(TextOverlay overlay) {
        overlays.remove(overlay);
        selected = null;
    }

    public void editSelected(Context context) {
        showEditorForSelected(context);
    }

    public ArrayList<String> getFontNames() {
        return this.fontManager.getFontFiles();
    }

    /**
     * 0 when nothing is selected, the same as for an unknown key.
     */
    public int getSelectedProperty(SettingKey key) {
        if(selected != null) {
            return selected.getIntProperty(key);
        }
        else return 0;
    }

    public ArrayList<TextOverlay> getOverlays(){
        return overlays;
    }

    public void closeEditor(Context context){
        // The keyboard is hidden before clearFocus, because hideKeyboard takes its window token
        // from the current focus.
        hideKeyboard(context);

        EditText editText = ((Activity)context).findViewById(R.id.inputText);
        editText.clearFocus();

        LinearLayout inputLayout = ((Activity)context).findViewById(R.id.inputTextSpace);
        inputLayout.setVisibility(View.GONE);
    }

    public void hideKeyboard(Context context)  {
        InputMethodManager inputManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);

    }

    /**
     * Empty boxes are deleted first, so none is left with no text and no controls.
     */
    public void hideAllControls() {
        removeEmpty();
        for(TextOverlay overlay: overlays) {
            overlay.hideControls();
        }
    }

    public void commitText(Context context) {
        Activity activity = (Activity)context;
        EditText editText = activity.findViewById(R.id.inputText);
        Editable sequence = editText.getText();
        // addingNew is true only after addNewText, so commit creates a box. After
        // showEditorForSelected it rewrites the selected one instead.
        if(addingNew) {
            addText(context, sequence);
        }
        else if(selected != null) {
            selected.setText(sequence);
        }

        closeEditor(context);
    }

    /**
     * Only null has an effect beyond storing: it hides every box's controls. A non-null box is
     * recorded but not shown as selected here.
     */
    public void select(TextOverlay overlay) {
        selected = overlay;
        if(overlay == null) {
            hideAllControls();
        }
    }
    public void setSelectedProperty(SettingKey key, int value, boolean invalidate) {
        if(selected != null) {
            selected.setProperty(key, value, invalidate);
        }
    }

    public void setSelectedFont(SettingKey key, String fontName) {
        if(selected != null) {
            selected.setFont(key, fontName);
        }
    }

    public void showEditorForSelected(Context context) {
        addingNew = false;
        if(selected != null) {
            showEditor(context, selected.getText());
        }
    }

    public void showEditor(Context context, String text) {
        Activity activity = (Activity)context;
        LinearLayout inputLayout = activity.findViewById(R.id.inputTextSpace);
        inputLayout.setVisibility(View.VISIBLE);

        EditText editText = activity.findViewById(R.id.inputText);
        // Clearing and then appending leaves the cursor after the text.
        editText.setText("");
        editText.append(text);
        editText.setFocusable(true);
        showKeyboard(context, editText);
        editText.requestFocus();
    }

    public void showKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }


    public void addNewText(Context context) {

        addingNew = true;
        showEditor(context, "");
    }

    /**
     * Called on every new box, so the text menu appears once a box exists.
     */
    public void showToolbar(Context context) {
        MainActivity activity = (MainActivity)context;
        activity.showTextMenu();
    }
}
