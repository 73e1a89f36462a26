package com.branelor.photoframes.photoframes.template;

import android.content.Context;
import android.database.Cursor;

import com.branelor.photoframes.photoframes.R;
import com.branelor.photoframes.photoframes.database.TemplateDao;
import com.branelor.photoframes.photoframes.database.TemplateItem;

import java.util.ArrayList;

/*@ loadItems - user templates are added to items, default templates are appended to the list.*/
public class TemplateHelper {

    public static int columnCount(Context context) {
        // widthPixels is the current display width, so the result changes with rotation.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        float itemWidth = context.getResources().getDimension(R.dimen.ready_template_item_width);
        // The integer cast truncates toward zero. A 1080 px screen with 300 px items gives 3.6,
        // which becomes 3 columns. A screen narrower than one item gives 0 columns.
        return (int) (screenWidth / itemWidth);
    }

    /**
     * The result always holds user rows first, then every default. An empty or null cursor yields
     * just the defaults. Any exception while querying or reading stops the cursor loop but keeps
     * the rows already added, and the defaults are still appended after the catch.
     */
    public static ArrayList<TemplateItem> loadItems(Context context) {
        ArrayList<TemplateItem> res = new ArrayList<>();
        try {
            Cursor json = TemplateDao.queryTemplates(context, true, true);
            if (json != null) {
                while (json.moveToNext()) {
                    String path = json.getString(json.getColumnIndex("path"));
                    String temp = json.getString(json.getColumnIndex("image_path"));
                    // Rows where either column is null are skipped rather than added half-filled.
                    // The constructor takes the image path first and the template path second, the
                    // reverse of the order the columns are read.
                    if (path != null && temp != null)
                        res.add(new TemplateItem(temp, path, true));
                }
            }
            // The cursor is closed only after all rows have been copied into TemplateItem objects,
            // since none of its data is needed past this point.
            if (json != null) json.close();
        } catch (Exception ignored) { }

        // The defaults are added after the catch block, so they appear even when reading saved
        // templates fails. They also always sit after the user rows, and pageItems relies on that
        // order.
        ArrayList<TemplateItem> templateItems = defaultItems();
        res.addAll(templateItems);
        return res;
    }

    public static int gridCellCount(Context context, float height, float width) {
        // The item width dimension is used for both axes, so cells are treated as squares.
        // getDimension returns pixels, so height and width must also be in pixels.
        float itemSize = context.getResources().getDimension(R.dimen.ready_template_item_width);
        // Each axis is floored on its own before multiplying, so only whole cells count. For width
        // 1000, height 700 and an item size of 300, this gives 3 * 2 = 6 cells, not the 7 that the
        // area ratio would give.
        int gridAxes = (int) Math.floor(width / itemSize);
        int gridOrdinate = (int) Math.floor(height / itemSize);
        return gridAxes * gridOrdinate;
    }

    /**
     * A new list is built on every call, so callers may change it freely. The insertion order here
     * sets the display order and the page positions of the defaults, so moving a line moves that
     * template to a different page.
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

        return itemList;
    }

    /**
     * Every call runs loadItems again, including the database query, and then slices the combined
     * list. Page boundaries therefore shift whenever saved templates are added or removed. Paging
     * through several pages re-queries for each page.
     */
    public static ArrayList<TemplateItem> pageItems(Context context, int pageNo, int pageSize) {
        ArrayList<TemplateItem> list = loadItems(context);
        ArrayList<TemplateItem> pageItems = new ArrayList<>();
        // The page is zero-based and covers indices pageNo * pageSize up to, but not including,
        // (pageNo + 1) * pageSize. With pageNo 2 and pageSize 9 that is indices 18 to 26. A page
        // past the end gives an empty list, and a pageSize of 0 also gives an empty list. A
        // negative pageNo makes the first index negative, so list.get throws.
        for (int i = pageNo * pageSize; i < (pageNo + 1) * pageSize; i++) {
            // Indices only grow inside the loop, so once one is out of range all later ones are
            // too, and stopping here loses nothing.
            if (i < list.size())
                pageItems.add(list.get(i));
            else break;
        }
        return pageItems;
    }
}
