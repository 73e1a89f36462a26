/*
 * Supplies the app's fixed catalog of decoration images: eleven category folders and a flat list
 * of 322 entries, each pairing two drawable resource ids with a FillingCategory. listFolders turns
 * each category into a DecorFolder whose title is read from string resources through the given
 * Context, so it needs a live Context, while the two frame methods need none. listFrames builds
 * every entry in one pass, and framesByCategory filters that full list down to one category,
 * keeping the order in which listFrames added them. No state is kept between calls: every method
 * allocates and returns a fresh ArrayList, so callers may change a result without affecting later
 * calls.
 */
package com.branelor.photoframes.photoframes.template;

import android.content.Context;

import com.branelor.photoframes.photoframes.R;
import com.branelor.photoframes.photoframes.Constants.FillingCategory;
import com.branelor.photoframes.photoframes.decor.DecorFolder;
import com.branelor.photoframes.photoframes.decor.DecorItem;

import java.util.ArrayList;

/**
 * Has no fields and only static methods, so it needs no instance and nothing carries over from one
 * call to the next.
 */
public class FrameCatalog {

    /**
     * Builds one DecorFolder per category, returned in the order of the adds below, from FLOWERS
     * to OTHER, which differs from the block order in listFrames. Each title comes from
     * context.getString, so it follows the resources of the Context's current configuration; a
     * null Context fails with a NullPointerException at the first getString call.
     */
    public static ArrayList<DecorFolder> listFolders(Context context) {

        ArrayList<DecorFolder> items = new ArrayList<>();

        // For every folder except OTHER, the image id is also an entry of that same category in
        // listFrames (flower_decor1 here, gems15 for GEMS, and so on), so the folder icon is one
        // of the frames framesByCategory returns for it.
        items.add(new DecorFolder(FillingCategory.FLOWERS, context.getString(R.string.folder_flowers), R.drawable.flower_decor1));
        items.add(new DecorFolder(FillingCategory.GEMS, context.getString(R.string.folder_gems), R.drawable.gems15));
        items.add(new DecorFolder(FillingCategory.LOVE, context.getString(R.string.folder_love), R.drawable.love10d));
        items.add(new DecorFolder(FillingCategory.BIRTHDAY, context.getString(R.string.folder_birthday), R.drawable.birthday5));
        items.add(new DecorFolder(FillingCategory.AUTUMN, context.getString(R.string.folder_autumn), R.drawable.back08));
        items.add(new DecorFolder(FillingCategory.WINTER, context.getString(R.string.folder_winter), R.drawable.snow1));
        items.add(new DecorFolder(FillingCategory.LIGHT, context.getString(R.string.folder_light), R.drawable.light2));
        items.add(new DecorFolder(FillingCategory.SEA, context.getString(R.string.folder_sea), R.drawable.sea1));
        items.add(new DecorFolder(FillingCategory.GRASS, context.getString(R.string.folder_grass), R.drawable.grass1));
        items.add(new DecorFolder(FillingCategory.ORNAMENT, context.getString(R.string.folder_ornament), R.drawable.patt2));
        // back_photoshop is the one folder image that appears nowhere in listFrames.
        items.add(new DecorFolder(FillingCategory.OTHER, context.getString(R.string.folder_other), R.drawable.back_photoshop));

        // The list holds exactly eleven folders, one for each category listFrames uses; a category
        // added to listFrames without a matching add here would get no folder from this method.
        return items;
    }

    /**
     * Returns the entries of the given category in the order listFrames added them. It rebuilds
     * the whole 322-entry list on every call and drops what doesn't match, so calling it once per
     * category repeats that full build each time. A null category matches nothing, since every
     * entry is given a non-null category, and yields an empty list.
     */
    public static ArrayList<DecorItem> framesByCategory(FillingCategory category) {

        ArrayList<DecorItem> result = new ArrayList<>();

        // The category comes from the block an entry sits in, not its resource name, so the LOVE
        // result merges two separate blocks: the six stik entries first, then the 25 love entries,
        // 31 in all.
        for (DecorItem decorItem : listFrames()) {
            // Comparing enum constants with == is exact, since each constant has a single
            // instance; no name or ordinal matching is involved.
            if (decorItem.getCategory() == category) {
                result.add(decorItem);
            }
        }

        // The result is always a new list, never the one built by listFrames, and it is empty
        // rather than null when nothing matches.
        return result;

    }

    /**
     * Builds the full catalog block by block. The local category variable is reassigned before
     * each block and every following add uses its current value, so an entry's category is decided
     * purely by where its line sits. Moving a line across a block boundary recategorizes it, and
     * reordering lines within a block reorders what framesByCategory returns for that category.
     */
    public static ArrayList<DecorItem> listFrames() {

        // The 322 entries are appended one by one; their count and order are fixed by the adds
        // below, not computed by any loop.
        ArrayList<DecorItem> items = new ArrayList<>();

        /////////////////////////AUTUMN//////////////////////////////////
        FillingCategory category = FillingCategory.AUTUMN;
        // The AUTUMN block holds 20 entries, back01 to back20 in numeric order, each passing the
        // same id as both the first and second drawable, the form most entries in the catalog use.
        items.add(new DecorItem(R.drawable.back01, R.drawable.back01, category));
        items.add(new DecorItem(R.drawable.back02, R.drawable.back02, category));
        items.add(new DecorItem(R.drawable.back03, R.drawable.back03, category));
        items.add(new DecorItem(R.drawable.back04, R.drawable.back04, category));
        items.add(new DecorItem(R.drawable.back05, R.drawable.back05, category));
        items.add(new DecorItem(R.drawable.back06, R.drawable.back06, category));
        items.add(new DecorItem(R.drawable.back07, R.drawable.back07, category));
        items.add(new DecorItem(R.drawable.back08, R.drawable.back08, category));
        items.add(new DecorItem(R.drawable.back09, R.drawable.back09, category));
        items.add(new DecorItem(R.drawable.back10, R.drawable.back10, category));
        items.add(new DecorItem(R.drawable.back11, R.drawable.back11, category));
        items.add(new DecorItem(R.drawable.back12, R.drawable.back12, category));
        items.add(new DecorItem(R.drawable.back13, R.drawable.back13, category));
        items.add(new DecorItem(R.drawable.back14, R.drawable.back14, category));
        items.add(new DecorItem(R.drawable.back15, R.drawable.back15, category));
        items.add(new DecorItem(R.drawable.back16, R.drawable.back16, category));
        items.add(new DecorItem(R.drawable.back17, R.drawable.back17, category));
        items.add(new DecorItem(R.drawable.back18, R.drawable.back18, category));
        items.add(new DecorItem(R.drawable.back19, R.drawable.back19, category));
        items.add(new DecorItem(R.drawable.back20, R.drawable.back20, category));

        /////////////////////////BIRTHDAY//////////////////////////////////
        category = FillingCategory.BIRTHDAY;
        // The BIRTHDAY block has 20 entries, running from birthday2 to birthday22; birthday5 is
        // also the BIRTHDAY folder image in listFolders.
        items.add(new DecorItem(R.drawable.birthday2, R.drawable.birthday2, category));
        items.add(new DecorItem(R.drawable.birthday3, R.drawable.birthday3, category));
        items.add(new DecorItem(R.drawable.birthday4, R.drawable.birthday4, category));
        items.add(new DecorItem(R.drawable.birthday5, R.drawable.birthday5, category));
        items.add(new DecorItem(R.drawable.birthday6, R.drawable.birthday6, category));
        items.add(new DecorItem(R.drawable.birthday7, R.drawable.birthday7, category));
        items.add(new DecorItem(R.drawable.birthday8, R.drawable.birthday8, category));
        items.add(new DecorItem(R.drawable.birthday9, R.drawable.birthday9, category));
        items.add(new DecorItem(R.drawable.birthday10, R.drawable.birthday10, category));
        items.add(new DecorItem(R.drawable.birthday11, R.drawable.birthday11, category));
        items.add(new DecorItem(R.drawable.birthday13, R.drawable.birthday13, category));
        items.add(new DecorItem(R.drawable.birthday14, R.drawable.birthday14, category));
        items.add(new DecorItem(R.drawable.birthday15, R.drawable.birthday15, category));
        items.add(new DecorItem(R.drawable.birthday16, R.drawable.birthday16, category));
        items.add(new DecorItem(R.drawable.birthday17, R.drawable.birthday17, category));
        items.add(new DecorItem(R.drawable.birthday18, R.drawable.birthday18, category));
        items.add(new DecorItem(R.drawable.birthday19, R.drawable.birthday19, category));
        items.add(new DecorItem(R.drawable.birthday20, R.drawable.birthday20, category));
        items.add(new DecorItem(R.drawable.birthday21, R.drawable.birthday21, category));
        items.add(new DecorItem(R.drawable.birthday22, R.drawable.birthday22, category));

        /////////////////////////FLOWERS//////////////////////////////////
        category = FillingCategory.FLOWERS;
        // FLOWERS has 53 entries, second only to WINTER, and mixes several resource families:
        // flower_decor, rose, dec and stik ids all receive FLOWERS because they follow the
        // category assignment above them.
        items.add(new DecorItem(R.drawable.flower_decor1, R.drawable.flower_decor1, category));
        // flower_decor1 appears twice, once through the three-argument constructor and once
        // through the five-argument one passing true and false. framesByCategory keeps both, so a
        // repeated drawable yields separate entries that differ only in these two flags.
        items.add(new DecorItem(R.drawable.flower_decor1, R.drawable.flower_decor1, category, true, false));
        items.add(new DecorItem(R.drawable.flower_decor2, R.drawable.flower_decor2, category));
        items.add(new DecorItem(R.drawable.flower_decor3, R.drawable.flower_decor3, category));
        items.add(new DecorItem(R.drawable.flower_decor4, R.drawable.flower_decor4, category));
        items.add(new DecorItem(R.drawable.flower_decor5, R.drawable.flower_decor5, category));
        items.add(new DecorItem(R.drawable.flower_decor6, R.drawable.flower_decor6, category));
        items.add(new DecorItem(R.drawable.flower_decor7, R.drawable.flower_decor7, category));
        items.add(new DecorItem(R.drawable.flower_decor8, R.drawable.flower_decor8, category));
        items.add(new DecorItem(R.drawable.flower_decor9, R.drawable.flower_decor9, category));
        items.add(new DecorItem(R.drawable.flower_decor10, R.drawable.flower_decor10, category));
        items.add(new DecorItem(R.drawable.flower_decor11, R.drawable.flower_decor11, category));
        items.add(new DecorItem(R.drawable.flower_decor12, R.drawable.flower_decor12, category));
        items.add(new DecorItem(R.drawable.flower_decor13, R.drawable.flower_decor13, category));
        items.add(new DecorItem(R.drawable.flower_decor14, R.drawable.flower_decor14, category));
        items.add(new DecorItem(R.drawable.flower_decor15, R.drawable.flower_decor15, category));
        items.add(new DecorItem(R.drawable.flower_decor16, R.drawable.flower_decor16, category));
        items.add(new DecorItem(R.drawable.flower_decor17, R.drawable.flower_decor17, category));
        items.add(new DecorItem(R.drawable.flower_decor18, R.drawable.flower_decor18, category));
        items.add(new DecorItem(R.drawable.flower_decor19, R.drawable.flower_decor19, category));
        items.add(new DecorItem(R.drawable.flower_decor20, R.drawable.flower_decor20, category));
        items.add(new DecorItem(R.drawable.flower_decor21, R.drawable.flower_decor21, category));
        items.add(new DecorItem(R.drawable.flower_decor22, R.drawable.flower_decor22, category));
        items.add(new DecorItem(R.drawable.flower_decor23, R.drawable.flower_decor23, category));
        items.add(new DecorItem(R.drawable.flower_decor24, R.drawable.flower_decor24, category));
        items.add(new DecorItem(R.drawable.flower_decor25, R.drawable.flower_decor25, category));
        items.add(new DecorItem(R.drawable.flower_decor26, R.drawable.flower_decor26, category));
        items.add(new DecorItem(R.drawable.flower_decor27, R.drawable.flower_decor27, category));
        items.add(new DecorItem(R.drawable.flower_decor28, R.drawable.flower_decor28, category));
        items.add(new DecorItem(R.drawable.flower_decor29, R.drawable.flower_decor29, category));
        items.add(new DecorItem(R.drawable.flower_decor30, R.drawable.flower_decor30, category));
        items.add(new DecorItem(R.drawable.flower_decor31, R.drawable.flower_decor31, category));
        items.add(new DecorItem(R.drawable.flower_decor32, R.drawable.flower_decor32, category));
        items.add(new DecorItem(R.drawable.flower_decor33, R.drawable.flower_decor33, category));
        // Resource ids are referenced by their exact generated names, so rose_2 with its
        // underscore must match the drawable's name; a renamed or removed drawable breaks
        // compilation here rather than failing at run time.
        items.add(new DecorItem(R.drawable.rose_2, R.drawable.rose_2, category));
        items.add(new DecorItem(R.drawable.rose1, R.drawable.rose1, category));
        items.add(new DecorItem(R.drawable.rose3, R.drawable.rose3, category));
        items.add(new DecorItem(R.drawable.rose4, R.drawable.rose4, category));
        items.add(new DecorItem(R.drawable.rose5, R.drawable.rose5, category));
        // dec5 to dec13 are FLOWERS entries, whereas dec1 to dec4 fall under GRASS and dec14 to
        // dec24 under WINTER; the dec family is split across three categories by position alone.
        items.add(new DecorItem(R.drawable.dec5, R.drawable.dec5, category));
        items.add(new DecorItem(R.drawable.dec6, R.drawable.dec6, category));
        items.add(new DecorItem(R.drawable.dec7, R.drawable.dec7, category));
        items.add(new DecorItem(R.drawable.dec8, R.drawable.dec8, category));
        items.add(new DecorItem(R.drawable.dec9, R.drawable.dec9, category));
        items.add(new DecorItem(R.drawable.dec10, R.drawable.dec10, category));
        items.add(new DecorItem(R.drawable.dec11, R.drawable.dec11, category));
        items.add(new DecorItem(R.drawable.dec12, R.drawable.dec12, category));
        items.add(new DecorItem(R.drawable.dec13, R.drawable.dec13, category));
        // stik33 to stik37 close the FLOWERS block; other stik ranges sit under LOVE and ORNAMENT,
        // so the stik prefix says nothing about category.
        items.add(new DecorItem(R.drawable.stik33, R.drawable.stik33, category));
        items.add(new DecorItem(R.drawable.stik34, R.drawable.stik34, category));
        items.add(new DecorItem(R.drawable.stik35, R.drawable.stik35, category));
        items.add(new DecorItem(R.drawable.stik36, R.drawable.stik36, category));
        items.add(new DecorItem(R.drawable.stik37, R.drawable.stik37, category));

        /////////////////////////LOVE//////////////////////////////////
        category = FillingCategory.LOVE;
        // This first LOVE block adds six stik entries, stik51 to stik55 followed by stik40; a
        // second LOVE block comes after GEMS, and framesByCategory(LOVE) returns this block's
        // entries ahead of that one's.
        items.add(new DecorItem(R.drawable.stik51, R.drawable.stik51, category));
        items.add(new DecorItem(R.drawable.stik52, R.drawable.stik52, category));
        items.add(new DecorItem(R.drawable.stik53, R.drawable.stik53, category));
        items.add(new DecorItem(R.drawable.stik54, R.drawable.stik54, category));
        items.add(new DecorItem(R.drawable.stik55, R.drawable.stik55, category));
        items.add(new DecorItem(R.drawable.stik40, R.drawable.stik40, category));

        /////////////////////////GEMS//////////////////////////////////
        category = FillingCategory.GEMS;
        // The GEMS block has 36 entries, from gems1 to gems37; gems15 doubles as the GEMS folder
        // image in listFolders.
        items.add(new DecorItem(R.drawable.gems1, R.drawable.gems1, category));
        items.add(new DecorItem(R.drawable.gems2, R.drawable.gems2, category));
        items.add(new DecorItem(R.drawable.gems3, R.drawable.gems3, category));
        items.add(new DecorItem(R.drawable.gems4, R.drawable.gems4, category));
        items.add(new DecorItem(R.drawable.gems5, R.drawable.gems5, category));
        items.add(new DecorItem(R.drawable.gems6, R.drawable.gems6, category));
        items.add(new DecorItem(R.drawable.gems7, R.drawable.gems7, category));
        items.add(new DecorItem(R.drawable.gems8, R.drawable.gems8, category));
        items.add(new DecorItem(R.drawable.gems9, R.drawable.gems9, category));
        items.add(new DecorItem(R.drawable.gems10, R.drawable.gems10, category));
        items.add(new DecorItem(R.drawable.gems11, R.drawable.gems11, category));
        items.add(new DecorItem(R.drawable.gems12, R.drawable.gems12, category));
        items.add(new DecorItem(R.drawable.gems13, R.drawable.gems13, category));
        items.add(new DecorItem(R.drawable.gems14, R.drawable.gems14, category));
        items.add(new DecorItem(R.drawable.gems15, R.drawable.gems15, category));
        items.add(new DecorItem(R.drawable.gems16, R.drawable.gems16, category));
        items.add(new DecorItem(R.drawable.gems17, R.drawable.gems17, category));
        items.add(new DecorItem(R.drawable.gems18, R.drawable.gems18, category));
        items.add(new DecorItem(R.drawable.gems19, R.drawable.gems19, category));
        items.add(new DecorItem(R.drawable.gems20, R.drawable.gems20, category));
        items.add(new DecorItem(R.drawable.gems21, R.drawable.gems21, category));
        items.add(new DecorItem(R.drawable.gems22, R.drawable.gems22, category));
        items.add(new DecorItem(R.drawable.gems23, R.drawable.gems23, category));
        items.add(new DecorItem(R.drawable.gems24, R.drawable.gems24, category));
        items.add(new DecorItem(R.drawable.gems25, R.drawable.gems25, category));
        items.add(new DecorItem(R.drawable.gems26, R.drawable.gems26, category));
        items.add(new DecorItem(R.drawable.gems27, R.drawable.gems27, category));
        items.add(new DecorItem(R.drawable.gems28, R.drawable.gems28, category));
        items.add(new DecorItem(R.drawable.gems29, R.drawable.gems29, category));
        items.add(new DecorItem(R.drawable.gems30, R.drawable.gems30, category));
        items.add(new DecorItem(R.drawable.gems31, R.drawable.gems31, category));
        items.add(new DecorItem(R.drawable.gems32, R.drawable.gems32, category));
        items.add(new DecorItem(R.drawable.gems34, R.drawable.gems34, category));
        items.add(new DecorItem(R.drawable.gems35, R.drawable.gems35, category));
        items.add(new DecorItem(R.drawable.gems36, R.drawable.gems36, category));
        items.add(new DecorItem(R.drawable.gems37, R.drawable.gems37, category));

        // Reassigning LOVE after GEMS starts the second LOVE block; because filtering keeps list
        // order, these 25 entries come after the six stik entries from the first LOVE block.
        category = FillingCategory.LOVE;
        items.add(new DecorItem(R.drawable.love1d, R.drawable.love1d, category));
        items.add(new DecorItem(R.drawable.love2d, R.drawable.love2d, category));
        items.add(new DecorItem(R.drawable.love3d, R.drawable.love3d, category));
        items.add(new DecorItem(R.drawable.love4d, R.drawable.love4d, category));
        items.add(new DecorItem(R.drawable.love5d, R.drawable.love5d, category));
        items.add(new DecorItem(R.drawable.love6d, R.drawable.love6d, category));
        items.add(new DecorItem(R.drawable.love7d, R.drawable.love7d, category));
        // love21d to love25d are placed between love7d and love8d, and this placement, not the
        // numeric suffix, is the order framesByCategory returns.
        items.add(new DecorItem(R.drawable.love21d, R.drawable.love21d, category));
        items.add(new DecorItem(R.drawable.love22d, R.drawable.love22d, category));
        items.add(new DecorItem(R.drawable.love23d, R.drawable.love23d, category));
        items.add(new DecorItem(R.drawable.love24d, R.drawable.love24d, category));
        items.add(new DecorItem(R.drawable.love25d, R.drawable.love25d, category));
        items.add(new DecorItem(R.drawable.love8d, R.drawable.love8d, category));
        items.add(new DecorItem(R.drawable.love9d, R.drawable.love9d, category));
        // love10d is also the LOVE folder image in listFolders; keeping it in a LOVE block keeps
        // that icon among the folder's own frames.
        items.add(new DecorItem(R.drawable.love10d, R.drawable.love10d, category));
        items.add(new DecorItem(R.drawable.love11d, R.drawable.love11d, category));
        items.add(new DecorItem(R.drawable.love12d, R.drawable.love12d, category));
        items.add(new DecorItem(R.drawable.love13d, R.drawable.love13d, category));
        items.add(new DecorItem(R.drawable.love14d, R.drawable.love14d, category));
        items.add(new DecorItem(R.drawable.love15d, R.drawable.love15d, category));
        items.add(new DecorItem(R.drawable.love16d, R.drawable.love16d, category));
        items.add(new DecorItem(R.drawable.love17d, R.drawable.love17d, category));
        items.add(new DecorItem(R.drawable.love18d, R.drawable.love18d, category));
        items.add(new DecorItem(R.drawable.love19d, R.drawable.love19d, category));
        items.add(new DecorItem(R.drawable.love20d, R.drawable.love20d, category));

        /////////////////////////ORNAMENT//////////////////////////////////
        category = FillingCategory.ORNAMENT;
        // The ORNAMENT block has 23 entries in non-numeric order: patt13 follows patt1, patt14
        // follows patt7 and patt12 follows patt8, with star and stik ids at the end. patt2 is the
        // ORNAMENT folder image.
        items.add(new DecorItem(R.drawable.patt1, R.drawable.patt1, category));
        items.add(new DecorItem(R.drawable.patt13, R.drawable.patt13, category));
        items.add(new DecorItem(R.drawable.patt2, R.drawable.patt2, category));
        items.add(new DecorItem(R.drawable.patt3, R.drawable.patt3, category));
        items.add(new DecorItem(R.drawable.patt4, R.drawable.patt4, category));
        items.add(new DecorItem(R.drawable.patt5, R.drawable.patt5, category));
        items.add(new DecorItem(R.drawable.patt6, R.drawable.patt6, category));
        items.add(new DecorItem(R.drawable.patt7, R.drawable.patt7, category));
        items.add(new DecorItem(R.drawable.patt14, R.drawable.patt14, category));
        items.add(new DecorItem(R.drawable.patt8, R.drawable.patt8, category));
        items.add(new DecorItem(R.drawable.patt12, R.drawable.patt12, category));
        items.add(new DecorItem(R.drawable.patt9, R.drawable.patt9, category));
        // patt9 and patt10 each get a second entry right after the first, passing false then true,
        // the reverse of the flag pair used for flower_decor1 and for most of the WINTER dec
        // duplicates.
        items.add(new DecorItem(R.drawable.patt9, R.drawable.patt9, category, false, true));
        items.add(new DecorItem(R.drawable.patt10, R.drawable.patt10, category));
        items.add(new DecorItem(R.drawable.patt10, R.drawable.patt10, category, false, true));
        items.add(new DecorItem(R.drawable.patt11, R.drawable.patt11, category));
        items.add(new DecorItem(R.drawable.star1, R.drawable.star1, category));
        items.add(new DecorItem(R.drawable.star2, R.drawable.star2, category));
        items.add(new DecorItem(R.drawable.star3, R.drawable.star3, category));
        // stik61 to stik64 close the ORNAMENT block and are its only stik ids.
        items.add(new DecorItem(R.drawable.stik61, R.drawable.stik61, category));
        items.add(new DecorItem(R.drawable.stik62, R.drawable.stik62, category));
        items.add(new DecorItem(R.drawable.stik63, R.drawable.stik63, category));
        items.add(new DecorItem(R.drawable.stik64, R.drawable.stik64, category));

        /////////////////////////GRASS//////////////////////////////////
        category = FillingCategory.GRASS;
        // The GRASS block has 30 entries: grass1 to grass18, then other05 to other12 and dec1 to
        // dec4. This makes other05 to other12 GRASS entries, while other01 to other04 sit in the
        // OTHER block; grass1 is the GRASS folder image.
        items.add(new DecorItem(R.drawable.grass1, R.drawable.grass1, category));
        items.add(new DecorItem(R.drawable.grass2, R.drawable.grass2, category));
        items.add(new DecorItem(R.drawable.grass3, R.drawable.grass3, category));
        items.add(new DecorItem(R.drawable.grass4, R.drawable.grass4, category));
        items.add(new DecorItem(R.drawable.grass5, R.drawable.grass5, category));
        items.add(new DecorItem(R.drawable.grass6, R.drawable.grass6, category));
        items.add(new DecorItem(R.drawable.grass7, R.drawable.grass7, category));
        items.add(new DecorItem(R.drawable.grass8, R.drawable.grass8, category));
        items.add(new DecorItem(R.drawable.grass9, R.drawable.grass9, category));
        items.add(new DecorItem(R.drawable.grass10, R.drawable.grass10, category));
        items.add(new DecorItem(R.drawable.grass11, R.drawable.grass11, category));
        items.add(new DecorItem(R.drawable.grass12, R.drawable.grass12, category));
        items.add(new DecorItem(R.drawable.grass13, R.drawable.grass13, category));
        items.add(new DecorItem(R.drawable.grass14, R.drawable.grass14, category));
        items.add(new DecorItem(R.drawable.grass15, R.drawable.grass15, category));
        items.add(new DecorItem(R.drawable.grass16, R.drawable.grass16, category));
        items.add(new DecorItem(R.drawable.grass17, R.drawable.grass17, category));
        items.add(new DecorItem(R.drawable.grass18, R.drawable.grass18, category));
        items.add(new DecorItem(R.drawable.other05, R.drawable.other05, category));
        items.add(new DecorItem(R.drawable.other06, R.drawable.other06, category));
        items.add(new DecorItem(R.drawable.other07, R.drawable.other07, category));
        items.add(new DecorItem(R.drawable.other08, R.drawable.other08, category));
        items.add(new DecorItem(R.drawable.other09, R.drawable.other09, category));
        items.add(new DecorItem(R.drawable.other10, R.drawable.other10, category));
        items.add(new DecorItem(R.drawable.other11, R.drawable.other11, category));
        items.add(new DecorItem(R.drawable.other12, R.drawable.other12, category));
        items.add(new DecorItem(R.drawable.dec1, R.drawable.dec1, category));
        items.add(new DecorItem(R.drawable.dec2, R.drawable.dec2, category));
        items.add(new DecorItem(R.drawable.dec3, R.drawable.dec3, category));
        items.add(new DecorItem(R.drawable.dec4, R.drawable.dec4, category));


        /////////////////////////WINTER//////////////////////////////////
        category = FillingCategory.WINTER;
        // WINTER is the largest block at 55 entries, 33 snow ids first and the paired dec14 to
        // dec24 entries last; snow1 is also the WINTER folder image.
        items.add(new DecorItem(R.drawable.snow1, R.drawable.snow1, category));
        items.add(new DecorItem(R.drawable.snow2, R.drawable.snow2, category));
        items.add(new DecorItem(R.drawable.snow3, R.drawable.snow3, category));
        items.add(new DecorItem(R.drawable.snow4, R.drawable.snow4, category));
        items.add(new DecorItem(R.drawable.snow5, R.drawable.snow5, category));
        items.add(new DecorItem(R.drawable.snow6, R.drawable.snow6, category));
        items.add(new DecorItem(R.drawable.snow7, R.drawable.snow7, category));
        items.add(new DecorItem(R.drawable.snow8, R.drawable.snow8, category));
        // From here through snow16 the first id differs from the second: the first names a
        // resource with a pw suffix and the second the plain snow resource, so code reading the
        // first id gets a different drawable from code reading the second. Ten entries use this
        // split form, with snow21 and snow22 placed between snow9 and snow10.
        items.add(new DecorItem(R.drawable.snow9pw, R.drawable.snow9, category));
        items.add(new DecorItem(R.drawable.snow21pw, R.drawable.snow21, category));
        items.add(new DecorItem(R.drawable.snow22pw, R.drawable.snow22, category));
        items.add(new DecorItem(R.drawable.snow10pw, R.drawable.snow10, category));
        items.add(new DecorItem(R.drawable.snow11pw, R.drawable.snow11, category));
        items.add(new DecorItem(R.drawable.snow12pw, R.drawable.snow12, category));
        items.add(new DecorItem(R.drawable.snow13pw, R.drawable.snow13, category));
        items.add(new DecorItem(R.drawable.snow14pw, R.drawable.snow14, category));
        items.add(new DecorItem(R.drawable.snow15pw, R.drawable.snow15, category));
        items.add(new DecorItem(R.drawable.snow16pw, R.drawable.snow16, category));
        // The remaining snow ids are out of numeric order (33 to 37, then 23, 26, 28, 30 to 32,
        // then 24, 25, 27, 29), and framesByCategory(WINTER) returns them in exactly this
        // sequence.
        items.add(new DecorItem(R.drawable.snow33, R.drawable.snow33, category));
        items.add(new DecorItem(R.drawable.snow34, R.drawable.snow34, category));
        items.add(new DecorItem(R.drawable.snow35, R.drawable.snow35, category));
        items.add(new DecorItem(R.drawable.snow36, R.drawable.snow36, category));
        items.add(new DecorItem(R.drawable.snow37, R.drawable.snow37, category));
        items.add(new DecorItem(R.drawable.snow23, R.drawable.snow23, category));
        items.add(new DecorItem(R.drawable.snow26, R.drawable.snow26, category));
        items.add(new DecorItem(R.drawable.snow28, R.drawable.snow28, category));
        items.add(new DecorItem(R.drawable.snow30, R.drawable.snow30, category));
        items.add(new DecorItem(R.drawable.snow31, R.drawable.snow31, category));
        items.add(new DecorItem(R.drawable.snow32, R.drawable.snow32, category));
        items.add(new DecorItem(R.drawable.snow24, R.drawable.snow24, category));
        items.add(new DecorItem(R.drawable.snow25, R.drawable.snow25, category));
        items.add(new DecorItem(R.drawable.snow27, R.drawable.snow27, category));
        items.add(new DecorItem(R.drawable.snow29, R.drawable.snow29, category));
        // Each of dec14 to dec24 is added twice in a row, first through the three-argument
        // constructor and then with explicit flags, giving 22 entries for eleven drawables.
        items.add(new DecorItem(R.drawable.dec14, R.drawable.dec14, category));
        items.add(new DecorItem(R.drawable.dec14, R.drawable.dec14, category, true, false));
        items.add(new DecorItem(R.drawable.dec15, R.drawable.dec15, category));
        items.add(new DecorItem(R.drawable.dec15, R.drawable.dec15, category, true, false));
        items.add(new DecorItem(R.drawable.dec16, R.drawable.dec16, category));
        items.add(new DecorItem(R.drawable.dec16, R.drawable.dec16, category, true, false));
        items.add(new DecorItem(R.drawable.dec17, R.drawable.dec17, category));
        items.add(new DecorItem(R.drawable.dec17, R.drawable.dec17, category, true, false));
        items.add(new DecorItem(R.drawable.dec18, R.drawable.dec18, category));
        items.add(new DecorItem(R.drawable.dec18, R.drawable.dec18, category, true, false));
        items.add(new DecorItem(R.drawable.dec19, R.drawable.dec19, category));
        // dec19's second entry passes true for both flags, the only entry in the catalog to do so.
        items.add(new DecorItem(R.drawable.dec19, R.drawable.dec19, category, true, true));
        items.add(new DecorItem(R.drawable.dec20, R.drawable.dec20, category));
        items.add(new DecorItem(R.drawable.dec20, R.drawable.dec20, category, true, false));
        items.add(new DecorItem(R.drawable.dec21, R.drawable.dec21, category));
        // dec21's second entry passes false then true, unlike its WINTER neighbours, matching the
        // pair used by patt9 and patt10.
        items.add(new DecorItem(R.drawable.dec21, R.drawable.dec21, category, false, true));
        items.add(new DecorItem(R.drawable.dec22, R.drawable.dec22, category));
        items.add(new DecorItem(R.drawable.dec22, R.drawable.dec22, category, true, false));
        items.add(new DecorItem(R.drawable.dec23, R.drawable.dec23, category));
        items.add(new DecorItem(R.drawable.dec23, R.drawable.dec23, category, true, false));
        items.add(new DecorItem(R.drawable.dec24, R.drawable.dec24, category));
        items.add(new DecorItem(R.drawable.dec24, R.drawable.dec24, category, true, false));

        /////////////////////////SEA//////////////////////////////////
        category = FillingCategory.SEA;
        // The SEA block has 11 entries, sea1 to sea11 in order; sea1 is the SEA folder image.
        items.add(new DecorItem(R.drawable.sea1, R.drawable.sea1, category));
        items.add(new DecorItem(R.drawable.sea2, R.drawable.sea2, category));
        items.add(new DecorItem(R.drawable.sea3, R.drawable.sea3, category));
        items.add(new DecorItem(R.drawable.sea4, R.drawable.sea4, category));
        items.add(new DecorItem(R.drawable.sea5, R.drawable.sea5, category));
        items.add(new DecorItem(R.drawable.sea6, R.drawable.sea6, category));
        items.add(new DecorItem(R.drawable.sea7, R.drawable.sea7, category));
        items.add(new DecorItem(R.drawable.sea8, R.drawable.sea8, category));
        items.add(new DecorItem(R.drawable.sea9, R.drawable.sea9, category));
        items.add(new DecorItem(R.drawable.sea10, R.drawable.sea10, category));
        items.add(new DecorItem(R.drawable.sea11, R.drawable.sea11, category));

        /////////////////////////OTHER//////////////////////////////////
        category = FillingCategory.OTHER;
        // The first four OTHER entries use the split form seen in WINTER, a pw-suffixed first id
        // with the plain other resource as the second; other05 to other12 sit in the GRASS block
        // instead.
        items.add(new DecorItem(R.drawable.other01pw, R.drawable.other01, category));
        items.add(new DecorItem(R.drawable.other02pw, R.drawable.other02, category));
        items.add(new DecorItem(R.drawable.other03pw, R.drawable.other03, category));
        items.add(new DecorItem(R.drawable.other04pw, R.drawable.other04, category));
        // decor1 to decor8 then decor11 to decor30 follow, 28 entries that bring the OTHER block
        // to 32.
        items.add(new DecorItem(R.drawable.decor1, R.drawable.decor1, category));
        items.add(new DecorItem(R.drawable.decor2, R.drawable.decor2, category));
        items.add(new DecorItem(R.drawable.decor3, R.drawable.decor3, category));
        items.add(new DecorItem(R.drawable.decor4, R.drawable.decor4, category));
        items.add(new DecorItem(R.drawable.decor5, R.drawable.decor5, category));
        items.add(new DecorItem(R.drawable.decor6, R.drawable.decor6, category));
        items.add(new DecorItem(R.drawable.decor7, R.drawable.decor7, category));
        items.add(new DecorItem(R.drawable.decor8, R.drawable.decor8, category));
        items.add(new DecorItem(R.drawable.decor11, R.drawable.decor11, category));
        items.add(new DecorItem(R.drawable.decor12, R.drawable.decor12, category));
        items.add(new DecorItem(R.drawable.decor13, R.drawable.decor13, category));
        items.add(new DecorItem(R.drawable.decor14, R.drawable.decor14, category));
        items.add(new DecorItem(R.drawable.decor15, R.drawable.decor15, category));
        items.add(new DecorItem(R.drawable.decor16, R.drawable.decor16, category));
        items.add(new DecorItem(R.drawable.decor17, R.drawable.decor17, category));
        items.add(new DecorItem(R.drawable.decor18, R.drawable.decor18, category));
        items.add(new DecorItem(R.drawable.decor19, R.drawable.decor19, category));
        items.add(new DecorItem(R.drawable.decor20, R.drawable.decor20, category));
        items.add(new DecorItem(R.drawable.decor21, R.drawable.decor21, category));
        items.add(new DecorItem(R.drawable.decor22, R.drawable.decor22, category));
        items.add(new DecorItem(R.drawable.decor23, R.drawable.decor23, category));
        items.add(new DecorItem(R.drawable.decor24, R.drawable.decor24, category));
        items.add(new DecorItem(R.drawable.decor25, R.drawable.decor25, category));
        items.add(new DecorItem(R.drawable.decor26, R.drawable.decor26, category));
        items.add(new DecorItem(R.drawable.decor27, R.drawable.decor27, category));
        items.add(new DecorItem(R.drawable.decor28, R.drawable.decor28, category));
        items.add(new DecorItem(R.drawable.decor29, R.drawable.decor29, category));
        items.add(new DecorItem(R.drawable.decor30, R.drawable.decor30, category));

        /////////////////////////LIGHT//////////////////////////////////
        category = FillingCategory.LIGHT;
        // LIGHT is the last block, 11 entries from light1 to light11; light2, not light1, is the
        // LIGHT folder image in listFolders.
        items.add(new DecorItem(R.drawable.light1, R.drawable.light1, category));
        items.add(new DecorItem(R.drawable.light2, R.drawable.light2, category));
        items.add(new DecorItem(R.drawable.light3, R.drawable.light3, category));
        items.add(new DecorItem(R.drawable.light4, R.drawable.light4, category));
        items.add(new DecorItem(R.drawable.light5, R.drawable.light5, category));
        items.add(new DecorItem(R.drawable.light6, R.drawable.light6, category));
        items.add(new DecorItem(R.drawable.light7, R.drawable.light7, category));
        items.add(new DecorItem(R.drawable.light8, R.drawable.light8, category));
        items.add(new DecorItem(R.drawable.light9, R.drawable.light9, category));
        items.add(new DecorItem(R.drawable.light10, R.drawable.light10, category));
        items.add(new DecorItem(R.drawable.light11, R.drawable.light11, category));

        // The returned list is built anew on each call and holds all twelve blocks in source
        // order, so it starts with AUTUMN and ends with LIGHT, unlike the FLOWERS-first order of
        // listFolders.
        return items;

    }

}
