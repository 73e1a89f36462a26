/*
 * Builds and rewires the three rows of the editor's property panel. Each menu choice inflates a
 * layout into the first, second or third row and binds a list, seek bar or picker to it, and those
 * callbacks write values back through MainActivity. openProp is the central dispatcher, and
 * onClickButton maps button ids either onto it or onto direct value writes. Several fields tie the
 * flows together: currentProps names the setting each control edits, minValues and maxValues turn
 * seek bar progress into values, and propHistory is the stack goBack pops. lastPosition tracks
 * scrolling in whichever horizontal list was built last, and the move and rotate handles keep
 * their touch state in fields of their own.
 */
package com.branelor.photoframes.photoframes;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rarepebble.colorpicker.ColorPickerView;
import com.rarepebble.colorpicker.ColorObserver;
import com.branelor.photoframes.photoframes.Adapters.ColorAdapter;
import com.branelor.photoframes.photoframes.Adapters.DecorFolderAdapter;
import com.branelor.photoframes.photoframes.Adapters.DecorItemAdapter;
import com.branelor.photoframes.photoframes.Adapters.EmbossAdapter;
import com.branelor.photoframes.photoframes.Adapters.FolderAdapter;
import com.branelor.photoframes.photoframes.Adapters.FontAdapter;
import com.branelor.photoframes.photoframes.Adapters.FrameAdapter;
import com.branelor.photoframes.photoframes.Adapters.GradientAdapter;
import com.branelor.photoframes.photoframes.Adapters.ReorderSwipeCallback;
import com.branelor.photoframes.photoframes.Adapters.ReorderableDecorAdapter;
import com.branelor.photoframes.photoframes.Adapters.SelectableDecorAdapter;
import com.branelor.photoframes.photoframes.Adapters.ShadowAdapter;
import com.branelor.photoframes.photoframes.Adapters.ShapeAdapter;
import com.branelor.photoframes.photoframes.Adapters.StickerAdapter;
import com.branelor.photoframes.photoframes.Adapters.TemplateAdapter;
import com.branelor.photoframes.photoframes.Adapters.TextureAdapter;
import com.branelor.photoframes.photoframes.Frame.FingerPaintView;
import com.branelor.photoframes.photoframes.Frame.FrameOption;
import com.branelor.photoframes.photoframes.Frame.FrameOptions;
import com.branelor.photoframes.photoframes.FrameFilling.BitmapFilling;
import com.branelor.photoframes.photoframes.FrameFilling.ColorFilling;
import com.branelor.photoframes.photoframes.FrameFilling.FillOption;
import com.branelor.photoframes.photoframes.FrameFilling.Filling;
import com.branelor.photoframes.photoframes.FrameFilling.FillingColor;
import com.branelor.photoframes.photoframes.FrameFilling.GradientDatabase;
import com.branelor.photoframes.photoframes.FrameFilling.PickerGradientView;
import com.branelor.photoframes.photoframes.decor.DecorFolder;
import com.branelor.photoframes.photoframes.decor.DecorItem;
import com.branelor.photoframes.photoframes.decor.DecorManager;
import com.branelor.photoframes.photoframes.database.TemplateItem;
import com.branelor.photoframes.photoframes.dialogs.ColorPresets;
import com.branelor.photoframes.photoframes.sticker.StickerItem;
import com.branelor.photoframes.photoframes.sticker.StickerSpec;
import com.branelor.photoframes.photoframes.template.FillingColorPresets;
import com.branelor.photoframes.photoframes.template.FillingStylePresets;
import com.branelor.photoframes.photoframes.template.FrameCatalog;
import com.branelor.photoframes.photoframes.sticker.StickerCatalog;
import com.branelor.photoframes.photoframes.template.FrameFillingFactory;
import com.branelor.photoframes.photoframes.template.FrameFillingList;
import com.branelor.photoframes.photoframes.template.FramePresets;
import com.branelor.photoframes.photoframes.template.TemplateHelper;

import java.util.ArrayList;

/**
 * Serves as the change listener for the single seek bar that setupSeekBar binds, and as the
 * observer of the colour picker that showColorPicker shows. Both paths end in applyValue, which
 * writes to the current prop.
 */
public class FramePropertiesPanel implements SeekBar.OnSeekBarChangeListener, ColorObserver {

    /**
     * Every view lookup, value read and value write in this class goes through this activity.
     */
    private MainActivity activity;
    /**
     * Stack of opened menus. goBack drops the top entry and reopens the one below it, or MAIN when
     * the stack is empty, so pushing a key makes the back button return to the menu under it.
     */
    public ArrayList<Constants.SettingKey> propHistory = new ArrayList<Constants.SettingKey>();
    /**
     * showDecorCategory indexes this list by position, so it must hold the category labels before
     * that method is called.
     */
    ArrayList<String> decorCategoryNames;
    /**
     * Last clicked index in the horizontal list shown most recently. Every list builder resets it
     * to 0 because all lists share this one field.
     */
    private int lastPosition = 0; // for recycler
    /**
     * Kept parallel to currentProps: entry i is the lowest value of the seek bar that edits
     * currentProps entry i, and it is added back to progress because a SeekBar starts at 0.
     */
    private ArrayList<Integer> minValues = new ArrayList<Integer>();
    /**
     * Upper bounds in the same order as minValues. The plus and minus buttons check entry 0 before
     * stepping.
     */
    private ArrayList<Integer> maxValues = new ArrayList<Integer>();
    /**
     * Button highlighted by highlightSelected. It is reset to the panel colour when another button
     * is chosen.
     */
    private View selectedView = null;
    /**
     * Settings that the current controls edit. Entry 0 is what getCurrentProp returns for list
     * clicks and the single seek bar, while the multi-bar menus hold one key per bar, up to four.
     */
    private ArrayList<Constants.SettingKey> currentProps = new ArrayList<Constants.SettingKey>();

    public FramePropertiesPanel(MainActivity activity) {
        this.activity = activity;
    }

    private void selectBaseFrame() {
        activity.selectBaseFrame();
    }

    /**
     * Replaces the whole list with one key, so list clicks and the single seek bar edit that key.
     * It leaves minValues and maxValues untouched.
     */
    private void setSelectedProp(Constants.SettingKey prop) {
        currentProps.clear();
        currentProps.add(prop);
    }

    private void selectCenterFrame() {
        activity.createCenterFrame();
    }

    /**
     * A SeekBar runs from 0 to its max, so the range and the progress are shifted by min. For
     * example min -50, max 50 and progress 10 give setMax(100) and setProgress(60). The bounds are
     * appended, so calls must follow the order of currentProps.
     */
    private void initSeekBar(SeekBar seekBar, int min, int max, int progress) {
        seekBar.setMax(max - min);
        seekBar.setProgress(progress - min);
        minValues.add(min);
        maxValues.add(max);
    }

    /**
     * Shows colour swatches in row 2, or in row 3 for any other row number. A click writes the
     * swatch's value to the current prop through applyValue.
     */
    private void showColorList(ArrayList<FillOption> fillOptions, int rowNumber) {

        lastPosition = 0;
        if (rowNumber == 2) setSecondRowLayout(R.layout.submenu_filling_colors);
        else setThirdRowLayout(R.layout.submenu_filling_colors);
        // One item width in pixels. Each click scrolls the list by this much toward the clicked
        // side.
        final int cur_width = (int) activity.getResources().getDimension(R.dimen.recycle_item_width);

        // The lookup has to come after the row is inflated, because this recycler id exists only
        // in the layout just added.
        final RecyclerView recycler
                = activity.findViewById(R.id.horizontal_recycler_view_color);
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);
        recycler.setAdapter(new ColorAdapter(fillOptions, new ColorAdapter.ColorClickListener() {
            @Override
            public void onColorClick(int position, FillOption filling) {
                // The None entry carries no colour. Instead of writing a value it turns the
                // background off through setWithBck(false).
                if (!filling.isNone())
                    applyValue(filling.getValue());
                else {
                    activity.setWithBck(false);}
                // lastPosition holds the last clicked index in the shown list. smoothScrollBy gets +cur_width
                // when the click is after it and -cur_width when it is before it. It is not called
                // when the same item is clicked again. Every list shares this field, so it is
                // reset to 0 whenever a list is shown.
                if (position > lastPosition)
                    recycler.smoothScrollBy(cur_width, 0);
                else if (position < lastPosition)
                    recycler.smoothScrollBy(-cur_width, 0);
                lastPosition = position;
            }
        }));
    }

    // drag list decors
    private void showDecorList(ArrayList<DecorItem> decors, int rowNumber) {

        // Row 1 and row 2 are named explicitly, and every other number lands in row 3. This is the
        // list of the selected frame's own decor, which can be reordered by dragging and deleted
        // through the basket.
        if (rowNumber == 1) setFirstRowLayout(R.layout.submenu_decors_drag);
        else
        if (rowNumber == 2) setSecondRowLayout(R.layout.submenu_decors_drag);
        else setThirdRowLayout(R.layout.submenu_decors_drag);
        final RecyclerView recycler
                = activity.findViewById(R.id.horizontal_recycler_view_decors);
        // setHasFixedSize tells RecyclerView that item changes do not resize the list view itself,
        // which lets it skip a full layout pass on each change.
        recycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);
        // Kept in a field so that refreshDecors can clear its selection and the basket can read
        // its selected states.
        decorAdapter = new ReorderableDecorAdapter(activity, decors, activity);
        ReorderSwipeCallback callback = new ReorderSwipeCallback(decorAdapter );

        // Kept in a field so that startDrag can start a drag for a view holder passed in from the
        // adapter.
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recycler);
        recycler.setAdapter(decorAdapter);
        // Releasing a touch on the basket deletes every decor item currently checked in the drag
        // list.
        ImageView basket = activity.findViewById(R.id.basket_delete);
        basket.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                final int action = event.getAction();
                // Masking drops the pointer index bits, so multi-touch actions compare equal to
                // the plain action codes.
                final int actionCode = action & MotionEvent.ACTION_MASK;
                switch (actionCode) {
                    case MotionEvent.ACTION_UP:
                        ArrayList<Boolean> selected = decorAdapter.getSelectedStates();
                        // Walks backwards so that each removal shifts only indexes already
                        // visited. For selections [true, false, true], index 2 is removed first
                        // and then index 0, and both indexes are still correct.
                        for (int i = selected.size()-1; i >=0; i--) {
                            if (selected.get(i)) {
                                // The same index goes to the activity and to the adapter, which
                                // keeps the frame's decor and the shown list in step.
                                activity.removeFrameDecor(i);
                                decorAdapter.removeItem(i);
                            }
                        }
                        break;
                    default:
                }
                // Returning true for ACTION_DOWN is what makes Android deliver the later ACTION_UP
                // to this listener.
                return true;
            }
        });
    }

    /**
     * Shows emboss styles. A click hands the chosen ColorFilling to setEmboss for the current
     * prop, which the EMBOSS and EFFECTS branches of openProp select first. The emboss layout's
     * recycler uses the gradient recycler id.
     */
    private void showEmbossList(ArrayList<ColorFilling> colorFillings, int rowNumber) {

        lastPosition = 0;
        if (rowNumber == 2) setSecondRowLayout(R.layout.submenu_emboss_recycler);
        else setThirdRowLayout(R.layout.submenu_emboss_recycler);
        final int cur_width = (int) activity.getResources().getDimension(R.dimen.recycle_item_width);

        final RecyclerView recycler
                = activity.findViewById(R.id.horizontal_recycler_view_gradient);
        final LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);

        layoutManager.setSmoothScrollbarEnabled(true);
        recycler.setAdapter(new EmbossAdapter(colorFillings, new EmbossAdapter.EmbossClickListener() {
            @Override
            public void onEmbossClick(int position, ColorFilling colorFilling) {
                // The target is read from getCurrentProp at click time, so it follows whatever
                // prop was selected last, not the one selected when the list was built.
                activity.setEmboss(getCurrentProp(), colorFilling);
                if (position > lastPosition)
                    recycler.smoothScrollBy(cur_width, 0);
                else if (position < lastPosition)
                    recycler.smoothScrollBy(-cur_width, 0);
                lastPosition = position;
            }
        }));
    }

    /**
     * Shows catalogue decor folders. A click replaces this row with the items of the clicked
     * folder.
     */
    private void showDecorFolders(ArrayList<DecorFolder> folders, final int rowNumber) {

        lastPosition = 0;
        if (rowNumber == 2) setSecondRowLayout(R.layout.submenu_recycle_decor);
        else  setThirdRowLayout(R.layout.submenu_recycle_decor);
        final RecyclerView recycler
                = activity.findViewById(R.id.horizontal_recycler_view_decor);
        final LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);

        layoutManager.setSmoothScrollbarEnabled(true);
        recycler.setAdapter(new DecorFolderAdapter(folders, new DecorFolderAdapter.DecorFolderClickListener() {
            @Override
            public void onFolderClick(int position, DecorFolder folder, int cur_width) {
                // showDecorRecycler pushes DECOR_DETAIL onto propHistory, so back navigation from
                // a folder's items returns one step.
                showDecorRecycler(FrameCatalog.framesByCategory(folder.getCategoryId()), rowNumber);
                if (position > lastPosition)
                    recycler.smoothScrollBy(cur_width, 0);
                else if (position < lastPosition)
                    recycler.smoothScrollBy(-cur_width, 0);
                lastPosition = position;
            }
        }));
    }

    /**
     * Shows the preset gradients for the current prop. A click applies the gradient through
     * setGradient, and the None entry turns the background off instead.
     */
    private void showGradientList(ArrayList<BitmapFilling> gradients, int rowNumber) {

        lastPosition = 0;
        if (rowNumber == 2) setSecondRowLayout(R.layout.submenu_filling_gradient);
        else setThirdRowLayout(R.layout.submenu_filling_gradient);
        final int cur_width = (int) activity.getResources().getDimension(R.dimen.recycle_item_width);

        final RecyclerView recycler
                = activity.findViewById(R.id.horizontal_recycler_view_gradient);
        final LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);

        layoutManager.setSmoothScrollbarEnabled(true);
        recycler.setAdapter(new GradientAdapter(gradients, new GradientAdapter.GradientClickListener() {
            @Override
            public void onGradientClick(int position, BitmapFilling gradient) {
                if (!gradient.isNone())
                    activity.setGradient(getCurrentProp(), gradient);
                else  {
                    activity.setWithBck(false);
                }
                if (position > lastPosition)
                    recycler.smoothScrollBy(cur_width, 0);
                else if (position < lastPosition)
                    recycler.smoothScrollBy(-cur_width, 0);
                lastPosition = position;
            }
        }));
    }

    /**
     * Each row helper swaps the whole content of its row group for one freshly inflated layout.
     */
    private void setFirstRowLayout(int layout) {
        inflateIntoGroup(R.id.firstRowOfProperties, layout);
    }

    private void setSecondRowLayout(int layout) {
        inflateIntoGroup(R.id.secondRowOfProperties, layout);
    }

    private void setThirdRowLayout(int layout) {
        inflateIntoGroup(R.id.thirdRowOfProperties, layout);
    }

    /**
     * Lists one folder's decor items, and a click adds that item to the frame through addDecor.
     */
    private void showDecorRecycler(ArrayList<DecorItem> decors, final int rowNumber) {
        Constants.SettingKey lastProp = getLastProp();
        // DECOR_DETAIL is pushed only when it is not already on top, so moving between folders
        // does not stack entries. For example [DECOR_ITEMS] becomes [DECOR_ITEMS, DECOR_DETAIL],
        // and opening another folder leaves it as it is.
        if (lastProp != Constants.SettingKey.DECOR_DETAIL)
            propHistory.add(Constants.SettingKey.DECOR_DETAIL);

        lastPosition = 0;
        if (rowNumber == 2) setSecondRowLayout(R.layout.submenu_recycle_decor);
        else setThirdRowLayout(R.layout.submenu_recycle_decor);
        final RecyclerView recycler
                = activity.findViewById(R.id.horizontal_recycler_view_decor);
        final LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);
        recycler.setAdapter(new DecorItemAdapter(decors, new DecorItemAdapter.DecorItemClickListener() {
            @Override
            public void onDecorItemClick(int position, DecorItem decorItem, int cur_width) {
                activity.addDecor(decorItem, true);
                if (position > lastPosition)
                    recycler.smoothScrollBy(cur_width, 0);
                else if (position < lastPosition)
                    recycler.smoothScrollBy(-cur_width, 0);
                lastPosition = position;
            }
        }));
    }

    /**
     * Grid of decor items across the full width of row 3. Clicks add the item, and there is no
     * scroll tracking because a grid needs none.
     */
    private void showAllDecors(ArrayList<DecorItem> decors){

        lastPosition = 0;
        setThirdRowLayout(R.layout.submenu_all_decors);
        final RecyclerView recycler
                = activity.findViewById(R.id.recycler_view_decor);
        final LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(activity);
        recycler.setHasFixedSize(true);
        // The column count comes from calcColumnCount, which is screen width divided by item
        // width.
        recycler.setLayoutManager(new GridLayoutManager(activity, calcColumnCount(activity)));
        layoutManager.setSmoothScrollbarEnabled(true);
        recycler.setAdapter(new DecorItemAdapter(decors, new DecorItemAdapter.DecorItemClickListener() {
            @Override
            public void onDecorItemClick(int position, DecorItem decorItem, int cur_width) {
                activity.addDecor(decorItem, true);
            }
        }));
    }

    /**
     * Shadow colours reuse the emboss layout and its recycler id. A click passes the colour to
     * setShadow for the current prop.
     */
    private void showShadowList(ArrayList<FillingColor> fillingColors, int rowNumber) {

        lastPosition = 0;
        if (rowNumber == 2) setSecondRowLayout(R.layout.submenu_emboss_recycler);
        else setThirdRowLayout(R.layout.submenu_emboss_recycler);
        final int cur_width = (int) activity.getResources().getDimension(R.dimen.recycle_item_width);

        final RecyclerView recycler
                = activity.findViewById(R.id.horizontal_recycler_view_gradient);
        final LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);
        recycler.setAdapter(new ShadowAdapter(fillingColors, new ShadowAdapter.ShadowClickListener() {
            @Override
            public void onShadowClick(int position, FillingColor color) {
                activity.setShadow(getCurrentProp(), color);
                if (position > lastPosition)
                    recycler.smoothScrollBy(cur_width, 0);
                else if (position < lastPosition)
                    recycler.smoothScrollBy(-cur_width, 0);
                lastPosition = position;
            }
        }));
    }

    /**
     * Sticker folders. A click loads that folder's stickers into row 3, whatever row the folders
     * were placed in.
     */
    private void showStickerFolders(ArrayList<StickerItem> stickerFolders, final int rowNumber) {

        lastPosition = 0;
        if (rowNumber == 2) setSecondRowLayout(R.layout.submenu_sticker_folders);
        else setThirdRowLayout(R.layout.submenu_sticker_folders);
        final RecyclerView recycler
                = activity.findViewById(R.id.horizontal_recycler_view_sticker_folder);
        final LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);
        recycler.setAdapter(new FolderAdapter(stickerFolders, new FolderAdapter.FolderClickListener() {
            @Override
            public void onFolderClick(int position, StickerItem stickerItem, int cur_width) {
                // filterByCategory selects catalogue stickers by the clicked folder's type.
                showStickerItems(StickerCatalog.filterByCategory(stickerItem.getType()), 3);
                if (position > lastPosition)
                    recycler.smoothScrollBy(cur_width, 0);
                else if (position < lastPosition)
                    recycler.smoothScrollBy(-cur_width, 0);
                lastPosition = position;
            }
        }));
    }

    /**
     * With no stickers, a spacer layout keeps the row's height and the method returns before any
     * recycler lookup.
     */
    private void showStickerItems(ArrayList<StickerSpec> stickerSpecs, final int rowNumber) {
        lastPosition = 0;
        if (rowNumber == 2) {
            if (stickerSpecs.size() == 0) {
                setSecondRowLayout(R.layout.submenu_empty_with_height);
                return;
            }
            else  setSecondRowLayout(R.layout.submenu_sticker_items);}
        else {
            if (stickerSpecs.size() == 0) {
                setThirdRowLayout(R.layout.submenu_empty_with_height);
                return;
            }
            else setThirdRowLayout(R.layout.submenu_sticker_items);}
        final int cur_width = (int) activity.getResources().getDimension(R.dimen.recycle_item_width);
        final RecyclerView recycler
                = activity.findViewById(R.id.horizontal_recycler_view_sticker);
        final LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);
        recycler.setAdapter(new StickerAdapter(stickerSpecs, new StickerAdapter.StickerClickListener() {
            @Override
            public void onStickerClick(int position, StickerSpec stickerSpec) {

                // A new sticker is added with both float arguments at zero.
                activity.addSticker(stickerSpec, 0.0f, 0.0f);
                if (position > lastPosition)
                    recycler.smoothScrollBy(cur_width, 0);
                else if (position < lastPosition)
                    recycler.smoothScrollBy(-cur_width, 0);
                lastPosition = position;
            }
        }));
    }

    /**
     * Lists the saved templates, and a click hands the chosen template to pickTemplate.
     */
    private void showTemplates(ArrayList<TemplateItem> templates, int rowNumber) {
        lastPosition = 0;
        if (rowNumber == 2) setSecondRowLayout(R.layout.submenu_recycle_templates);
        else setThirdRowLayout(R.layout.submenu_recycle_templates);
        final int cur_width = (int) activity.getResources().getDimension(R.dimen.recycle_item_width);

        final RecyclerView recycler
                = activity.findViewById(R.id.horizontal_recycler_view_templates);
        final LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);
        recycler.setAdapter(new TemplateAdapter(templates, new TemplateAdapter.TemplateClickListener() {
            @Override
            public void onTemplateClick(int position, TemplateItem template) {

                activity.pickTemplate(template);
                if (position > lastPosition)
                    recycler.smoothScrollBy(cur_width, 0);
                else if (position < lastPosition)
                    recycler.smoothScrollBy(-cur_width, 0);
                lastPosition = position;
            }
        }));
    }

    /**
     * Shows texture fillings for the current prop. A click applies the texture, and the None entry
     * turns the background off.
     */
    private void showTextureList(ArrayList<Filling> textures, int rowNumber) {

        lastPosition = 0;
        if (rowNumber == 2) setSecondRowLayout(R.layout.submenu_filling_texture);
        else setThirdRowLayout(R.layout.submenu_filling_texture);
        // The button for the user's own texture is shown only when editing the background texture.
        // The lookup is checked for null before use.
        if (getCurrentProp() == Constants.SettingKey.BCK_TEXTURE_FILLING) {
            Button btn = activity.findViewById(R.id.buttonYourTexture);
            if (btn != null)
                btn.setVisibility(View.VISIBLE);
        }

        final int cur_width = (int) activity.getResources().getDimension(R.dimen.recycle_item_width);
        final RecyclerView recycler
                = activity.findViewById(R.id.horizontal_recycler_view_texture);
        final LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);
        recycler.setAdapter(new TextureAdapter(textures, new TextureAdapter.TextureClickListener() {
            @Override
            public void onTextureClick(int position, Filling texture) {
                if (!texture.isNone())
                    activity.applyTexture(getCurrentProp(), texture);
                else  {
                    activity.setWithBck(false);
                }
                if (position > lastPosition)
                    recycler.smoothScrollBy(cur_width, 0);
                else if (position < lastPosition)
                    recycler.smoothScrollBy(-cur_width, 0);
                lastPosition = position;
            }
        }));
    }

    /**
     * Set by showDecorList and null until then, which is why refreshDecors checks it.
     */
    ReorderableDecorAdapter decorAdapter = null;

    /**
     * Lists the frame's decor with a selection toggle per item, in row 1, row 2 or otherwise row
     * 3. Each toggle selects or deselects the decor at the same index in the activity, because
     * callers pass activity.getDecorList() as the list.
     */
    private void showUserItemDecors(ArrayList<DecorItem> decors, final int rowNumber){
        activity.selectAllDecor();
        // Same rule as in showDecorRecycler: DECOR_DETAIL is added at most once in a row. Every
        // decor item of the frame is selected before the list is built.
        Constants.SettingKey lastProp = getLastProp();
        if (lastProp != Constants.SettingKey.DECOR_DETAIL)
            propHistory.add(Constants.SettingKey.DECOR_DETAIL);
        lastPosition = 0;

        // Row 1 is used by every caller in this class. The later decor size, scatter, rotation,
        // distance and alternation menus fill rows 2 and 3.
        if (rowNumber == 1) setFirstRowLayout(R.layout.submenu_items_decor);
        else if (rowNumber == 2) setSecondRowLayout(R.layout.submenu_items_decor);
        else setThirdRowLayout(R.layout.submenu_items_decor);
        final RecyclerView recycler
                = activity.findViewById(R.id.horizontal_recycler_view_decor);
        final LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);
        recycler.setAdapter(new SelectableDecorAdapter(decors, new SelectableDecorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, DecorItem decorItem, int cur_width,
                                    boolean selected) {
                if (selected)
                    activity.selectDecor(position);
                else
                    activity.deselectDecor(position);
            }
        }));
    }

    /**
     * Created in showDecorList. startDrag needs it, so a drag can only start after that list has
     * been shown.
     */
    private ItemTouchHelper itemTouchHelper = null;

    /**
     * Truncates screen width over item width. For example 1080 px over 96 px is 11.25, which gives
     * 11 columns.
     */
    public static int calcColumnCount(Context context) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final float itemWidth = context.getResources().getDimension(R.dimen.recycle_item_width);
        return (int) (displayMetrics.widthPixels / itemWidth);
    }

    /**
     * Returns the previously highlighted view to the panel colour before highlighting the new one,
     * so at most one button stays highlighted.
     */
    private void highlightSelected(Constants.SettingKey prop, View view) {
        if (selectedView != null)
            selectedView.setBackgroundColor(activity.getResources().getColor(R.color.colorOfPanel));
        view.setBackgroundColor(activity.getResources().getColor(R.color.colorFontBck));
        selectedView = view;
    }

    /**
     * Clearing first keeps each row down to one layout. Inflating with the group as parent but
     * attachToRoot false applies the group's layout parameters, and addView then attaches the view
     * once.
     */
    private void inflateIntoGroup(int groupId, int layoutId) {
        ViewGroup vg = activity.findViewById(groupId);
        vg.removeAllViews();
        vg.addView(activity.getLayoutInflater().inflate(layoutId, vg, false));
    }

    /**
     * Confirmation dialog. Only the positive button calls resetFrames, and cancel just closes the
     * dialog.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.message_deleteframe);
        builder.setPositiveButton(R.string.message_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                activity.resetFrames();
            }
        });
        builder.setNegativeButton(R.string.menu_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Row 1 lists the shapes, row 2 shows the parameters for the given shape type and row 3 is
     * emptied. The handles are placed last.
     */
    public void showFormMenu(int shapeType) {
        showShapeList(FramePresets.getDefaultFrames());
        showShapeParams(shapeType);
        setThirdRowLayout(R.layout.submenu_empty);
        // Handles come after showShapeParams has called selectBaseFrame, so the FRAME_ROTATION
        // that setupShapeHandles reads belongs to the base frame.
        setupShapeHandles();
    }

    /**
     * Binds the shared seekBar for single-value menus. Progress is set before the listener is
     * attached, so the initial value is not written back, and the bounds lists are cut to one
     * entry so index 0 matches getCurrentProp. For example -180, 180 and 30 give max 360 and
     * progress 210.
     */
    void setupSeekBar(int min, int max, int currentValue) {
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        seekBar.setMax(max - min);
        seekBar.setProgress(currentValue - min);
        minValues.clear();
        minValues.add(min);
        maxValues.clear();
        maxValues.add(max);
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Writes value to whatever getCurrentProp returns. Nothing is written when that prop is null.
     */
    public void applyValue(int value) {
        Constants.SettingKey prop = getCurrentProp();
        if (prop != null) {
            Log.d("ContentValues", "debug prop " + prop + " value " + value);
            activity.applyStyle(prop, value,true);
        }
    }

    /**
     * Writes to an explicit key rather than to currentProps, which lets multi-bar listeners and
     * mode buttons target their own setting.
     */
    public void setPropValue(Constants.SettingKey prop, int value) {
        if (prop != null) {
            activity.applyStyle(prop, value,true);
        }
    }

    /**
     * The font is applied under the current prop, which the TEXT and FONT paths set to FONT.
     */
    public void applyFont(String fontName) {
        Constants.SettingKey prop = getCurrentProp();
        activity.setTextFont(prop, fontName);
    }

    public void refreshDecors() {
        if (decorAdapter != null)
            decorAdapter.resetSelection();
    }

    /**
     * Looked up again on every setupShapeHandles call, and the touch listeners reach them through
     * these fields.
     */
    ImageView moveHandle;
    ImageView rotateHandle;

    /**
     * Shows the move and rotate handles over the canvas, places them and installs their touch
     * listeners. Both handles are positioned through translation in their parent's coordinates,
     * relative to the centre the activity reports.
     */
    public void setupShapeHandles() {
        moveHandle = activity.findViewById(R.id.btnMoveShape);
        rotateHandle = activity.findViewById(R.id.btnRotateShape);

        moveHandle.setVisibility(View.VISIBLE);
        rotateHandle.setVisibility(View.VISIBLE);

        float handleWidth = activity.getResources().getDimension(R.dimen.btnMoveShapeWidth);
        // handleRadius is half the smaller of getCanvasWidth and getCanvasHeight, minus the handle width.
        // Example: 800 and 600 with a 48 px handle gives 300 - 48 = 252.
        handleRadius = Math.min(activity.getCanvasWidth(), activity.getCanvasHeight())/2 - handleWidth;
        // The rotate handle starts handleRadius away from the move handle's position, in the
        // direction of the selected frame's FRAME_ROTATION, converted to radians for cos and sin.
        double frameAngle = Math.toRadians(getPropValue(Constants.SettingKey.FRAME_ROTATION));
        // For example, with the centre at (400, 300), a radius of 252 and a rotation of 0°, the
        // rotate handle goes to (652, 300).
        float x0 = activity.getCenterX() + handleRadius*(float)Math.cos(frameAngle);
        float y0 = activity.getCenterY() + handleRadius*(float)Math.sin(frameAngle);
        rotateHandle.setTranslationX(x0);
        rotateHandle.setTranslationY(y0);
        // The move handle sits on the frame centre, and dragging it moves the frame by the same
        // amount.
        moveHandle.setTranslationX(activity.getCenterX());
        moveHandle.setTranslationY(activity.getCenterY());

        // touchMode 1 is a one-finger drag of the frame. Anything else stops the drag.
        moveHandle.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                final int action = event.getAction();
                final int actionCode = action & MotionEvent.ACTION_MASK;
                switch (actionCode) {
                    case MotionEvent.ACTION_DOWN:
                        // Screen-absolute raw coordinates are used because the handle moves under
                        // the finger, which would skew coordinates taken relative to the view.
                        touchStart.set(event.getRawX(), event.getRawY());
                        touchMode = 1;
                        // While it is pressed the handle grows to pressedScale, and ACTION_UP sets
                        // it back to normalScale.
                        moveHandle.setScaleX(pressedScale);
                        moveHandle.setScaleY(pressedScale);
                        break;
                    // A second finger sets mode 2, which stops the drag. Nothing zooms in this
                    // listener.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        touchMode = 2;
                        Log.d("ContentValues", "mode=ZOOM");
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // Lifting one of two fingers goes to mode 0, so the drag resumes only
                        // after a fresh ACTION_DOWN.
                        touchMode = 0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (touchMode == 1) {
                            // The deltas run from the previous event, and touchStart is reset
                            // afterwards. For example a down at (100, 200) followed by a move to
                            // (110, 195) shifts the frame and the handle by (10, -5).
                            float dx = event.getRawX() - touchStart.x;
                            float dy = event.getRawY() - touchStart.y;
                            activity.translateFrame(dx, dy);
                            moveHandle.setTranslationX(moveHandle.getTranslationX() + dx);
                            moveHandle.setTranslationY(moveHandle.getTranslationY() + dy);
                            touchStart.set(event.getRawX(), event.getRawY());
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        touchMode = 0;
                        moveHandle.setScaleX(normalScale);
                        moveHandle.setScaleY(normalScale);
                        break;
                    default:
                }
                return true;
            }
        });
        // rotation handle
        // The canvas's place on the screen, taken off the finger's raw coordinates.
        final int[] origin = new int[2];
        // Dragging the rotate handle turns the frame around its centre, keeping the handle on a
        // circle of handleRadius.
        rotateHandle.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                final int action = event.getAction();
                final int actionCode = action & MotionEvent.ACTION_MASK;
                switch (actionCode) {
                    case MotionEvent.ACTION_DOWN:
                        // The centre is captured once per gesture, so a frame moving in between
                        // does not change the pivot.
                        centerX = activity.getCenterX();
                        centerY = activity.getCenterY();
                        ((View) rotateHandle.getParent()).getLocationOnScreen(origin);
                        // atan2 gives the finger's angle around the centre in degrees. Subtracting
                        // the current rotation stores the offset between finger and frame, so the
                        // frame does not jump: a finger at 90° on a frame at 30° gives an offset
                        // of 60.
                        rotationAngle = (float) (Math.atan2(event.getRawY() - origin[1] - centerY,
                                event.getRawX() - origin[0] - centerX)*180.0/Math.PI);
                        rotationAngle -= (float) getPropValue(Constants.SettingKey.FRAME_ROTATION);
                        touchMode = 3;
                        rotateHandle.setScaleX(pressedScale);
                        rotateHandle.setScaleY(pressedScale);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (touchMode == 3) {
                            // Continuing that example, a finger at 100° gives 100 minus 60, which
                            // is 40°. The handle moves to that angle on the circle and
                            // FRAME_ROTATION is set to 40.
                            float angle = (float) (Math.atan2(event.getRawY() - origin[1] - centerY,
                                    event.getRawX() - origin[0] - centerX)*180.0/Math.PI);
                            rotateHandle.setTranslationX(centerX + handleRadius*
                                    (float)Math.cos(Math.toRadians(angle - rotationAngle)));
                            rotateHandle.setTranslationY(centerY + handleRadius*
                                    (float)Math.sin(Math.toRadians(angle - rotationAngle)));
                            // The cast to int truncates toward zero, so 40.7° is stored as 40.
                            setPropValue(Constants.SettingKey.FRAME_ROTATION,
                                    (int)(angle - rotationAngle));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        touchMode = 0;
                        rotateHandle.setScaleX(normalScale);
                        rotateHandle.setScaleY(normalScale);
                        break;
                    default:
                }
                return true;
            }
        });
    }

    /**
     * Shared by both handle listeners. 0 means idle, 1 dragging the move handle, 2 a second finger
     * is down, and 3 rotating.
     */
    int touchMode = 0;
    PointF touchStart = new PointF();
    float centerX, centerY;
    /**
     * Finger angle minus frame rotation, captured on ACTION_DOWN of the rotate handle.
     */
    float rotationAngle = 0;
    float normalScale = 1.0f;
    float pressedScale = 1.25f;
    /**
     * Set in setupShapeHandles, and it must be set before the rotate handle's ACTION_MOVE uses it.
     */
    float handleRadius = 0.0f;

    /**
     * Shows the free colour picker starting at green. Registering this class as observer sends
     * every change through updateColor to the current prop.
     */
    public void showColorPicker(int rowNumber) {
        if (rowNumber == 2)
            setSecondRowLayout(R.layout.submenu_colorpicker);
        else
            setThirdRowLayout(R.layout.submenu_colorpicker);
        ColorPickerView picker = activity.findViewById(R.id.colorPicker);
        picker.setColor(Color.GREEN);
        picker.addColorObserver(this);
    }

    /**
     * Fonts always go to row 3, and a click hands the font name to applyFont.
     */
    public void showFontList(ArrayList<String> fontList) {
        setThirdRowLayout(R.layout.submenu_fonts);

        final RecyclerView recycler
                = activity.findViewById(R.id.horizontal_recycler_view_fonts);
        final LinearLayoutManager layoutManager;
        layoutManager
                = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(new FontAdapter(fontList, new FontAdapter.FontClickListener() {
            @Override
            public void onFontClick(int position, String text_font) {
                applyFont(text_font);
            }
        }));
    }

    /**
     * Fills row 1 with the frames list. The flag is passed unchanged to getFrameList, and a click
     * selects the frame by list position.
     */
    public void showFrames(boolean isCurrentFrame) {
        setFirstRowLayout(R.layout.submenu_frames);

        ArrayList<FrameOptions> frames = activity.getFrameList(isCurrentFrame);
        // Once the list holds GRID_COLUMNS frames or more, the add-frame button is hidden.
        if (frames.size() >= Constants.GRID_COLUMNS) {
            Button btn = (Button)activity.findViewById(R.id.buttonAddFrame);
            btn.setVisibility(View.GONE);
        }

        final RecyclerView recycler
                = activity.findViewById(R.id.horizontal_recycler_view_frame);
        final LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);

        layoutManager.setSmoothScrollbarEnabled(true);
        recycler.setAdapter(new FrameAdapter(frames, new FrameAdapter.FrameClickListener() {
            @Override
            public void onFrameClick(int position, FrameOptions frame) {
                activity.selectFrame(position);
            }
        }));
    }

    /**
     * The decor drag list, where shown, lists the selected frame's decor, which its basket deletes;
     * called whenever another frame is selected.
     */
    public void followSelectedFrame() {
        // The drag list's recycler id is present only while that list is inflated, so this
        // rebuilds the list only when it is on screen.
        if (activity.findViewById(R.id.horizontal_recycler_view_decors) != null)
            showDecorList(activity.getDecorList(), 2);
    }

    /**
     * Only inflates the picker. Its result is applied by the buttonGradientReady path through
     * applyGradient.
     */
    public void showGradientPicker(int rowNumber) {
        if (rowNumber == 2)
            setSecondRowLayout(R.layout.submenu_gradient_picker);
        else
            setThirdRowLayout(R.layout.submenu_gradient_picker);
    }

    /**
     * The first matching branch wins. Some branches push onto propHistory themselves, while for
     * others onClickButton pushes before calling. goBack calls this method with a null view, so no
     * button is highlighted then.
     */
    public void openProp(final Constants.SettingKey prop, View view) {
        Log.d("debug ", "prop " + prop);
        if (view != null)
            highlightSelected(prop, view);
        if (prop == Constants.SettingKey.MAIN) {
            // The main menu clears currentProps, shows the frames in row 1 and the main menu in
            // row 2, and drops any selected text or sticker.
            currentProps.clear();
            showFrames(false);
            setSecondRowLayout(R.layout.main_menu);
            setThirdRowLayout(R.layout.submenu_empty);
            activity.setSelectedText(null);
            activity.setSelectedSticker(null);
        }
        else if (prop == Constants.SettingKey.FONT) {
            showFontList(getFontNames());
        }
        else if(prop == Constants.SettingKey.DECOR_ITEMS) {
            // The frame's decor drag list goes in row 2 and the catalogue folders in row 3.
            showDecorList(activity.getDecorList(), 2);
            showDecorFolders(FrameCatalog.listFolders(activity),3);
        }
        else if(prop == Constants.SettingKey.USER_ITEM_DECOR) {
            showUserItemDecors(activity.getDecorList(), 1);
        }
        else if(prop == Constants.SettingKey.BCK) {
            // Fill type buttons go in row 2 with colour swatches in row 3. onClickButton then
            // makes BCK_COLOR the current prop so that swatch clicks have a target.
            setSecondRowLayout(R.layout.submenu_filling_bck);
            showColorList(ColorPresets.forKey(Constants.SettingKey.BCK_COLOR), 3);
        }
        else if(prop == Constants.SettingKey.BCK_BLUR) {
            setThirdRowLayout(R.layout.submenu_bck_blur);
        }
        else if(prop == Constants.SettingKey.BCK_COLOR) {
            showColorList(ColorPresets.forKey(prop), 3);
        }
        else if(prop == Constants.SettingKey.BCK_GRADIENT_FILLING) {
            showGradientList(FrameFillingFactory.buildFillings(activity, prop), 3);
        }
        else if(prop == Constants.SettingKey.BCK_TEXTURE_FILLING) {
            showTextureList(FrameFillingList.buildFillings(prop), 3);
        }
        else if(prop == Constants.SettingKey.FRAME_FILLING) {
            setSecondRowLayout(R.layout.submenu_filling_frame);
            showColorList(ColorPresets.forKey(prop), 3);
        }
        else if(prop == Constants.SettingKey.FRAME) {
            setSecondRowLayout(R.layout.submenu_prop_frame);
            setThirdRowLayout(R.layout.submenu_empty);
        }
        else if(prop == Constants.SettingKey.FRAME_THICKNESS) {
            // Pushed so the back button in row 2 returns to the menu below. The thickness bar
            // starts at the frame's stored value.
            propHistory.add(prop);
            setSelectedProp(Constants.SettingKey.FRAME_THICKNESS);
            setSecondRowLayout(R.layout.submenu_back);
            showSeekBar(Constants.FRAME_THICKNESS_MIN, Constants.FRAME_THICKNESS_MAX, getPropValue(prop), 3);
        }
        else if (prop == Constants.SettingKey.EFFECTS) {
            propHistory.add(prop);
            setSecondRowLayout(R.layout.submenu_effects);
            // Effects open on emboss. Both the current prop and the row 3 list are set to emboss
            // before the user picks another effect.
            setSelectedProp(Constants.SettingKey.EMBOSS);
            showEmbossList(FillingStylePresets.getDefaultFillings(),3);
        }
        else if(prop == Constants.SettingKey.EMBOSS) {
            setSelectedProp(Constants.SettingKey.EMBOSS);
            showEmbossList(FillingStylePresets.getDefaultFillings(), 3);
        }
        else if(prop == Constants.SettingKey.SHADOW) {
            setSelectedProp(prop);
            showShadowList(FillingColorPresets.getDefaultColors(), 3);
        }
        else if(prop == Constants.SettingKey.BCK_TRANSPARENCY) {
            setSelectedProp(prop);
            // The bar runs from ZERO_VALUE to MAX_CHANNEL, starting at the stored transparency.
            showSeekBar(Constants.ZERO_VALUE, Constants.MAX_CHANNEL, getPropValue(prop), 3);
        }
        else if (prop == Constants.SettingKey.PHOTO) {
            setFirstRowLayout(R.layout.submenu_empty_with_height);
            setSecondRowLayout(R.layout.submenu_photo);
            setThirdRowLayout(R.layout.submenu_photo_second_row);
        }
        else if (prop == Constants.SettingKey.TEMPLATES) {
            setFirstRowLayout(R.layout.submenu_empty);
            setSecondRowLayout(R.layout.submenu_templates);
            showTemplates(TemplateHelper.loadItems(activity), 3);
        }
        else if (prop == Constants.SettingKey.DECOR) {
            // Shows the frames list with the flag true, the decor menu in row 2 and an empty row
            // 3. updateDecorButtons must run after row 2 is inflated because it finds the buttons
            // there.
            showFrames(true);
            setSecondRowLayout(R.layout.submenu_decor);
            setThirdRowLayout(R.layout.submenu_empty);
            updateDecorButtons();
        }
        else if(prop == Constants.SettingKey.DECOR_SIZE) {
            // The decor bars carry their ranges inline and do not select a prop. onClickButton
            // selects DECOR_SIZE and the others just before calling. For example scatter from -10
            // to 10 at value 0 gives bar max 20 and progress 10.
            showSeekBar(2, 10, getPropValue(prop), 3);
        }
        else if(prop == Constants.SettingKey.DECOR_SCATTER) {
            showSeekBar(-10, 10, getPropValue(prop), 3);
        }
        else if(prop == Constants.SettingKey.DECOR_DISTANCE) {
            showSeekBar(-5, 30, getPropValue(prop), 3);
        }
        else if(prop == Constants.SettingKey.DECOR_ROTATON) {
            showRotationSeekBar(-180, 180, getPropValue(prop), 3);
        }
        else if (prop == Constants.SettingKey.FRAME_ROTATION) {
            propHistory.add(prop);
            setSelectedProp(prop);
            setSecondRowLayout(R.layout.submenu_back);
            showRotationSeekBar(-180, 180, getPropValue(prop), 3);
        }
        else if (prop == Constants.SettingKey.FRAME_SHIFT) {
            propHistory.add(prop);
            setThirdRowLayout(R.layout.submenu_empty);
            // Two bars edit two keys. currentProps and minValues are rebuilt in the same order, so
            // seekListener1 writes FRAME_SHIFT_X and seekListener2 writes FRAME_SHIFT_Y.
            currentProps.clear();
            currentProps.add(Constants.SettingKey.FRAME_SHIFT_X);
            currentProps.add(Constants.SettingKey.FRAME_SHIFT_Y);
            minValues.clear();
            setSecondRowLayout(R.layout.submenu_frame_shift);
            SeekBar seekBar1 = (SeekBar) activity.findViewById(R.id.seekBar1);
            initSeekBar(seekBar1, Constants.SHIFT_MIN, Constants.SHIFT_MAX,
                    getPropValue(Constants.SettingKey.FRAME_SHIFT_X));
            seekBar1.setOnSeekBarChangeListener(seekListener1);
            SeekBar seekBar2 = (SeekBar) activity.findViewById(R.id.seekBar2);
            initSeekBar(seekBar2, Constants.SHIFT_MIN, Constants.SHIFT_MAX,
                    getPropValue(Constants.SettingKey.FRAME_SHIFT_Y));
            seekBar2.setOnSeekBarChangeListener(seekListener2);
        }
        else if (prop == Constants.SettingKey.STICKERPROP) {
            hideShapeHandles();
            setFirstRowLayout(R.layout.submenu_empty_with_height);
            setSecondRowLayout(R.layout.submenu_sticker_prop);
            // Opens the size bar straight away. The null view leaves the button highlight alone.
            openProp(Constants.SettingKey.SIZESTICKER, null);
        }
        else if (prop == Constants.SettingKey.SIZESTICKER) {
            setFirstRowLayout(R.layout.submenu_empty_with_height);
            setSelectedProp(prop);
            showSeekBar(Constants.STICKER_SIZE_MIN, Constants.STICKER_SIZE_MAX, getPropValue(prop), 3);
        }

        else if (prop == Constants.SettingKey.ROTATETEXT || prop == Constants.SettingKey.ROTATESTICKER) {
            setFirstRowLayout(R.layout.submenu_empty_with_height);
            setSelectedProp(prop);
            showRotationSeekBar(-180, 180, getPropValue(prop), 3);
        }
        else if (prop == Constants.SettingKey.TEXT) {
            hideShapeHandles();
            setFirstRowLayout(R.layout.submenu_empty_with_height);
            setSecondRowLayout(R.layout.submenu_text);
            showFontList(getFontNames());
            // TEXT shows the font list and selects FONT, so a font click goes to setTextFont
            // under FONT.
            setSelectedProp(Constants.SettingKey.FONT);
        }
        else if (prop == Constants.SettingKey.FONT) {
            setSelectedProp(prop);
            showFontList(getFontNames());
        }
        else if (prop == Constants.SettingKey.TEXTSIZE) {
            // setupSeekBar attaches the listener without writing, so selecting the prop after the
            // bar is built is enough for later changes.
            showSeekBar(Constants.TEXT_SIZE_MIN, Constants.TEXT_SIZE_MAX, getPropValue(prop), 3);
            setSelectedProp(prop);
        }
        else if (prop == Constants.SettingKey.TEXTCOLOR) {
            setSelectedProp(prop);
            showColorList(ColorPresets.forKey(prop), 3);
        }

    }

    /**
     * The colour is read back from the picker view rather than from the observed value, then
     * written to the current prop.
     */
    @Override
    public void updateColor(com.rarepebble.colorpicker.ObservableColor color) {
        ColorPickerView colorPickerView = activity.findViewById(R.id.colorPicker);
        applyValue(colorPickerView.getColor());
    }

    /**
     * Drives the first of several bars. Value is progress plus minValues entry 0, so with a
     * minimum of -50 a progress of 70 writes 20, and the size check skips the write when no key is
     * bound.
     */
    SeekBar.OnSeekBarChangeListener seekListener1 = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (currentProps.size() > 0)
                setPropValue(currentProps.get(0), progress + minValues.get(0));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Second bar: currentProps and minValues entry 1, written only when at least two keys are
     * bound.
     */
    SeekBar.OnSeekBarChangeListener seekListener2 = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (currentProps.size() > 1)
                setPropValue(currentProps.get(1), progress + minValues.get(1));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Third bar, used by the polygon and star layouts: entry 2 of both lists.
     */
    SeekBar.OnSeekBarChangeListener seekListener3 = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (currentProps.size() > 2)
                setPropValue(currentProps.get(2), progress + minValues.get(2));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Fourth bar, used only by the star layout: entry 3 of both lists.
     */
    SeekBar.OnSeekBarChangeListener seekListener4 = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (currentProps.size() > 3)
                setPropValue(currentProps.get(3), progress + minValues.get(3));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Other row numbers inflate nothing, leaving setupSeekBar to find whichever seekBar view is
     * already on screen.
     */
    void showSeekBar(int min, int max, int value, int rowNumber) {
        if (rowNumber == 2) setSecondRowLayout(R.layout.submenu_seekbar);
        if (rowNumber == 3) setThirdRowLayout(R.layout.submenu_seekbar);
        if (rowNumber == 1) setFirstRowLayout(R.layout.submenu_seekbar);
        setupSeekBar(min, max, value);
    }

    /**
     * Same as showSeekBar except for the rotation layout. Both bind the same seekBar id.
     */
    void showRotationSeekBar(int min, int max, int value, int rowNumber) {
        if (rowNumber == 2) setSecondRowLayout(R.layout.submenu_seekbar_rotation);
        if (rowNumber == 3) setThirdRowLayout(R.layout.submenu_seekbar_rotation);
        if (rowNumber == 1) setFirstRowLayout(R.layout.submenu_seekbar_rotation);
        setupSeekBar(min, max, value);
    }

    /**
     * Fills row 1 with shape options, and a click passes the option's value to selectShape.
     */
    public void showShapeList(ArrayList<FrameOption> frameOptions){

        lastPosition = 0;
        setFirstRowLayout(R.layout.submenu_shape);
        final int cur_width = (int) activity.getResources().getDimension(R.dimen.recycle_item_width);

        final RecyclerView recycler
                = activity.findViewById(R.id.horizontal_recycler_view);
        final LinearLayoutManager layoutManager;
        // Keeps up to 1000 off-screen item views bound, so scrolling back does not bind them
        // again.
        recycler.setItemViewCacheSize(1000);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);

        ShapeAdapter.ShapeClickListener shapeClickListener = new ShapeAdapter.ShapeClickListener() {
            @Override
            public void onShapeClick(int position, FrameOption filling) {
                activity.selectShape(filling.getValue());
                if (position > lastPosition)
                    recycler.smoothScrollBy(cur_width, 0);
                else if (position < lastPosition)
                    recycler.smoothScrollBy(-cur_width, 0);
                lastPosition = position;
            }
        };

        recycler.setAdapter(new ShapeAdapter(frameOptions, shapeClickListener));
    }

    /**
     * Applies the picker's gradient to the current prop and saves it under that prop's string
     * form.
     */
    public void applyGradient() {
        PickerGradientView picker    = activity.findViewById(R.id.gradientPanel);
        BitmapFilling bitmapFilling = picker.getGradient();
        activity.setGradient(getCurrentProp(), bitmapFilling);
        GradientDatabase.save(activity, bitmapFilling, getCurrentProp().toString());
    }

    public void onOwnShapeDone() {
        activity.onDrawingDone();
    }

    public void showDecorCategory(int categoryPosition) {
        // The position indexes decorCategoryNames, and the name found there is matched against
        // decor folder names. The menu_all label shows the whole catalogue. A name that matches no
        // folder leaves row 3 unchanged.
        final String categoryName = decorCategoryNames.get(categoryPosition);
        // Any label other than menu_all is looked up among the folder names.
        if (!categoryName.equals(activity.getString(R.string.menu_all))) {
            final ArrayList<DecorFolder> folders = FrameCatalog.listFolders(activity);
            for (DecorFolder folder: folders) {
                if (folder.getName().equals(categoryName)) {
                    showAllDecors(FrameCatalog.framesByCategory(folder.getCategoryId()));
                    return;
                }
            }
            // Reached when no folder has that name, and row 3 keeps its previous content.
            return;
        }
        showAllDecors(FrameCatalog.listFrames());
    }

    /**
     * Pops the current menu and reopens the one now on top. For example [FRAME, FRAME_THICKNESS]
     * becomes [FRAME] and opens FRAME, while an empty or one-entry stack opens MAIN.
     */
    public void goBack() {
        if (propHistory.size() > 0)
            propHistory.remove(propHistory.size()-1);
        Constants.SettingKey prop = Constants.SettingKey.MAIN;
        if (propHistory.size() > 0)
            prop = propHistory.get(propHistory.size()-1);
        openProp(prop, null);
    }

    /**
     * Called from the decor drag adapter. itemTouchHelper must already exist, which means
     * showDecorList has run.
     */
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    public void updateDecorButtons() {
        // Buttons are only disabled here. The decor row is inflated just before, in openProp for
        // DECOR, so each call starts from the layout's own state. With no decor items the four
        // decor controls are off, and alternation needs at least two items.
        if (activity.getDecorCount() < 1) {
            ((Button)activity.findViewById(R.id.buttonDecorSize)).setEnabled(false);
            ((Button)activity.findViewById(R.id.buttonDecorScatter)).setEnabled(false);
            ((Button)activity.findViewById(R.id.buttonDecorRotate)).setEnabled(false);
            ((Button)activity.findViewById(R.id.buttonDecorDistance)).setEnabled(false);
        }
        // A single decor item has nothing to alternate with, so this button needs a count of two.
        if (activity.getDecorCount() < 2) {
            ((Button)activity.findViewById(R.id.buttonDecorAlternation)).setEnabled(false);
        }
    }

    /**
     * Cases that return do all their own work. Cases that break only set prop, then fall through
     * to setSelectedProp and openProp at the end, so their keys become both the current prop and
     * the opened menu.
     */
    public void onClickButton(View view) {
        int id = view.getId();
        Constants.SettingKey prop = null;
        switch (id) {
            // Stickers: the frames list goes in row 1, folders in row 2 and all catalogue stickers
            // in row 3.
            case R.id.buttonSticker:
                setSelectedProp(Constants.SettingKey.STICKERS);
                showFrames(false);
                showStickerFolders(StickerCatalog.getFolders(activity), 2);
                showStickerItems(StickerCatalog.getStickers(), 3);
                return;
            case R.id.buttonStickerSize:
                showFrames(false);
                prop = Constants.SettingKey.SIZESTICKER;
                openProp(prop, view);
                return;
            case R.id.buttonStickerRotate:
                showFrames(false);
                prop = Constants.SettingKey.ROTATESTICKER;
                openProp(prop, view);
                return;
            case R.id.buttonTemplates:
                prop = Constants.SettingKey.TEMPLATES;
                // Pushed before openProp, so back from the templates menu returns to the menu
                // below it.
                propHistory.add(prop);
                openProp(prop, view);
                // TEMPLATES is pushed here because its openProp branch does not push itself.
                // showUserTemplates runs after the rows are built.
                activity.showUserTemplates();
                return;
            case R.id.buttonTextFont:
                prop = Constants.SettingKey.FONT;
                break;
            case R.id.buttonTextSize:
                prop = Constants.SettingKey.TEXTSIZE;
                openProp(prop, view);
                return;
            case R.id.buttonTextColor:
                prop = Constants.SettingKey.TEXTCOLOR;
                openProp(prop, view);
                return;
            // openProp builds the frame filling rows, and the key is pushed afterwards. BCK_COLOR
            // then becomes current so that swatch clicks write a colour.
            case R.id.buttonFrameFilling:
                prop = Constants.SettingKey.FRAME_FILLING;
                openProp(prop, view);
                propHistory.add(prop);
                setSelectedProp(Constants.SettingKey.BCK_COLOR);
                return;
            case R.id.buttonFrameThickness:
                prop = Constants.SettingKey.FRAME_THICKNESS;
                openProp(prop, view);
                return;
            case R.id.buttonFrameShift:
                prop = Constants.SettingKey.FRAME_SHIFT;
                openProp(prop, view);
                return;
            case R.id.buttonFrameRotation:
                prop = Constants.SettingKey.FRAME_ROTATION;
                openProp(prop, view);
                return;
            // The frame colour, gradient and texture buttons map to the same keys as the
            // background buttons below.
            case R.id.buttonFrameColor:
                prop = Constants.SettingKey.BCK_COLOR;
                break;
            case R.id.buttonFrameGradient:
                prop = Constants.SettingKey.BCK_GRADIENT_FILLING;
                break;
            case R.id.buttonFrameTexture:
                prop = Constants.SettingKey.BCK_TEXTURE_FILLING;
                break;
            case R.id.buttonFrameEffects:
                prop = Constants.SettingKey.EFFECTS;
                openProp(prop, view);
                return;
            case R.id.buttonEffectEmboss:
                prop = Constants.SettingKey.EMBOSS;
                openProp(prop, view);
                return;
            case R.id.buttonEffectShadow:
                prop = Constants.SettingKey.SHADOW;
                openProp(prop, view);
                return;
            case R.id.buttonEffectTransparency:
                prop = Constants.SettingKey.BCK_TRANSPARENCY;
                openProp(prop, view);
                return;
            case R.id.buttonBck:
                prop = Constants.SettingKey.BCK;
                // The base frame is selected first, so the background menu edits it.
                selectBaseFrame();
                openProp(prop, view);
                propHistory.add(prop);
                setSelectedProp(Constants.SettingKey.BCK_COLOR);
                return;
            case R.id.buttonBckColor:
                prop = Constants.SettingKey.BCK_COLOR;
                break;
            case R.id.buttonBckGradient:
                prop = Constants.SettingKey.BCK_GRADIENT_FILLING;
                break;
            case R.id.buttonBckTexture:
                prop = Constants.SettingKey.BCK_TEXTURE_FILLING;
                break;
            case R.id.buttonBckBlur:
                prop = Constants.SettingKey.BCK_BLUR;
                break;
            case R.id.buttonNoBlur:
                // The blur levels write straight to the current prop, which the BCK_BLUR menu set
                // when it opened.
                applyValue(Constants.FLAG_ONE);
                return;
            case R.id.buttonBlurLow:
                applyValue(Constants.STEP_TWO);
                return;
            case R.id.buttonBlurMiddle:
                applyValue(Constants.STEP_FOUR);
                return;
            case R.id.buttonBlurHigh:
                applyValue(Constants.STEP_SIX);
                return;
            case R.id.buttonElements:
                // The assignment inside add pushes DECOR_ITEMS and keeps it for the openProp call.
                propHistory.add(prop = Constants.SettingKey.DECOR_ITEMS);
                openProp(prop, view);
                return;
            case R.id.buttonGradientReady:
                // The picked gradient is applied and saved, then row 3 returns to the gradient
                // list. Cancel returns to the list without applying anything.
                applyGradient();
                showCurrentGradient();
                return;
            case R.id.buttonGradientCancel:
                showCurrentGradient();
                return;
            case R.id.buttonYourGradient:
                showGradientPicker(3);
                return;
            case R.id.buttonYourColor:
                // TEXTCOLOR is pushed for back navigation before the picker fills row 3.
                propHistory.add(Constants.SettingKey.TEXTCOLOR);
                showColorPicker(3);
                return;
            case R.id.buttonOutterFrame:
                selectCenterFrame();
                // Clearing first makes FRAME the root of the stack, so back from it goes to MAIN.
                propHistory.clear();
                propHistory.add(prop = Constants.SettingKey.FRAME);
                openProp(prop, view);
                return;
            case R.id.buttonFrameDelete:
                showDeleteDialog();
                return;
                // DECOR
            case R.id.buttonFrameDecor:
                propHistory.add(prop = Constants.SettingKey.DECOR);
                openProp(prop, view);
                return;
            case R.id.buttonAllDecors:
                showAllDecors(FrameCatalog.listFrames());
                return;
            case R.id.buttonDecorSize:
                // openProp for USER_ITEM_DECOR puts the selectable decor in row 1 and pushes
                // DECOR_DETAIL. Row 2 then gets the size mode buttons, and the break opens the
                // DECOR_SIZE bar in row 3.
                openProp(Constants.SettingKey.USER_ITEM_DECOR, view);
                setSecondRowLayout(R.layout.submenu_decor_size);
                prop = Constants.SettingKey.DECOR_SIZE;
                break;
            case R.id.buttonDecorSizeChaos:
                // Mode buttons write a DecorManager mode to their own key and leave currentProps
                // as it was.
                setPropValue(Constants.SettingKey.DECOR_TYPE_SIZE, DecorManager.DECOR_TYPE_RANDOM);
                return;
            case R.id.buttonDecorSizeSame:
                setPropValue(Constants.SettingKey.DECOR_TYPE_SIZE, DecorManager.DECOR_TYPE_FIXED);
                return;
            case R.id.buttonDecorScatter:
                openProp(Constants.SettingKey.USER_ITEM_DECOR, view);
                setSecondRowLayout(R.layout.submenu_decor_scatter);
                prop = Constants.SettingKey.DECOR_SCATTER;
                break;
            case R.id.buttonDecorScatterChaos:
                setPropValue(Constants.SettingKey.DECOR_TYPE_SCATTER, DecorManager.DECOR_TYPE_RANDOM);
                return;
            case R.id.buttonDecorScatterSame:
                setPropValue(Constants.SettingKey.DECOR_TYPE_SCATTER, DecorManager.DECOR_TYPE_FIXED);
                return;
            case R.id.buttonDecorRotate:
                openProp(Constants.SettingKey.USER_ITEM_DECOR, view);
                setSecondRowLayout(R.layout.submenu_decor_rotation);
                prop = Constants.SettingKey.DECOR_ROTATON;
                break;
            case R.id.buttonDecorRotationChaos:
                setPropValue(Constants.SettingKey.DECOR_TYPE_ROTATION, DecorManager.DECOR_TYPE_RANDOM);
                return;
            case R.id.buttonDecorRotationInCenter:
                setPropValue(Constants.SettingKey.DECOR_TYPE_ROTATION, DecorManager.DECOR_ROTATION_TYPE_TEXT);
                return;
            case R.id.buttonDecorRotationSame:
                setPropValue(Constants.SettingKey.DECOR_TYPE_ROTATION, DecorManager.DECOR_TYPE_FIXED);
                return;
            case R.id.buttonDecorDistance:
                openProp(Constants.SettingKey.USER_ITEM_DECOR, view);
                setSecondRowLayout(R.layout.submenu_decor_distance);
                prop = Constants.SettingKey.DECOR_DISTANCE;
                break;
            case R.id.buttonDecorDistanceSame:
                setPropValue(Constants.SettingKey.DECOR_TYPE_DISTANCE, DecorManager.DECOR_TYPE_FIXED);
                return;
            case R.id.buttonDecorDistanceChaos:
                setPropValue(Constants.SettingKey.DECOR_TYPE_DISTANCE, DecorManager.DECOR_TYPE_RANDOM);
                return;
            case R.id.buttonDecorAlternation:
                // Alternation has only mode buttons, so row 3 gets a spacer instead of a bar.
                openProp(Constants.SettingKey.USER_ITEM_DECOR, view);
                setSecondRowLayout(R.layout.submenu_decor_alternation_type);
                setThirdRowLayout(R.layout.submenu_empty_with_height);
                return;
            case R.id.buttonAlterMirrow:
                setPropValue(Constants.SettingKey.DECOR_ALTERATION_TYPE, DecorManager.DECOR_TYPE_FORWARD);
                return;
            case R.id.buttonAlterOrder:
                setPropValue(Constants.SettingKey.DECOR_ALTERATION_TYPE, DecorManager.DECOR_TYPE_FIXED);
                return;
            case R.id.buttonAlterChaos:
                setPropValue(Constants.SettingKey.DECOR_ALTERATION_TYPE, DecorManager.DECOR_TYPE_RANDOM);
                return;
            case R.id.buttonReadyShape:
                hideShapeHandles();
                openProp(Constants.SettingKey.MAIN, view);
                // The drawn path is closed before onDrawingDone so the activity receives a closed
                // outline. Hiding the paint view then also clears ownShapeActive.
                if (ownShapeActive) {
                    ((FingerPaintView) activity.findViewById(R.id.spaceFingerPaintView)).closePath();
                    onOwnShapeDone();
                    hideFingerPaint();
                }
                return;
            case R.id.buttonBack:
                goBack();
                return;
            case R.id.buttonPhoto:
                prop = Constants.SettingKey.PHOTO;
                openProp(prop, view);
                return;
            case R.id.buttonForm:
                showFormMenu(getShapeType());
                return;
            case R.id.buttonVerticalFlip:
                setPropValue(Constants.SettingKey.STICKER_VERTICAL_FLIP, 1);
                return;
            case R.id.buttonHorizontalFlip:
                setPropValue(Constants.SettingKey.STICKER_HORIZONTAL_FLIP, 1);
                return;
            case R.id.seekBar_minus: {
                int value = getCurrentValue();
                // At the lower bound a toast is shown and nothing changes. Otherwise setProgress
                // fires onProgressChanged, which writes the new value. For example a minimum of 2
                // and a value of 5 give progress 2 and value 4.
                if (value <= minValues.get(0)) {
                    Toast.makeText(activity, R.string.is_min, Toast.LENGTH_SHORT).show();
                    return;
                }
                value--;
                ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(value - minValues.get(0));
                return;
            }
            case R.id.seekBar_plus: {
                int value = getCurrentValue();
                // Checks the upper bound from maxValues entry 0, then moves the bar and writes the
                // new value through applyValue as well.
                if (value >= maxValues.get(0)) {
                    Toast.makeText(activity, R.string.is_max, Toast.LENGTH_SHORT).show();
                    return;
                }
                int newValue = value + 1;
                ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(newValue - minValues.get(0));
                applyValue(newValue);
                return;
            }
            default:
                return;
        }
        setSelectedProp(prop);
        openProp(prop,view);
    }

    /**
     * fromUser is ignored, so programmatic setProgress calls also write the value.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        applyValue(seekBar.getProgress() + minValues.get(0));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * True while the finger-paint view is collecting a custom shape. It decides whether the ready
     * button closes a path and whether showShapeParams restores the handles.
     */
    private boolean ownShapeActive = false;

    /**
     * Shows the finger-paint view for the given path type, with a matching hint in row 2. The hint
     * falls back to the generic shape hint for types other than the three named ones.
     */
    public void showOwnShape(int typeOfPath) {
        ownShapeActive = true;
        FingerPaintView fv = activity.findViewById(R.id.spaceFingerPaintView);
        fv.setVisibility(View.VISIBLE);
        fv.setOwnPathType(typeOfPath);

        fv.invalidate();
        setSecondRowLayout(R.layout.submenu_own_shape);

        TextView shapeHintView = activity.findViewById(R.id.shapeHintView);
        shapeHintView.setText(
                typeOfPath == Constants.CAT_RIBBONS ? R.string.own_half_shape_hint :
                        typeOfPath == Constants.CAT_ORNAMENT ? R.string.own_quarter_shape_hint :
                                typeOfPath == Constants.CAT_OTHER ? R.string.own_polygon_shape :
                                        R.string.own_shape_hint);
        // The handles are hidden while drawing so they do not sit over the paint area.
        hideShapeHandles();
        if (typeOfPath == Constants.CAT_OTHER) {
            // For CAT_OTHER the path is cleared, so a new polygon starts empty.
            fv.clearPath();
        }
    }

    /**
     * Returns the first key. In the multi-bar menus that is SIZEX or FRAME_SHIFT_X.
     */
    public Constants.SettingKey getCurrentProp() {
        return currentProps.get(0);
    }

    public int getShapeType() {
        return activity.getBaseFrameShape();
    }

    public int getCurrentValue() {
        // The value is read from the activity's stored style, so plus and minus step from the
        // applied value rather than the bar position.
        if (getCurrentProp() != null) return activity.getStyleValue(getCurrentProp());
        return 0;
    }

    public int getPropValue(Constants.SettingKey prop) {
        return activity.getStyleValue(prop);
    }

    public ArrayList<String> getFontNames() {
        return activity.getFontNames();
    }

    /**
     * Returns null when the stack is empty, which the DECOR_DETAIL checks treat as not
     * DECOR_DETAIL.
     */
    public Constants.SettingKey getLastProp() {
        Constants.SettingKey prop = null;
        if (propHistory.size() > 0)
            prop = propHistory.get(propHistory.size()-1);
        return prop;
    }

    public void hideShapeHandles() {
        activity.findViewById(R.id.btnMoveShape).setVisibility(View.GONE);
        activity.findViewById(R.id.btnRotateShape).setVisibility(View.GONE);
    }

    public void hideFingerPaint() {
        // Clearing the flag here keeps the ready-button and showShapeParams paths from finishing
        // the same drawing twice.
        ownShapeActive = false;
        activity.findViewById(R.id.spaceFingerPaintView).setVisibility(View.GONE);
    }

    /**
     * Rebuilds the gradient list for the current prop.
     */
    public void showCurrentGradient() {
        showGradientList(FrameFillingFactory.buildFillings(activity, getCurrentProp()), 3);
    }

    /**
     * Chooses two, three or four bars by shape type, binding seekListener1 to 4 in order. A shape
     * type that matches no group keeps the placeholder row and leaves currentProps unchanged.
     */
    public void showShapeParams(int shapeType) {
        selectBaseFrame();
        setSecondRowLayout(R.layout.submenu_empty_with_double_shape);
        // Leaving drawing mode restores the handles and hides the paint view.
        if (ownShapeActive) {
            setupShapeHandles();
            hideFingerPaint();
        }

        if (shapeType == Constants.LAYER_BCK || shapeType == Constants.LAYER_FRAME) {
            // width and height only
            // clear list for new entries
            currentProps.clear();
            currentProps.add(Constants.SettingKey.SIZEX);
            currentProps.add(Constants.SettingKey.SIZEY);
            // Rebuilt in the same order as currentProps, so bar n reads minimum n.
            minValues.clear();
            setSecondRowLayout(R.layout.submenu_shape_param_oval);
            SeekBar seekBar1 = (SeekBar) activity.findViewById(R.id.seekBar1);
            initSeekBar(seekBar1, Constants.CORNER_RADIUS, Constants.MAX_ROTATION,
                    getPropValue(Constants.SettingKey.SIZEX));
            seekBar1.setOnSeekBarChangeListener(seekListener1);
            SeekBar seekBar2 = (SeekBar) activity.findViewById(R.id.seekBar2);
            initSeekBar(seekBar2, Constants.MIN_SCALE_STEP, Constants.MAX_OPACITY,
                    getPropValue(Constants.SettingKey.SIZEY));
            seekBar2.setOnSeekBarChangeListener(seekListener2);
        } else if (shapeType == Constants.LAYER_OUTER || shapeType == Constants.SHAPE_TRIANGLE
                || shapeType == Constants.SHAPE_PENTAGON || shapeType == Constants.SHAPE_HEXAGON
                || shapeType == Constants.CAT_FLOWERS || shapeType == Constants.CAT_LIGHT
                || shapeType == Constants.CAT_SEA) {
            // width, height and rounded corners
            currentProps.clear();
            currentProps.add(Constants.SettingKey.SIZEX);
            currentProps.add(Constants.SettingKey.SIZEY);
            currentProps.add(Constants.SettingKey.ROUNDED_SIZE);
            minValues.clear();
            // The polygon layout adds a third bar for ROUNDED_SIZE.
            setSecondRowLayout(R.layout.submenu_shape_param_polygon);
            SeekBar seekBar1 = (SeekBar) activity.findViewById(R.id.seekBar1);
            initSeekBar(seekBar1, Constants.CORNER_RADIUS, Constants.MAX_ROTATION,
                    getPropValue(Constants.SettingKey.SIZEX));
            seekBar1.setOnSeekBarChangeListener(seekListener1);
            SeekBar seekBar2 = (SeekBar) activity.findViewById(R.id.seekBar2);
            initSeekBar(seekBar2, Constants.MIN_SCALE_STEP, Constants.MAX_OPACITY,
                    getPropValue(Constants.SettingKey.SIZEY));
            seekBar2.setOnSeekBarChangeListener(seekListener2);
            SeekBar seekBar3 = (SeekBar) activity.findViewById(R.id.seekBar3);
            initSeekBar(seekBar3, Constants.DEFAULT_INDEX, Constants.MAX_BLUR,
                    getPropValue(Constants.SettingKey.ROUNDED_SIZE));
            seekBar3.setOnSeekBarChangeListener(seekListener3);
        } else if (shapeType == Constants.CAT_GEMS || shapeType == Constants.CAT_BIRTHDAY
                || shapeType == Constants.CAT_AUTUMN || shapeType == Constants.CAT_LOVE
                || shapeType == Constants.CAT_WINTER) {
            // width, height, inner radius and rounded corners
            currentProps.clear();
            currentProps.add(Constants.SettingKey.SIZEX);
            currentProps.add(Constants.SettingKey.SIZEY);
            currentProps.add(Constants.SettingKey.INNER_RADIUS);
            currentProps.add(Constants.SettingKey.ROUNDED_SIZE);
            minValues.clear();
            // The star layout adds INNER_RADIUS as bar 3 and moves ROUNDED_SIZE to bar 4.
            setSecondRowLayout(R.layout.submenu_shape_param_star);
            SeekBar seekBar1 = (SeekBar) activity.findViewById(R.id.seekBar1);
            initSeekBar(seekBar1, Constants.CORNER_RADIUS, Constants.MAX_ROTATION,
                    getPropValue(Constants.SettingKey.SIZEX));
            seekBar1.setOnSeekBarChangeListener(seekListener1);
            SeekBar seekBar2 = (SeekBar) activity.findViewById(R.id.seekBar2);
            initSeekBar(seekBar2, Constants.MIN_SCALE_STEP, Constants.MAX_OPACITY,
                    getPropValue(Constants.SettingKey.SIZEY));
            seekBar2.setOnSeekBarChangeListener(seekListener2);
            SeekBar seekBar3 = (SeekBar) activity.findViewById(R.id.seekBar3);
            initSeekBar(seekBar3, Constants.TEXTURE_SCALE, Constants.EMBOSS_MAX,
                    getPropValue(Constants.SettingKey.INNER_RADIUS));
            seekBar3.setOnSeekBarChangeListener(seekListener3);
            SeekBar seekBar4 = (SeekBar) activity.findViewById(R.id.seekBar4);
            initSeekBar(seekBar4, Constants.DEFAULT_INDEX, Constants.MAX_BLUR,
                    getPropValue(Constants.SettingKey.ROUNDED_SIZE));
            seekBar4.setOnSeekBarChangeListener(seekListener4);
        }
    }
}
