/*
 * Lists the template gallery and turns a whole design to JSON and back. loadItems puts the rows
 * from TemplateDao first and then appends defaultItems; pageItems cuts that combined list into
 * pages, and columnCount and gridCellCount size the grid from one dimension resource. writeDesign
 * walks the FrameManager, StickerLayer and TextOverlayManager into one JSONObject, which
 * saveTemplate stores next to a preview image and a database row. readDesign loads that JSON from
 * a file or from the assets, and applyDesign clears the canvas and rebuilds it. Both directions
 * name drawables by resource entry name, name frame values by SettingKey name, and follow the
 * order of FRAME_KEYS.
 */
package com.branelor.photoframes.photoframes.template;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Path;

import com.branelor.photoframes.photoframes.Constants;
import com.branelor.photoframes.photoframes.Constants.SettingKey;
import com.branelor.photoframes.photoframes.Frame.FingerPaintView;
import com.branelor.photoframes.photoframes.Frame.FrameManager;
import com.branelor.photoframes.photoframes.Frame.FrameView;
import com.branelor.photoframes.photoframes.FrameFilling.BitmapFilling;
import com.branelor.photoframes.photoframes.FrameFilling.ColorFilling;
import com.branelor.photoframes.photoframes.FrameFilling.Filling;
import com.branelor.photoframes.photoframes.FrameFilling.FillingColor;
import com.branelor.photoframes.photoframes.R;
import com.branelor.photoframes.photoframes.decor.DecorItem;
import com.branelor.photoframes.photoframes.decor.DecorManager;
import com.branelor.photoframes.photoframes.canvas.PhotoCanvas;
import com.branelor.photoframes.photoframes.database.TemplateDao;
import com.branelor.photoframes.photoframes.database.TemplateItem;
import com.branelor.photoframes.photoframes.sticker.Sticker;
import com.branelor.photoframes.photoframes.sticker.StickerLayer;
import com.branelor.photoframes.photoframes.text.TextOverlay;
import com.branelor.photoframes.photoframes.text.TextOverlayManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/*@ loadItems - user templates are added to items, default templates are appended to the list.*/
public class TemplateHelper {

    /**
     * Columns that fit across the screen. getDimension returns pixels, so both values share a
     * unit. The cast truncates: a 1080 px screen and a 320 px item give 3.375, so 3 columns. An
     * item wider than the screen gives 0.
     */
    public static int columnCount(Context context) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        float itemWidth = context.getResources().getDimension(R.dimen.ready_template_item_width);
        return (int) (screenWidth / itemWidth);
    }

    /**
     * Builds a fresh list on every call. User templates come first, in cursor order, and the
     * default templates follow. Any exception while reading the database is swallowed. Items
     * already added stay in the list, and the defaults are still appended after them.
     */
    public static ArrayList<TemplateItem> loadItems(Context context) {
        ArrayList<TemplateItem> res = new ArrayList<>();
        try {
            Cursor cursor = TemplateDao.queryTemplates(context, true, true);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // getColumnIndex returns -1 for a missing column, and getString then throws.
                    // The catch below absorbs that, so the gallery falls back to the defaults.
                    String path = cursor.getString(cursor.getColumnIndex("path"));
                    String imagePath = cursor.getString(cursor.getColumnIndex("image_path"));
                    // A row lacking either the JSON path or the image path is skipped rather than
                    // added as a half-filled item.
                    if (path != null && imagePath != null)
                        res.add(new TemplateItem(imagePath, path, true));
                }
            }
            if (cursor != null) cursor.close();
        } catch (Exception ignored) { }

        // Added after the database rows, so the page indexes used by pageItems count user
        // templates first.
        ArrayList<TemplateItem> templateItems = defaultItems();
        res.addAll(templateItems);
        return res;
    }

    /**
     * Each axis is floored on its own before multiplying, so partial cells never add up. For width
     * 1000, height 700 and item 300 this gives 3 × 2 = 6 cells, not the 7 that 700000 / 90000
     * would suggest. Zero results if either side is smaller than one item.
     */
    public static int gridCellCount(Context context, float width, float height) {
        float itemSize = context.getResources().getDimension(R.dimen.ready_template_item_width);
        int gridAxes = (int) Math.floor(width / itemSize);
        int gridOrdinate = (int) Math.floor(height / itemSize);
        return gridAxes * gridOrdinate;
    }

    /**
     * Built-in templates in gallery order, each a preview drawable paired with a JSON file name.
     * readDesign opens such a name under the templates folder of the assets for items not saved by
     * the user. The order here is the display order after any user templates.
     */
    public static ArrayList<TemplateItem> defaultItems() {
        ArrayList<TemplateItem> itemList = new ArrayList<>();

        itemList.add(new TemplateItem(R.drawable.cpminscogwxf, "cpminscogwxf.json"));
        itemList.add(new TemplateItem(R.drawable.wwgyswaemgxf, "wwgyswaemgxf.json"));
        itemList.add(new TemplateItem(R.drawable.xlxzgqchcvtb, "xlxzgqchcvtb.json"));
        itemList.add(new TemplateItem(R.drawable.ckghdslpuqtl, "ckghdslpuqtl.json"));
        itemList.add(new TemplateItem(R.drawable.dsgnofigyfjt, "dsgnofigyfjt.json"));
        itemList.add(new TemplateItem(R.drawable.fkuuuhvlehje, "fkuuuhvlehje.json"));
        itemList.add(new TemplateItem(R.drawable.fmzdodjbltjf, "fmzdodjbltjf.json"));
        itemList.add(new TemplateItem(R.drawable.ftnziduhxrpb, "ftnziduhxrpb.json"));
        itemList.add(new TemplateItem(R.drawable.mqsirdluouco, "mqsirdluouco.json"));
        itemList.add(new TemplateItem(R.drawable.msfneecejscn, "msfneecejscn.json"));
        itemList.add(new TemplateItem(R.drawable.muwgoacmwkjv, "muwgoacmwkjv.json"));
        itemList.add(new TemplateItem(R.drawable.qavkqtubwoqa, "qavkqtubwoqa.json"));
        itemList.add(new TemplateItem(R.drawable.ucaadhuuhpkk, "ucaadhuuhpkk.json"));
        itemList.add(new TemplateItem(R.drawable.vcwthzxqvlcc, "vcwthzxqvlcc.json"));
        itemList.add(new TemplateItem(R.drawable.wvbjcluzfhhe, "wvbjcluzfhhe.json"));
        itemList.add(new TemplateItem(R.drawable.gjzjqgevjcqp, "gjzjqgevjcqp.json"));
        itemList.add(new TemplateItem(R.drawable.hfuqwixofqwc, "hfuqwixofqwc.json"));
        itemList.add(new TemplateItem(R.drawable.isllswmwezsd, "isllswmwezsd.json"));
        itemList.add(new TemplateItem(R.drawable.ailivuwtkmgt, "ailivuwtkmgt.json"));
        itemList.add(new TemplateItem(R.drawable.ccdmiaxgleul, "ccdmiaxgleul.json"));
        itemList.add(new TemplateItem(R.drawable.dbpkxlzfukxh, "dbpkxlzfukxh.json"));
        itemList.add(new TemplateItem(R.drawable.glyynzqdzwmi, "glyynzqdzwmi.json"));
        itemList.add(new TemplateItem(R.drawable.igixrgdtsjjt, "igixrgdtsjjt.json"));
        itemList.add(new TemplateItem(R.drawable.igkldehywmxg, "igkldehywmxg.json"));
        itemList.add(new TemplateItem(R.drawable.qeqcyvkvnbqb, "qeqcyvkvnbqb.json"));
        itemList.add(new TemplateItem(R.drawable.utbiydonaalb, "utbiydonaalb.json"));
        itemList.add(new TemplateItem(R.drawable.nnkasszvibat, "nnkasszvibat.json"));
        itemList.add(new TemplateItem(R.drawable.vvftjglepryc, "vvftjglepryc.json"));
        itemList.add(new TemplateItem(R.drawable.whbnwophntwz, "whbnwophntwz.json"));
        itemList.add(new TemplateItem(R.drawable.xswfeqagnwzb, "xswfeqagnwzb.json"));
        itemList.add(new TemplateItem(R.drawable.fouabdaegjwe, "fouabdaegjwe.json"));
        itemList.add(new TemplateItem(R.drawable.beojspamtznk, "beojspamtznk.json"));
        itemList.add(new TemplateItem(R.drawable.bicasoteqxla, "bicasoteqxla.json"));
        itemList.add(new TemplateItem(R.drawable.fajjmfmhxnok, "fajjmfmhxnok.json"));
        itemList.add(new TemplateItem(R.drawable.gavzfsfzjbem, "gavzfsfzjbem.json"));
        itemList.add(new TemplateItem(R.drawable.jqcltjqwrcmi, "jqcltjqwrcmi.json"));
        itemList.add(new TemplateItem(R.drawable.lgehrgognwog, "lgehrgognwog.json"));
        itemList.add(new TemplateItem(R.drawable.ptszruknczfm, "ptszruknczfm.json"));
        itemList.add(new TemplateItem(R.drawable.etajywwkrlrt, "etajywwkrlrt.json"));
        itemList.add(new TemplateItem(R.drawable.qebvrcncgmfm, "qebvrcncgmfm.json"));
        itemList.add(new TemplateItem(R.drawable.uehhvmzjohkk, "uehhvmzjohkk.json"));
        itemList.add(new TemplateItem(R.drawable.ugqsobqavefb, "ugqsobqavefb.json"));
        itemList.add(new TemplateItem(R.drawable.utyiiducsrtf, "utyiiducsrtf.json"));
        itemList.add(new TemplateItem(R.drawable.uucfrbfdames, "uucfrbfdames.json"));
        itemList.add(new TemplateItem(R.drawable.veuzvolugxpk, "veuzvolugxpk.json"));
        itemList.add(new TemplateItem(R.drawable.ccbkhdckioyz, "ccbkhdckioyz.json"));
        itemList.add(new TemplateItem(R.drawable.cmmkvulyazac, "cmmkvulyazac.json"));
        itemList.add(new TemplateItem(R.drawable.dkmcnylprggy, "dkmcnylprggy.json"));
        itemList.add(new TemplateItem(R.drawable.evvajirjeahl, "evvajirjeahl.json"));
        itemList.add(new TemplateItem(R.drawable.ewaiqfbuzhqy, "ewaiqfbuzhqy.json"));
        itemList.add(new TemplateItem(R.drawable.fzpfvuzximzy, "fzpfvuzximzy.json"));
        itemList.add(new TemplateItem(R.drawable.ljegqhormwwq, "ljegqhormwwq.json"));
        itemList.add(new TemplateItem(R.drawable.riogkxraqwio, "riogkxraqwio.json"));
        itemList.add(new TemplateItem(R.drawable.tsarbpvpwyva, "tsarbpvpwyva.json"));
        itemList.add(new TemplateItem(R.drawable.yfoovpndnjlg, "yfoovpndnjlg.json"));
        itemList.add(new TemplateItem(R.drawable.beicskfkfttb, "beicskfkfttb.json"));
        itemList.add(new TemplateItem(R.drawable.bljkvwxxvnxi, "bljkvwxxvnxi.json"));
        itemList.add(new TemplateItem(R.drawable.ftybhbdcbmcv, "ftybhbdcbmcv.json"));
        itemList.add(new TemplateItem(R.drawable.irxxhadvvohh, "irxxhadvvohh.json"));
        itemList.add(new TemplateItem(R.drawable.lfizumbliwlt, "lfizumbliwlt.json"));
        itemList.add(new TemplateItem(R.drawable.marujrvnsrgh, "marujrvnsrgh.json"));
        itemList.add(new TemplateItem(R.drawable.mhgjywuveztx, "mhgjywuveztx.json"));
        itemList.add(new TemplateItem(R.drawable.rsuaywkstorl, "rsuaywkstorl.json"));
        itemList.add(new TemplateItem(R.drawable.cxbvrkdxivln, "cxbvrkdxivln.json"));
        itemList.add(new TemplateItem(R.drawable.ggdofrpcqzlo, "ggdofrpcqzlo.json"));
        itemList.add(new TemplateItem(R.drawable.gtvihdgyrgpx, "gtvihdgyrgpx.json"));
        itemList.add(new TemplateItem(R.drawable.jseqrpwdqmss, "jseqrpwdqmss.json"));
        itemList.add(new TemplateItem(R.drawable.kinvlcrbklxq, "kinvlcrbklxq.json"));
        itemList.add(new TemplateItem(R.drawable.kzfiibbpncht, "kzfiibbpncht.json"));
        itemList.add(new TemplateItem(R.drawable.ofkbgzzupehf, "ofkbgzzupehf.json"));
        itemList.add(new TemplateItem(R.drawable.ommsvuvpfxvv, "ommsvuvpfxvv.json"));
        itemList.add(new TemplateItem(R.drawable.ounnbhipcyxk, "ounnbhipcyxk.json"));
        itemList.add(new TemplateItem(R.drawable.rxivlbkragvm, "rxivlbkragvm.json"));
        itemList.add(new TemplateItem(R.drawable.uuwrayiyiwzy, "uuwrayiyiwzy.json"));
        itemList.add(new TemplateItem(R.drawable.ysoddndfpmpm, "ysoddndfpmpm.json"));
        itemList.add(new TemplateItem(R.drawable.afgekqombpip, "afgekqombpip.json"));
        itemList.add(new TemplateItem(R.drawable.cuwtjhuzatyb, "cuwtjhuzatyb.json"));
        itemList.add(new TemplateItem(R.drawable.dtsvnpgiivnu, "dtsvnpgiivnu.json"));
        itemList.add(new TemplateItem(R.drawable.lzuqeywawuty, "lzuqeywawuty.json"));
        itemList.add(new TemplateItem(R.drawable.mpijhjtmnmhw, "mpijhjtmnmhw.json"));
        itemList.add(new TemplateItem(R.drawable.jkaxnyxkcqmt, "jkaxnyxkcqmt.json"));
        itemList.add(new TemplateItem(R.drawable.yynohwjkalnl, "nixvhzcrqzrp.json"));
        itemList.add(new TemplateItem(R.drawable.pnilmqginrlq, "pnilmqginrlq.json"));
        itemList.add(new TemplateItem(R.drawable.sulwbkwltvbz, "sulwbkwltvbz.json"));
        itemList.add(new TemplateItem(R.drawable.uqstrdasomav, "uqstrdasomav.json"));
        itemList.add(new TemplateItem(R.drawable.wlqyfewttwka, "wlqyfewttwka.json"));
        itemList.add(new TemplateItem(R.drawable.upwsqfkpdfud, "upwsqfkpdfud.json"));
        itemList.add(new TemplateItem(R.drawable.hnkwqjfnqykb, "hnkwqjfnqykb.json"));
        itemList.add(new TemplateItem(R.drawable.hgjetvqehdyh, "hgjetvqehdyh.json"));
        itemList.add(new TemplateItem(R.drawable.cfldfyouzkll, "cfldfyouzkll.json"));
        itemList.add(new TemplateItem(R.drawable.jmnmljgyyvia, "jmnmljgyyvia.json"));
        itemList.add(new TemplateItem(R.drawable.abejxfcwmzqa, "abejxfcwmzqa.json"));
        itemList.add(new TemplateItem(R.drawable.adikpyzzhhok, "adikpyzzhhok.json"));
        itemList.add(new TemplateItem(R.drawable.aekopjgrpwjm, "aekopjgrpwjm.json"));
        itemList.add(new TemplateItem(R.drawable.akmrlwhhdsuy, "akmrlwhhdsuy.json"));
        itemList.add(new TemplateItem(R.drawable.bsgunypfesed, "bsgunypfesed.json"));
        itemList.add(new TemplateItem(R.drawable.cdyffngquiqw, "cdyffngquiqw.json"));
        itemList.add(new TemplateItem(R.drawable.cgaqgwfgzape, "cgaqgwfgzape.json"));
        itemList.add(new TemplateItem(R.drawable.crmczkofbxds, "crmczkofbxds.json"));
        itemList.add(new TemplateItem(R.drawable.dvwlqugetjig, "dvwlqugetjig.json"));
        itemList.add(new TemplateItem(R.drawable.fjxrivqkkdfa, "fjxrivqkkdfa.json"));
        itemList.add(new TemplateItem(R.drawable.fziwouhqadnh, "fziwouhqadnh.json"));
        itemList.add(new TemplateItem(R.drawable.gigoiypdxael, "gigoiypdxael.json"));
        itemList.add(new TemplateItem(R.drawable.grimmyscgnch, "grimmyscgnch.json"));
        itemList.add(new TemplateItem(R.drawable.ibsywsdhiyih, "ibsywsdhiyih.json"));
        itemList.add(new TemplateItem(R.drawable.iemqrdwrhmss, "iemqrdwrhmss.json"));
        itemList.add(new TemplateItem(R.drawable.iyfkwijbpesu, "iyfkwijbpesu.json"));
        itemList.add(new TemplateItem(R.drawable.jkjyewlgwmfu, "jkjyewlgwmfu.json"));
        itemList.add(new TemplateItem(R.drawable.jldfqqjystot, "jldfqqjystot.json"));
        itemList.add(new TemplateItem(R.drawable.jxrssbpwgepw, "jxrssbpwgepw.json"));
        itemList.add(new TemplateItem(R.drawable.kjwsariedsce, "kjwsariedsce.json"));
        itemList.add(new TemplateItem(R.drawable.kkretagignun, "kkretagignun.json"));
        itemList.add(new TemplateItem(R.drawable.kmbadnspluxh, "kmbadnspluxh.json"));
        itemList.add(new TemplateItem(R.drawable.kxkrnxymnevn, "kxkrnxymnevn.json"));
        itemList.add(new TemplateItem(R.drawable.lemqfcmaghap, "lemqfcmaghap.json"));
        itemList.add(new TemplateItem(R.drawable.lrpazvpmzjpz, "lrpazvpmzjpz.json"));
        itemList.add(new TemplateItem(R.drawable.lwhflspnfyli, "lwhflspnfyli.json"));
        itemList.add(new TemplateItem(R.drawable.mdysompoynuv, "mdysompoynuv.json"));
        itemList.add(new TemplateItem(R.drawable.mudwqdpyolpk, "mudwqdpyolpk.json"));
        itemList.add(new TemplateItem(R.drawable.ndvrcqtsqeri, "ndvrcqtsqeri.json"));
        itemList.add(new TemplateItem(R.drawable.plzgklxhaqbp, "plzgklxhaqbp.json"));
        itemList.add(new TemplateItem(R.drawable.pyelussfuhnf, "pyelussfuhnf.json"));
        itemList.add(new TemplateItem(R.drawable.qbeagxneudvx, "qbeagxneudvx.json"));
        itemList.add(new TemplateItem(R.drawable.qrlvcwzxmntg, "qrlvcwzxmntg.json"));
        itemList.add(new TemplateItem(R.drawable.qzehiyjsywsl, "qzehiyjsywsl.json"));
        itemList.add(new TemplateItem(R.drawable.rrhjqpyadrfx, "rrhjqpyadrfx.json"));
        itemList.add(new TemplateItem(R.drawable.rtacodxzrtbb, "rtacodxzrtbb.json"));
        itemList.add(new TemplateItem(R.drawable.scbshwtiszcs, "scbshwtiszcs.json"));
        itemList.add(new TemplateItem(R.drawable.scfoolexswzy, "scfoolexswzy.json"));
        itemList.add(new TemplateItem(R.drawable.sdeecyxgmotp, "sdeecyxgmotp.json"));
        itemList.add(new TemplateItem(R.drawable.sobxthbfezwy, "sobxthbfezwy.json"));
        itemList.add(new TemplateItem(R.drawable.ssfcxlbdnrnw, "ssfcxlbdnrnw.json"));
        itemList.add(new TemplateItem(R.drawable.stpaxhltfghm, "stpaxhltfghm.json"));
        itemList.add(new TemplateItem(R.drawable.taohvpyjdsvw, "taohvpyjdsvw.json"));
        itemList.add(new TemplateItem(R.drawable.ttlqhhuiaihx, "ttlqhhuiaihx.json"));
        itemList.add(new TemplateItem(R.drawable.uhefizfbrebg, "uhefizfbrebg.json"));
        itemList.add(new TemplateItem(R.drawable.uiwodvqduaoi, "uiwodvqduaoi.json"));
        itemList.add(new TemplateItem(R.drawable.umjlirqitggg, "umjlirqitggg.json"));
        itemList.add(new TemplateItem(R.drawable.vlcaayeyjgmm, "vlcaayeyjgmm.json"));
        itemList.add(new TemplateItem(R.drawable.vuzntbziztnb, "vuzntbziztnb.json"));
        itemList.add(new TemplateItem(R.drawable.wnhiuzygwmfj, "wnhiuzygwmfj.json"));
        itemList.add(new TemplateItem(R.drawable.xujnsbkuywak, "xujnsbkuywak.json"));
        itemList.add(new TemplateItem(R.drawable.ycxbrdgczwns, "ycxbrdgczwns.json"));
        itemList.add(new TemplateItem(R.drawable.ykoqajacdota, "ykoqajacdota.json"));
        itemList.add(new TemplateItem(R.drawable.zdjaxkfypioe, "zdjaxkfypioe.json"));
        itemList.add(new TemplateItem(R.drawable.zdzlhwfgfipf, "zdzlhwfgfipf.json"));
        itemList.add(new TemplateItem(R.drawable.zodgtzpnmqzr, "zodgtzpnmqzr.json"));

        // A new list on each call, so callers may add to it, as loadItems does, without changing
        // later results.
        return itemList;
    }

    /**
     * pageNo is zero-based and covers indexes [pageNo*pageSize, (pageNo+1)*pageSize). With page 2,
     * size 6 and 15 items, indexes 12 to 14 are returned. A page past the end comes back empty.
     * Each call reloads the whole list through loadItems, database query included.
     */
    public static ArrayList<TemplateItem> pageItems(Context context, int pageNo, int pageSize) {
        ArrayList<TemplateItem> list = loadItems(context);
        ArrayList<TemplateItem> pageItems = new ArrayList<>();
        for (int i = pageNo * pageSize; i < (pageNo + 1) * pageSize; i++) {
            // Indexes only grow, so the first one past the end ends the loop.
            if (i < list.size())
                pageItems.add(list.get(i));
            else break;
        }
        // Holds at most pageSize items and fewer on the last page.
        return pageItems;
    }

    //----------------------------------------------------------------------------------------------
    //                          TEMPLATE FILES: THE DESIGN AS JSON
    //----------------------------------------------------------------------------------------------

    // Frame values written and set back in this order: the thickness goes before the sizes, which
    // are taken as the inner size plus the thickness.
    private static final SettingKey[] FRAME_KEYS = {SettingKey.ROUNDED_SIZE, SettingKey.INNER_RADIUS,
            SettingKey.FRAME_THICKNESS, SettingKey.SIZEX, SettingKey.SIZEY, SettingKey.FRAME_ROTATION,
            SettingKey.FRAME_SHIFT_X, SettingKey.FRAME_SHIFT_Y};
    /**
     * Pattern-wide decor values, unlike the per-item ones in the decor array. writeFrame stores
     * them only when non-zero. applyFrame sets them after the per-item values, with every decor
     * item selected.
     */
    private static final SettingKey[] DECOR_TYPE_KEYS = {SettingKey.DECOR_TYPE_SIZE,
            SettingKey.DECOR_TYPE_SCATTER, SettingKey.DECOR_TYPE_ROTATION, SettingKey.DECOR_TYPE_DISTANCE};

    /**
     * Saves the design as a user template: its JSON and a preview go to the app's templates
     * folder, and the row to the database, so loadItems lists it first.
     */
    public static void saveTemplate(Context context, PhotoCanvas canvas, JSONObject design)
            throws IOException {
        // One id names both files and the row, so the JSON and its preview stay paired by name.
        long id = TemplateDao.nextId(context);
        File dir = new File(context.getFilesDir(), Constants.TEMPLATES_FOLDER);
        // The result is not checked. If the folder can't be made, the FileOutputStream below
        // throws the IOException to the caller.
        dir.mkdirs();
        File json = new File(dir, "template_" + id + ".json");
        File preview = new File(dir, "template_" + id + ".png");
        // FileOutputStream truncates any existing file of the same name.
        OutputStream out = new FileOutputStream(json);
        try {
            // Written as UTF-8 because readDesign decodes the bytes as UTF-8.
            out.write(design.toString().getBytes("UTF-8"));
        } finally {
            // Closed in finally so the handle is released even when the write throws. In that case
            // no preview is made and no row is inserted.
            out.close();
        }
        // The preview is made only after the JSON is on disk.
        canvas.savePreview(preview.getPath());
        // The display name is the frame string resource followed by the id, so id 7 gives that
        // word followed by " 7". The stored paths are absolute, which readDesign relies on when it
        // opens a user template's file directly.
        TemplateDao.insertTemplate(context, context.getString(R.string.frame) + " " + id,
                json.getPath(), preview.getPath(), true);
    }

    /**
     * The template's design: a user template from its file, a default one from the app's assets.
     */
    public static JSONObject readDesign(Context context, TemplateItem template)
            throws IOException, JSONException {
        // A user template's path is opened as an absolute file. A default's bare name is looked up
        // in the assets with the folder prefix, so "cpminscogwxf.json" becomes TEMPLATES_FOLDER +
        // "/cpminscogwxf.json".
        InputStream in = template.isSavedByUser() ? new FileInputStream(template.getJsonPath())
                : context.getAssets().open(Constants.TEMPLATES_FOLDER + "/" + template.getJsonPath());
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads 8 KB at a time until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            // The whole content is decoded before parsing. Malformed JSON raises JSONException
            // after the stream is closed by the finally block.
            return new JSONObject(bytes.toString("UTF-8"));
        } finally {
            in.close();
        }
    }

    /**
     * The design as JSON: the canvas ratio, every frame (the base frame, which is the background,
     * the frame along the canvas edge, then the added ones) with its shape, sizes, filling, effects
     * and decor, then the stickers and the texts. Drawables are named by their resource names.
     */
    public static JSONObject writeDesign(Context context, int ratio, FrameManager frameManager,
                                         StickerLayer stickerLayer, TextOverlayManager textManager)
            throws JSONException {
        // The keys written here must match those applyDesign and applyFrame read. Renaming one
        // breaks templates that are already saved.
        JSONObject design = new JSONObject();
        // Stored as an int. applyDesign falls back to the canvas's current ratio when the key is
        // absent.
        design.put("ratio", ratio);
        JSONArray frames = new JSONArray();
        // The base frame is written first and the center frame second. The added frames follow in
        // getFrames order, which applyDesign recreates with addFrame, so their stacking order
        // survives the round trip.
        if (frameManager.getBaseFrame() != null)
            frames.put(writeFrame(context, frameManager.getBaseFrame(), "base"));
        if (frameManager.getCenterFrame() != null)
            frames.put(writeFrame(context, frameManager.getCenterFrame(), "center"));
        for (FrameView frame : frameManager.getFrames())
            frames.put(writeFrame(context, frame, "added"));
        design.put("frames", frames);

        JSONArray stickers = new JSONArray();
        for (Sticker sticker : stickerLayer.getStickers()) {
            // Only drawable stickers can be made again (StickerLayer.addSticker).
            if (sticker.getResourceId() < 0) continue;
            JSONObject item = new JSONObject();
            // The id is stored by entry name, which drawable() maps back to an id through
            // getIdentifier.
            item.put("image", context.getResources().getResourceEntryName(sticker.getResourceId()));
            item.put("x", sticker.getTranslateX());
            item.put("y", sticker.getTranslateY());
            item.put("width", sticker.getImageWidth());
            item.put("height", sticker.getImageHeight());
            // The rotation is truncated to an int, so 37.8 is stored as 37. applyDesign reads it
            // back with getInt.
            item.put("rotation", (int) sticker.getRotation());
            item.put("scale", sticker.getScale());
            item.put("flipH", sticker.isHorizontallyFlipped());
            item.put("flipV", sticker.isVerticallyFlipped());
            stickers.put(item);
        }
        design.put("stickers", stickers);

        JSONArray texts = new JSONArray();
        // Every overlay is written, both selectable and not. The font is stored as the value
        // getFont returns and is handed back to setFont unchanged.
        for (TextOverlay overlay : textManager.getOverlays()) {
            JSONObject item = new JSONObject();
            item.put("text", overlay.getText());
            item.put("x", overlay.getX());
            item.put("y", overlay.getY());
            item.put("size", overlay.getIntProperty(SettingKey.TEXTSIZE));
            item.put("color", overlay.getIntProperty(SettingKey.TEXTCOLOR));
            item.put("rotation", overlay.getIntProperty(SettingKey.ROTATETEXT));
            item.put("font", overlay.getFont(SettingKey.FONT));
            item.put("scale", overlay.getScale());
            texts.put(item);
        }
        design.put("texts", texts);
        return design;
    }

    /**
     * One frame as a JSON object. The role tag tells applyDesign whether to reuse the base frame,
     * create the center frame or add a new one.
     */
    private static JSONObject writeFrame(Context context, FrameView frame, String role) throws JSONException {
        JSONObject item = new JSONObject();
        item.put("role", role);
        // The shape is stored for every frame. Drawn shapes get their points as well.
        item.put("shape", frame.getParamValue(SettingKey.SHAPE));
        // A drawn shape keeps its points, from which FingerPaintView's builders make the path again.
        if (frame.getType() >= Constants.CAT_GRASS) {
            item.put("pointsX", new JSONArray(frame.getPointX()));
            item.put("pointsY", new JSONArray(frame.getPointY()));
            item.put("centerX", frame.getCenterX());
            item.put("centerY", frame.getCenterY());
        }
        // Keys are enum names, so applyFrame's literal "SIZEX" and "SIZEY" match SettingKey.SIZEX
        // and SIZEY. Renaming a constant would orphan the stored values.
        for (SettingKey key : FRAME_KEYS)
            item.put(key.name(), frame.getParamValue(key));

        // The background flag, transparency and blur are stored for every frame. applyFrame gives
        // each a default when its key is missing.
        item.put("withBck", frame.getWithBck());
        item.put("alpha", frame.getParamValue(SettingKey.BCK_TRANSPARENCY));
        item.put("blur", frame.getParamValue(SettingKey.BCK_BLUR));
        JSONObject fill = new JSONObject();
        // Exactly one filling is stored. A texture is stored only when the filling type is texture
        // and a real texture is set. Otherwise a gradient is stored when that is the type. Any
        // other case, a texture type with no texture included, falls back to the plain colour.
        if (frame.getFillingType() == Constants.FILL_TEXTURE && !frame.getTexture().isNone()) {
            fill.put("texture", context.getResources().getResourceEntryName(frame.getTexture().getTextureResId()));
            fill.put("preview", context.getResources().getResourceEntryName(frame.getTexture().getPreviewResId()));
            fill.put("type", frame.getTexture().getType());
        } else if (frame.getFillingType() == Constants.FILL_GRADIENT) {
            BitmapFilling gradient = frame.getGradient();
            fill.put("gradient", gradient.getType());
            // The orientation goes through orientationToInt, and applyFrame reverses it with
            // intToOrientation.
            fill.put("orientation", BitmapFilling.orientationToInt(gradient.getOrientation()));
            JSONArray colors = new JSONArray();
            // Colors are kept in order, so the gradient's stops come back in the same sequence.
            for (int color : gradient.getColors()) colors.put(color);
            fill.put("colors", colors);
        } else {
            fill.put("color", frame.getColorFilling());
        }
        item.put("fill", fill);

        // Written only when present. On reading, a missing key resets the frame to a default
        // ColorFilling.
        if (frame.hasEmboss()) {
            ColorFilling emboss = frame.getEmboss();
            JSONObject effect = new JSONObject();
            effect.put("direction", new JSONArray(emboss.getDirection()));
            effect.put("ambient", emboss.getAmbient());
            effect.put("specular", emboss.getSpecular());
            effect.put("blur", emboss.getBlurRadius());
            item.put("emboss", effect);
        }
        FillingColor shadow = frame.getShadow();
        // A null or none shadow is left out, and applyFrame then sets an empty FillingColor.
        if (shadow != null && !shadow.isNone()) {
            JSONObject effect = new JSONObject();
            effect.put("radius", shadow.getRadius());
            effect.put("offsetX", shadow.getOffsetX());
            effect.put("offsetY", shadow.getOffsetY());
            effect.put("color", shadow.getColor());
            item.put("shadow", effect);
        }

        // The percent and alteration lists are indexed in step with getItems(), so entry i of each
        // belongs to decor item i.
        DecorManager decor = frame.itemDecor;
        JSONArray decorItems = new JSONArray();
        for (int i = 0; i < decor.getItems().size(); i++) {
            DecorItem decorItem = decor.getItems().get(i);
            JSONObject one = new JSONObject();
            // "code" holds the preview drawable's name. applyFrame passes it as the first
            // DecorItem argument and "image" as the second.
            one.put("image", context.getResources().getResourceEntryName(decorItem.getResourceId()));
            one.put("code", context.getResources().getResourceEntryName(decorItem.getPreviewResourceId()));
            // With org.json, putting null removes the key, so an item without a category has no
            // "category" field. applyFrame's has check then yields null.
            one.put("category", decorItem.getCategory() == null ? null : decorItem.getCategory().name());
            one.put("flipH", decorItem.isHorizontalFlip());
            one.put("flipV", decorItem.isVerticalFlip());
            one.put("distance", decor.distancePercents.get(i));
            one.put("scatter", decor.scatterPercents.get(i));
            one.put("size", decor.sizePercents.get(i));
            one.put("rotation", decor.rotationPercents.get(i));
            one.put("alteration", decor.alterationTypes.get(i));
            decorItems.put(one);
        }
        item.put("decor", decorItems);
        // The decor's pattern types are readable only once its pictures are loaded (0 before).
        for (SettingKey key : DECOR_TYPE_KEYS)
            if (decor.getParam(key) != 0) item.put(key.name(), decor.getParam(key));
        return item;
    }

    /**
     * Rebuilds the design: the frames go back to a single base frame and the stickers and texts of
     * an earlier template go, then the ratio, frames, stickers and texts are set as written.
     * Stickers and texts the user added stay.
     */
    public static void applyDesign(Context context, JSONObject design, PhotoCanvas canvas,
                                   FrameManager frameManager, StickerLayer stickerLayer,
                                   TextOverlayManager textManager) throws JSONException {
        // The frames are cleared and a fresh base frame is made before the loop, so a "base" entry
        // always has one frame to write into.
        frameManager.removeAllFrames();
        frameManager.createBaseFrame(Constants.LAYER_OUTER);
        stickerLayer.removeUnselectable();
        textManager.removeUnselectable();
        // The ratio is set before any frame is shaped or sized from the JSON.
        canvas.applyRatio(design.optInt("ratio", canvas.getRatio()), true);

        JSONArray frames = design.getJSONArray("frames");
        for (int i = 0; i < frames.length(); i++) {
            JSONObject item = frames.getJSONObject(i);
            // getString throws if an entry lacks "role". Any value other than base or center is
            // treated as an added frame.
            String role = item.getString("role");
            FrameView frame;
            // The base frame made above is reused. A second "base" entry would overwrite the same
            // frame.
            if ("base".equals(role)) {
                frame = frameManager.getBaseFrame();
            } else if ("center".equals(role)) {
                frameManager.createCenterFrame();
                frame = frameManager.getCenterFrame();
            } else {
                // The new frame is taken as the last entry of getFrames(), so this step expects
                // addFrame to append to that list.
                frameManager.addFrame(false);
                frame = frameManager.getFrames().get(frameManager.getFrames().size() - 1);
            }
            applyFrame(context, frame, item);
        }
        // Leaves the base frame selected rather than the last frame rebuilt.
        frameManager.selectBaseFrame();

        // optJSONArray returns null for a missing key. The loop condition checks for that, so a
        // design without stickers or texts is accepted.
        JSONArray stickers = design.optJSONArray("stickers");
        for (int i = 0; stickers != null && i < stickers.length(); i++) {
            JSONObject item = stickers.getJSONObject(i);
            // drawable() yields 0 for a name with no drawable in the app, and that id is passed on
            // as it is.
            stickerLayer.addSticker(drawable(context, item.getString("image")),
                    (float) item.getDouble("x"), (float) item.getDouble("y"),
                    (float) item.getDouble("width"), (float) item.getDouble("height"),
                    item.getInt("rotation"), (float) item.getDouble("scale"), false);
            // addSticker leaves the new sticker selected, so the flips go to it.
            if (item.optBoolean("flipH"))
                stickerLayer.applyValue(SettingKey.STICKER_HORIZONTAL_FLIP, 0, true);
            if (item.optBoolean("flipV"))
                stickerLayer.applyValue(SettingKey.STICKER_VERTICAL_FLIP, 0, true);
        }

        JSONArray texts = design.optJSONArray("texts");
        for (int i = 0; texts != null && i < texts.length(); i++) {
            JSONObject item = texts.getJSONObject(i);
            // The new overlay is read from selected straight after, so its properties are set on
            // the overlay just added.
            textManager.addTextOverlay(item.getString("text"), (float) item.getDouble("x"),
                    (float) item.getDouble("y"), 0, 0);
            TextOverlay overlay = textManager.selected;
            overlay.setProperty(SettingKey.TEXTSIZE, item.getInt("size"), false);
            overlay.setProperty(SettingKey.TEXTCOLOR, item.getInt("color"), false);
            overlay.setProperty(SettingKey.ROTATETEXT, item.getInt("rotation"), false);
            // optString returns an empty string when "font" is absent, and then the overlay keeps
            // its default font.
            if (item.optString("font").length() > 0)
                overlay.setFont(SettingKey.FONT, item.getString("font"));
            // A missing scale defaults to 1.
            overlay.scale((float) item.optDouble("scale", 1));
        }
    }

    /**
     * Restores one frame from writeFrame's object. Each setParam here is called with false, and
     * updateFrame runs once at the end, after every value is in place.
     */
    private static void applyFrame(Context context, FrameView frame, JSONObject item) throws JSONException {
        int shape = item.getInt("shape");
        JSONArray pointsX = item.optJSONArray("pointsX");
        // A drawn path is rebuilt only when the shape is a drawn kind and points were stored. A
        // drawn-kind shape with no points falls to the plain setParam below.
        if (shape >= Constants.CAT_GRASS && pointsX != null && pointsX.length() > 0) {
            ArrayList<Float> xs = floats(pointsX), ys = floats(item.getJSONArray("pointsY"));
            // CAT_OTHER points become a polygon. The other drawn shapes get the smoothed path.
            Path path = shape == Constants.CAT_OTHER ? FingerPaintView.buildPolyPath(xs, ys)
                    : FingerPaintView.buildSmoothPath(xs, ys);
            // SIZEX and SIZEY are read with getInt here, so a drawn-shape entry without them
            // throws JSONException.
            frame.reshapeFrame(shape, path, (float) item.getDouble("centerX"),
                    (float) item.getDouble("centerY"), xs, ys, item.getInt("SIZEX"),
                    item.getInt("SIZEY"), false);
        } else {
            frame.setParam(SettingKey.SHAPE, shape, false);
        }
        // The values are set in FRAME_KEYS order. Keys missing from the JSON leave the frame's
        // current values in place.
        for (SettingKey key : FRAME_KEYS)
            if (item.has(key.name())) frame.setParam(key, item.getInt(key.name()), false);

        // The blur is kept by the filling and used when a texture loads.
        frame.setParam(SettingKey.BCK_BLUR, item.optInt("blur", 1), false);
        // Texture is checked before gradient and then colour, matching the three branches
        // writeFrame can produce.
        JSONObject fill = item.getJSONObject("fill");
        if (fill.has("texture")) {
            // Filling takes the preview drawable first and the texture second. Both names resolve
            // to 0 if the drawable no longer exists.
            frame.setTexture(new Filling(drawable(context, fill.getString("preview")),
                    drawable(context, fill.getString("texture")), fill.getInt("type")), context);
        } else if (fill.has("gradient")) {
            JSONArray colorArray = fill.getJSONArray("colors");
            ArrayList<Integer> colors = new ArrayList<>();
            // getInt throws if a colour entry is not a number.
            for (int i = 0; i < colorArray.length(); i++) colors.add(colorArray.getInt(i));
            frame.setGradient(new BitmapFilling(fill.getInt("gradient"),
                    BitmapFilling.intToOrientation(fill.getInt("orientation")), colors));
        } else {
            frame.setParam(SettingKey.BCK_COLOR, fill.getInt("color"), false);
        }
        JSONObject emboss = item.optJSONObject("emboss");
        if (emboss != null) {
            JSONArray direction = emboss.getJSONArray("direction");
            // The direction must hold three numbers. A shorter array throws JSONException.
            frame.setEmboss(new ColorFilling((float) direction.getDouble(0), (float) direction.getDouble(1),
                    (float) direction.getDouble(2), (float) emboss.getDouble("ambient"),
                    (float) emboss.getDouble("specular"), (float) emboss.getDouble("blur")));
        } else {
            // With no stored emboss the frame gets a default ColorFilling, so an emboss left from
            // the previous design is replaced.
            frame.setEmboss(new ColorFilling());
        }
        JSONObject shadow = item.optJSONObject("shadow");
        // The shadow follows the same rule: an empty FillingColor when the key is absent.
        frame.setShadow(shadow == null ? new FillingColor()
                : new FillingColor((float) shadow.getDouble("radius"), (float) shadow.getDouble("offsetX"),
                (float) shadow.getDouble("offsetY"), shadow.getInt("color")));
        // A missing alpha means full opacity at MAX_ALPHA, and a missing withBck means true.
        frame.setParam(SettingKey.BCK_TRANSPARENCY, item.optInt("alpha", Constants.MAX_ALPHA), false);
        frame.setWithBck(item.optBoolean("withBck", true), false);

        // The decor is applied in two passes. All items are added first so that index i in the
        // later selectItemDecor call matches the array position.
        JSONArray decor = item.optJSONArray("decor");
        for (int i = 0; decor != null && i < decor.length(); i++) {
            JSONObject one = decor.getJSONObject(i);
            // valueOf throws IllegalArgumentException, not JSONException, for a category name the
            // enum lacks, and that aborts the whole applyDesign.
            frame.addItemDecor(new DecorItem(drawable(context, one.getString("code")),
                    drawable(context, one.getString("image")), one.has("category")
                    ? Constants.FillingCategory.valueOf(one.getString("category")) : null,
                    one.optBoolean("flipH"), one.optBoolean("flipV")), false);
        }
        // Each decor's own values go to it alone, as the decor menu does with one item selected.
        for (int i = 0; decor != null && i < decor.length(); i++) {
            JSONObject one = decor.getJSONObject(i);
            // Everything is deselected before selecting i, so the values below reach that one item
            // only.
            frame.deselectAllItemDecor();
            frame.selectItemDecor(i);
            frame.setParam(SettingKey.DECOR_DISTANCE, one.getInt("distance"), false);
            frame.setParam(SettingKey.DECOR_SCATTER, one.getInt("scatter"), false);
            frame.setParam(SettingKey.DECOR_SIZE, one.getInt("size"), false);
            frame.setParam(SettingKey.DECOR_ROTATON, one.getInt("rotation"), false);
            frame.setParam(SettingKey.DECOR_ALTERATION_TYPE, one.getInt("alteration"), false);
        }
        // With all items selected again, the pattern-wide keys apply to the whole decor, and the
        // frame is left with all its decor selected.
        frame.selectAllItemDecor();
        for (SettingKey key : DECOR_TYPE_KEYS)
            if (item.has(key.name())) frame.setParam(key, item.getInt(key.name()), false);
        // Runs after every parameter has been set with false, so the frame is redrawn from its
        // final state.
        frame.updateFrame();
    }

    /**
     * Each JSON number is narrowed from double to float.
     */
    private static ArrayList<Float> floats(JSONArray array) throws JSONException {
        ArrayList<Float> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add((float) array.getDouble(i));
        return list;
    }

    /**
     * getIdentifier returns 0 when no drawable of that name exists in this package, for example
     * after a resource is renamed.
     */
    private static int drawable(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
