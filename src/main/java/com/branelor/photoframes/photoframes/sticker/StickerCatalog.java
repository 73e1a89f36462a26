/*
 * Builds the sticker catalog as plain lists. getStickers creates every StickerSpec in a fixed
 * order and tags each one with a DecorCategory. filterByCategory narrows that full list to one
 * category, and getFolders builds the folder entries, each with a localized title and an icon
 * drawable. No state is shared or cached: every call creates fresh lists and fresh objects, so the
 * methods can be called in any order, and only getFolders needs a Context. The DecorCategory of a
 * folder entry is the value to pass to filterByCategory; the full catalog holds 319 specs across
 * eleven categories, and getFolders has one entry for each of them plus ALL.
 */
package com.branelor.photoframes.photoframes.sticker;

import android.content.Context;

import com.branelor.photoframes.photoframes.Constants;
import com.branelor.photoframes.photoframes.R;

import java.util.ArrayList;

/**
 * Единый каталог стикеров/рамок.
 * Папки и фильтрация по категории.
 */
public class StickerCatalog {

  /** Возвращает каталог, отфильтрованный по папке. ALL – без фильтрации. */
  public static ArrayList<StickerSpec> filterByCategory(Constants.DecorCategory category) {
    // getStickers() builds a new list on every call, so the ALL branch hands the caller its own list
    // and changing it does not affect later calls.
    ArrayList<StickerSpec> all = getStickers();
    // ALL is never used as an entry's category in getStickers, so it has to be handled here; run
    // through the loop below it would match nothing and give an empty list.
    if (category == Constants.DecorCategory.ALL) return all;

    // The loop compares enum values by identity and keeps the order from getStickers. A null
    // category is not ALL, so it falls through to this loop instead of returning everything.
    ArrayList<StickerSpec> result = new ArrayList<>();
    // Each call rebuilds the whole catalog through getStickers before this loop runs. Filtering
    // therefore costs as much as building all 319 specs, even for a small folder such as OTHER,
    // which ends up with 5.
    for (StickerSpec spec : all) {
      // An entry is kept only when getType returns the very constant passed in. The category is
      // the only test, so repeated drawables pass as often as they were added; love19 is added
      // twice under LOVE and shows twice.
      if (spec.getType() == category) result.add(spec);
    }
    // A category that no entry carries gives an empty list, not null. Traced for OTHER, the loop
    // keeps stik39 and other01 to other04, five entries. It skips stik5 and stik69 even though
    // they come after those entries, because they carry WINTER and FLOWERS.
    return result;
  }

  /** Папки стикеров: ALL/цветы/гемы/любовь/зима/.../ленты/Другое/день рождения */
  public static ArrayList<StickerItem> getFolders(Context ctx) {
    // This order is the order of the returned folder list and differs from the block order in
    // getStickers. Titles are read through ctx, so they follow the Context's current resources and
    // locale.
    ArrayList<StickerItem> f = new ArrayList<>();
    // Only the ALL entry passes the extra true flag; every other entry uses the four-argument
    // constructor.
    f.add(new StickerItem(Constants.DecorCategory.ALL,      ctx.getString(R.string.folder_all),      R.drawable.back_photoshop, true));
    // Most folder icons reuse a drawable from that category's own entries in getStickers, e.g.
    // flower_decor1 under FLOWERS and back08 under AUTUMN.
    f.add(new StickerItem(Constants.DecorCategory.FLOWERS,  ctx.getString(R.string.folder_flowers),  R.drawable.flower_decor1));
    // Every category used in getStickers has exactly one line here, twelve lines in all with ALL.
    // A new category needs both a block in getStickers and a line here. Without the block its
    // folder filters to an empty list; without the line its stickers appear only in the ALL list.
    f.add(new StickerItem(Constants.DecorCategory.GEMS,     ctx.getString(R.string.folder_gems),     R.drawable.gems10));
    // love10d is one of the LOVE entries in getStickers, so this icon also appears inside the LOVE
    // list.
    f.add(new StickerItem(Constants.DecorCategory.LOVE,     ctx.getString(R.string.folder_love),     R.drawable.love10d));
    f.add(new StickerItem(Constants.DecorCategory.WINTER,   ctx.getString(R.string.folder_winter),   R.drawable.snow1));
    f.add(new StickerItem(Constants.DecorCategory.AUTUMN,   ctx.getString(R.string.folder_autumn),   R.drawable.back08));
    f.add(new StickerItem(Constants.DecorCategory.GRASS,    ctx.getString(R.string.folder_grass),    R.drawable.grass1));
    // light2 here and patt2 below are not passed to any StickerSpec in getStickers, so these two
    // icons are not images that the filtered lists contain. Changing any icon on these lines never
    // changes which stickers a folder holds.
    f.add(new StickerItem(Constants.DecorCategory.LIGHT,    ctx.getString(R.string.folder_light),    R.drawable.light2));
    f.add(new StickerItem(Constants.DecorCategory.RIBBONS,  ctx.getString(R.string.folder_ribbons),  R.drawable.stik10));
    f.add(new StickerItem(Constants.DecorCategory.ORNAMENT, ctx.getString(R.string.folder_ornament), R.drawable.patt2));
    // stik39 is the first entry of the OTHER block, so this icon is also the first item of the
    // OTHER list.
    f.add(new StickerItem(Constants.DecorCategory.OTHER,    ctx.getString(R.string.folder_other),    R.drawable.stik39));
    f.add(new StickerItem(Constants.DecorCategory.BIRTHDAY, ctx.getString(R.string.folder_birthday), R.drawable.birthday5));
    // Returns a new list of twelve items on every call, so a caller may reorder or trim it without
    // affecting later calls.
    return f;
  }

  /**
   * Returns a new, uncached list of every spec in a fixed order. ALL shows exactly this order, and
   * filterByCategory keeps it within each category. For example, filterByCategory(AUTUMN) returns
   * the 20 entries back01 to back20, and their position ahead of the BIRTHDAY block puts them
   * first in ALL.
   */
  public static ArrayList<StickerSpec> getStickers() {
    // The list grows as entries are added. At the return it holds 319 specs: 20 AUTUMN, 22
    // BIRTHDAY, 11 LIGHT, 13 RIBBONS, 48 LOVE, 8 ORNAMENT, 52 WINTER, 60 FLOWERS, 43 GRASS, 37
    // GEMS and 5 OTHER, counting the two explicitly tagged lines at the end.
    ArrayList<StickerSpec> frames = new ArrayList<>();
    // t is reassigned before each block, and each add takes whatever value t holds at that point.
    // Moving a line across a block boundary silently moves that entry to a different folder.
    Constants.DecorCategory t = Constants.DecorCategory.AUTUMN;

    // Every AUTUMN entry has 30 as at least one of its two ints and at most 30 as the other.
    // Examples are 17 and 30 here, 30 and 24 for back06, and 30 and 30 for back08.
    frames.add(new StickerSpec(17, 30, R.drawable.back01, R.drawable.back01, t));
    frames.add(new StickerSpec(22, 30, R.drawable.back02, R.drawable.back02, t));
    frames.add(new StickerSpec(30, 27, R.drawable.back03, R.drawable.back03, t));
    frames.add(new StickerSpec(27, 30, R.drawable.back04, R.drawable.back04, t));
    frames.add(new StickerSpec(30, 27, R.drawable.back05, R.drawable.back05, t));
    frames.add(new StickerSpec(30, 24, R.drawable.back06, R.drawable.back06, t));
    frames.add(new StickerSpec(30, 24, R.drawable.back07, R.drawable.back07, t));
    frames.add(new StickerSpec(30, 30, R.drawable.back08, R.drawable.back08, t));
    frames.add(new StickerSpec(22, 30, R.drawable.back09, R.drawable.back09, t));
    frames.add(new StickerSpec(30, 25, R.drawable.back10, R.drawable.back10, t));
    frames.add(new StickerSpec(30, 30, R.drawable.back11, R.drawable.back11, t));
    frames.add(new StickerSpec(30, 28, R.drawable.back12, R.drawable.back12, t));
    frames.add(new StickerSpec(26, 30, R.drawable.back13, R.drawable.back13, t));
    frames.add(new StickerSpec(21, 30, R.drawable.back14, R.drawable.back14, t));
    frames.add(new StickerSpec(30, 26, R.drawable.back15, R.drawable.back15, t));
    frames.add(new StickerSpec(22, 30, R.drawable.back16, R.drawable.back16, t));
    frames.add(new StickerSpec(20, 30, R.drawable.back17, R.drawable.back17, t));
    frames.add(new StickerSpec(30, 27, R.drawable.back18, R.drawable.back18, t));
    frames.add(new StickerSpec(17, 30, R.drawable.back19, R.drawable.back19, t));
    frames.add(new StickerSpec(30, 30, R.drawable.back20, R.drawable.back20, t));

    // Because the AUTUMN lines fill positions 0 to 19, the BIRTHDAY entries take positions 20 to
    // 41 in the ALL list.
    t = Constants.DecorCategory.BIRTHDAY;
    // birthday1 is the only entry in this block with 50 and 50; birthday13 to birthday16 use 10
    // and 25, and the rest use 30 and 30.
    frames.add(new StickerSpec(50, 50, R.drawable.birthday1, R.drawable.birthday1, t));
    frames.add(new StickerSpec(30, 30, R.drawable.birthday2, R.drawable.birthday2, t));
    frames.add(new StickerSpec(30, 30, R.drawable.birthday3, R.drawable.birthday3, t));
    frames.add(new StickerSpec(30, 30, R.drawable.birthday4, R.drawable.birthday4, t));
    // birthday5 is also the BIRTHDAY folder icon in getFolders.
    frames.add(new StickerSpec(30, 30, R.drawable.birthday5, R.drawable.birthday5, t));
    frames.add(new StickerSpec(30, 30, R.drawable.birthday6, R.drawable.birthday6, t));
    frames.add(new StickerSpec(30, 30, R.drawable.birthday7, R.drawable.birthday7, t));
    frames.add(new StickerSpec(30, 30, R.drawable.birthday8, R.drawable.birthday8, t));
    frames.add(new StickerSpec(30, 30, R.drawable.birthday9, R.drawable.birthday9, t));
    frames.add(new StickerSpec(30, 30, R.drawable.birthday10, R.drawable.birthday10, t));
    frames.add(new StickerSpec(30, 30, R.drawable.birthday11, R.drawable.birthday11, t));
    frames.add(new StickerSpec(30, 30, R.drawable.birthday12, R.drawable.birthday12, t));
    frames.add(new StickerSpec(10, 25, R.drawable.birthday13, R.drawable.birthday13, t));
    frames.add(new StickerSpec(10, 25, R.drawable.birthday14, R.drawable.birthday14, t));
    frames.add(new StickerSpec(10, 25, R.drawable.birthday15, R.drawable.birthday15, t));
    frames.add(new StickerSpec(10, 25, R.drawable.birthday16, R.drawable.birthday16, t));
    frames.add(new StickerSpec(30, 30, R.drawable.birthday17, R.drawable.birthday17, t));
    frames.add(new StickerSpec(30, 30, R.drawable.birthday18, R.drawable.birthday18, t));
    frames.add(new StickerSpec(30, 30, R.drawable.birthday19, R.drawable.birthday19, t));
    frames.add(new StickerSpec(30, 30, R.drawable.birthday20, R.drawable.birthday20, t));
    frames.add(new StickerSpec(30, 30, R.drawable.birthday21, R.drawable.birthday21, t));
    frames.add(new StickerSpec(30, 30, R.drawable.birthday22, R.drawable.birthday22, t));

    // All eleven LIGHT entries use 30 and 30. They keep their written order, not numeric order, so
    // stik38 comes before stik24 both in ALL and in the LIGHT list.
    t = Constants.DecorCategory.LIGHT;
    frames.add(new StickerSpec(30, 30, R.drawable.effect1, R.drawable.effect1, t));
    frames.add(new StickerSpec(30, 30, R.drawable.effect2, R.drawable.effect2, t));
    frames.add(new StickerSpec(30, 30, R.drawable.effect3, R.drawable.effect3, t));
    frames.add(new StickerSpec(30, 30, R.drawable.effect4, R.drawable.effect4, t));
    frames.add(new StickerSpec(30, 30, R.drawable.stik1, R.drawable.stik1, t));
    frames.add(new StickerSpec(30, 30, R.drawable.stik2, R.drawable.stik2, t));
    frames.add(new StickerSpec(30, 30, R.drawable.stik3, R.drawable.stik3, t));
    frames.add(new StickerSpec(30, 30, R.drawable.stik38, R.drawable.stik38, t));
    frames.add(new StickerSpec(30, 30, R.drawable.stik24, R.drawable.stik24, t));
    frames.add(new StickerSpec(30, 30, R.drawable.stik25, R.drawable.stik25, t));
    frames.add(new StickerSpec(30, 30, R.drawable.stik27, R.drawable.stik27, t));

    // All 13 RIBBONS entries use 30 and 30, including the two love drawables shared with LOVE.
    t = Constants.DecorCategory.RIBBONS;
    // love7 and love8 are added here under RIBBONS and again under LOVE. ALL therefore lists each
    // of them twice, and each of the two folders shows it once.
    frames.add(new StickerSpec(30, 30, R.drawable.love7, R.drawable.love7, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love8, R.drawable.love8, t));
    // stik10 is also the RIBBONS folder icon in getFolders.
    frames.add(new StickerSpec(30, 30, R.drawable.stik10, R.drawable.stik10, t));
    frames.add(new StickerSpec(30, 30, R.drawable.stik11, R.drawable.stik11, t));
    frames.add(new StickerSpec(30, 30, R.drawable.stik12, R.drawable.stik12, t));
    frames.add(new StickerSpec(30, 30, R.drawable.stik13, R.drawable.stik13, t));
    frames.add(new StickerSpec(30, 30, R.drawable.stik44, R.drawable.stik44, t));
    frames.add(new StickerSpec(30, 30, R.drawable.stik45, R.drawable.stik45, t));
    frames.add(new StickerSpec(30, 30, R.drawable.stik46, R.drawable.stik46, t));
    frames.add(new StickerSpec(30, 30, R.drawable.stik47, R.drawable.stik47, t));
    frames.add(new StickerSpec(30, 30, R.drawable.stik48, R.drawable.stik48, t));
    frames.add(new StickerSpec(30, 30, R.drawable.stik49, R.drawable.stik49, t));
    frames.add(new StickerSpec(30, 30, R.drawable.stik50, R.drawable.stik50, t));

    // The LOVE block adds 48 entries, all 30 and 30. The d-suffixed names run 1d to 7d, then 21d
    // to 25d, then 8d to 20d, and that written order is the order in which the LOVE list shows
    // them.
    t = Constants.DecorCategory.LOVE;
    frames.add(new StickerSpec(30, 30, R.drawable.stik51, R.drawable.stik51, t));
    frames.add(new StickerSpec(30, 30, R.drawable.stik52, R.drawable.stik52, t));
    frames.add(new StickerSpec(30, 30, R.drawable.stik53, R.drawable.stik53, t));
    frames.add(new StickerSpec(30, 30, R.drawable.stik54, R.drawable.stik54, t));
    frames.add(new StickerSpec(30, 30, R.drawable.stik55, R.drawable.stik55, t));
    frames.add(new StickerSpec(30, 30, R.drawable.stik40, R.drawable.stik40, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love1, R.drawable.love1, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love2, R.drawable.love2, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love3, R.drawable.love3, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love4, R.drawable.love4, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love5, R.drawable.love5, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love6, R.drawable.love6, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love7, R.drawable.love7, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love8, R.drawable.love8, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love9, R.drawable.love9, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love10, R.drawable.love10, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love13, R.drawable.love13, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love14, R.drawable.love14, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love15, R.drawable.love15, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love16, R.drawable.love16, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love18, R.drawable.love18, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love19, R.drawable.love19, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love1d, R.drawable.love1d, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love2d, R.drawable.love2d, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love3d, R.drawable.love3d, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love4d, R.drawable.love4d, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love5d, R.drawable.love5d, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love6d, R.drawable.love6d, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love7d, R.drawable.love7d, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love21d, R.drawable.love21d, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love22d, R.drawable.love22d, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love23d, R.drawable.love23d, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love24d, R.drawable.love24d, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love25d, R.drawable.love25d, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love8d, R.drawable.love8d, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love9d, R.drawable.love9d, t));
    // love10d doubles as the LOVE folder icon in getFolders.
    frames.add(new StickerSpec(30, 30, R.drawable.love10d, R.drawable.love10d, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love11d, R.drawable.love11d, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love12d, R.drawable.love12d, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love13d, R.drawable.love13d, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love14d, R.drawable.love14d, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love15d, R.drawable.love15d, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love16d, R.drawable.love16d, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love17d, R.drawable.love17d, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love18d, R.drawable.love18d, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love19d, R.drawable.love19d, t));
    frames.add(new StickerSpec(30, 30, R.drawable.love20d, R.drawable.love20d, t));
    // love19 was already added earlier in this block, so this second add makes it appear twice in
    // the LOVE list and twice in ALL. Neither method removes duplicates.
    frames.add(new StickerSpec(30, 30, R.drawable.love19, R.drawable.love19, t));

    // The eight ORNAMENT entries are stik61 to stik68 in numeric order, and only stik65 uses 40
    // and 40.
    t = Constants.DecorCategory.ORNAMENT;
    // Entries here use 40 and 30, 40 and 40, or 30 and 40. Swapping the two ints of an entry
    // changes which of those patterns it follows.
    frames.add(new StickerSpec(40, 30, R.drawable.stik61, R.drawable.stik61, t));
    frames.add(new StickerSpec(40, 30, R.drawable.stik62, R.drawable.stik62, t));
    frames.add(new StickerSpec(40, 30, R.drawable.stik63, R.drawable.stik63, t));
    frames.add(new StickerSpec(40, 30, R.drawable.stik64, R.drawable.stik64, t));
    frames.add(new StickerSpec(40, 40, R.drawable.stik65, R.drawable.stik65, t));
    frames.add(new StickerSpec(40, 30, R.drawable.stik66, R.drawable.stik66, t));
    frames.add(new StickerSpec(30, 40, R.drawable.stik67, R.drawable.stik67, t));
    frames.add(new StickerSpec(30, 40, R.drawable.stik68, R.drawable.stik68, t));

    // The WINTER block adds 51 lines here. stik5, tagged explicitly at the end of the method,
    // brings the WINTER list to 52.
    t = Constants.DecorCategory.WINTER;
    frames.add(new StickerSpec(40, 30, R.drawable.st_snow1, R.drawable.st_snow1, t));
    frames.add(new StickerSpec(40, 30, R.drawable.st_snow2, R.drawable.st_snow2, t));
    frames.add(new StickerSpec(40, 30, R.drawable.st_snow3, R.drawable.st_snow3, t));
    frames.add(new StickerSpec(40, 30, R.drawable.st_snow4, R.drawable.st_snow4, t));
    // snow1 is also the WINTER folder icon. Every snow line in this block uses 15 and 15, while
    // the st_snow, dec and new lines use larger pairs.
    frames.add(new StickerSpec(15, 15, R.drawable.snow1, R.drawable.snow1, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow2, R.drawable.snow2, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow3, R.drawable.snow3, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow4, R.drawable.snow4, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow5, R.drawable.snow5, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow6, R.drawable.snow6, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow7, R.drawable.snow7, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow8, R.drawable.snow8, t));
    // On the pw lines the first drawable is a separate pw resource and the second is the plain
    // one. Everywhere else both drawable arguments are the same resource, so adding a pw variant
    // means changing only the first argument.
    frames.add(new StickerSpec(15, 15, R.drawable.snow9pw, R.drawable.snow9, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow21pw, R.drawable.snow21, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow22pw, R.drawable.snow22, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow16pw, R.drawable.snow16, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow10pw, R.drawable.snow10, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow11pw, R.drawable.snow11, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow12pw, R.drawable.snow12, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow13pw, R.drawable.snow13, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow14pw, R.drawable.snow14, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow15pw, R.drawable.snow15, t));
    // These dec entries take WINTER from t, while dec1 to dec13 appear further down under FLOWERS
    // and GRASS; the shared prefix does not decide the folder.
    frames.add(new StickerSpec(30, 30, R.drawable.dec14, R.drawable.dec14, t));
    frames.add(new StickerSpec(30, 30, R.drawable.dec15, R.drawable.dec15, t));
    frames.add(new StickerSpec(30, 30, R.drawable.dec16, R.drawable.dec16, t));
    frames.add(new StickerSpec(30, 30, R.drawable.dec17, R.drawable.dec17, t));
    frames.add(new StickerSpec(30, 30, R.drawable.dec18, R.drawable.dec18, t));
    frames.add(new StickerSpec(30, 30, R.drawable.dec19, R.drawable.dec19, t));
    frames.add(new StickerSpec(30, 30, R.drawable.dec20, R.drawable.dec20, t));
    frames.add(new StickerSpec(30, 30, R.drawable.dec21, R.drawable.dec21, t));
    frames.add(new StickerSpec(30, 30, R.drawable.dec22, R.drawable.dec22, t));
    frames.add(new StickerSpec(30, 30, R.drawable.dec23, R.drawable.dec23, t));
    frames.add(new StickerSpec(30, 30, R.drawable.dec24, R.drawable.dec24, t));
    // snow33 to snow37 come first, then snow23 to snow32 in a mixed order; this written order is
    // the order shown to the caller.
    frames.add(new StickerSpec(15, 15, R.drawable.snow33, R.drawable.snow33, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow34, R.drawable.snow34, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow35, R.drawable.snow35, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow36, R.drawable.snow36, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow37, R.drawable.snow37, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow23, R.drawable.snow23, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow26, R.drawable.snow26, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow28, R.drawable.snow28, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow30, R.drawable.snow30, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow31, R.drawable.snow31, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow32, R.drawable.snow32, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow24, R.drawable.snow24, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow25, R.drawable.snow25, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow27, R.drawable.snow27, t));
    frames.add(new StickerSpec(15, 15, R.drawable.snow29, R.drawable.snow29, t));
    // new1, new2 and nwe3 close the block with 40 and 30, the same pair as the four st_snow lines
    // that open it.
    frames.add(new StickerSpec(40, 30, R.drawable.new1, R.drawable.new1, t));
    frames.add(new StickerSpec(40, 30, R.drawable.new2, R.drawable.new2, t));
    frames.add(new StickerSpec(40, 30, R.drawable.nwe3, R.drawable.nwe3, t));

    // The 59 lines of this block plus stik69 at the end give FLOWERS 60 entries, the largest
    // category. The first six use 30 and 30, and from flower_decor1 on every entry uses 40 and 30.
    t = Constants.DecorCategory.FLOWERS;
    frames.add(new StickerSpec(30, 30, R.drawable.stik56, R.drawable.stik56, t));
    frames.add(new StickerSpec(30, 30, R.drawable.stik57, R.drawable.stik57, t));
    frames.add(new StickerSpec(30, 30, R.drawable.stik58, R.drawable.stik58, t));
    frames.add(new StickerSpec(30, 30, R.drawable.stik59, R.drawable.stik59, t));
    frames.add(new StickerSpec(30, 30, R.drawable.stik60, R.drawable.stik60, t));
    frames.add(new StickerSpec(30, 30, R.drawable.stik4, R.drawable.stik4, t));
    // flower_decor1 is also the FLOWERS folder icon in getFolders.
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor1, R.drawable.flower_decor1, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor2, R.drawable.flower_decor2, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor3, R.drawable.flower_decor3, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor4, R.drawable.flower_decor4, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor5, R.drawable.flower_decor5, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor6, R.drawable.flower_decor6, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor7, R.drawable.flower_decor7, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor8, R.drawable.flower_decor8, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor9, R.drawable.flower_decor9, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor10, R.drawable.flower_decor10, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor11, R.drawable.flower_decor11, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor12, R.drawable.flower_decor12, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor13, R.drawable.flower_decor13, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor14, R.drawable.flower_decor14, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor15, R.drawable.flower_decor15, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor16, R.drawable.flower_decor16, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor17, R.drawable.flower_decor17, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor18, R.drawable.flower_decor18, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor19, R.drawable.flower_decor19, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor20, R.drawable.flower_decor20, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor21, R.drawable.flower_decor21, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor22, R.drawable.flower_decor22, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor23, R.drawable.flower_decor23, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor24, R.drawable.flower_decor24, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor25, R.drawable.flower_decor25, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor26, R.drawable.flower_decor26, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor27, R.drawable.flower_decor27, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor28, R.drawable.flower_decor28, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor29, R.drawable.flower_decor29, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor30, R.drawable.flower_decor30, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor31, R.drawable.flower_decor31, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor32, R.drawable.flower_decor32, t));
    frames.add(new StickerSpec(40, 30, R.drawable.flower_decor33, R.drawable.flower_decor33, t));
    // rose_2, rose_3, rose1 and rose3 are separate resource names, so rose_3 and rose3 are two
    // distinct entries in the list.
    frames.add(new StickerSpec(40, 30, R.drawable.rose_2, R.drawable.rose_2, t));
    frames.add(new StickerSpec(40, 30, R.drawable.rose_3, R.drawable.rose_3, t));
    frames.add(new StickerSpec(40, 30, R.drawable.rose1, R.drawable.rose1, t));
    frames.add(new StickerSpec(40, 30, R.drawable.rose3, R.drawable.rose3, t));
    frames.add(new StickerSpec(40, 30, R.drawable.rose4, R.drawable.rose4, t));
    frames.add(new StickerSpec(40, 30, R.drawable.rose5, R.drawable.rose5, t));
    // dec5 to dec13 carry FLOWERS here, while dec1 to dec4 sit in GRASS below and dec14 to dec24
    // sit in WINTER above.
    frames.add(new StickerSpec(40, 30, R.drawable.dec5, R.drawable.dec5, t));
    frames.add(new StickerSpec(40, 30, R.drawable.dec6, R.drawable.dec6, t));
    frames.add(new StickerSpec(40, 30, R.drawable.dec7, R.drawable.dec7, t));
    frames.add(new StickerSpec(40, 30, R.drawable.dec8, R.drawable.dec8, t));
    frames.add(new StickerSpec(40, 30, R.drawable.dec9, R.drawable.dec9, t));
    frames.add(new StickerSpec(40, 30, R.drawable.dec10, R.drawable.dec10, t));
    frames.add(new StickerSpec(40, 30, R.drawable.dec11, R.drawable.dec11, t));
    frames.add(new StickerSpec(40, 30, R.drawable.dec12, R.drawable.dec12, t));
    frames.add(new StickerSpec(40, 30, R.drawable.dec13, R.drawable.dec13, t));
    frames.add(new StickerSpec(40, 30, R.drawable.stik33, R.drawable.stik33, t));
    frames.add(new StickerSpec(40, 30, R.drawable.stik34, R.drawable.stik34, t));
    frames.add(new StickerSpec(40, 30, R.drawable.stik35, R.drawable.stik35, t));
    frames.add(new StickerSpec(40, 30, R.drawable.stik36, R.drawable.stik36, t));
    frames.add(new StickerSpec(40, 30, R.drawable.stik37, R.drawable.stik37, t));

    // GRASS holds 43 entries. st_grass1 opens with 40 and 40, and 22 of the 43 use 40 and 30.
    t = Constants.DecorCategory.GRASS;
    frames.add(new StickerSpec(40, 40, R.drawable.st_grass1, R.drawable.st_grass1, t));
    frames.add(new StickerSpec(40, 30, R.drawable.st_grass2, R.drawable.st_grass2, t));
    frames.add(new StickerSpec(40, 30, R.drawable.st_grass3, R.drawable.st_grass3, t));
    frames.add(new StickerSpec(40, 30, R.drawable.st_grass4, R.drawable.st_grass4, t));
    frames.add(new StickerSpec(40, 30, R.drawable.st_grass5, R.drawable.st_grass5, t));
    frames.add(new StickerSpec(40, 30, R.drawable.st_grass6, R.drawable.st_grass6, t));
    // grass11 to grass18 each have 30 as one int and at most 30 as the other, the same pattern as
    // the AUTUMN block; grass14 is 30 and 26.
    frames.add(new StickerSpec(28, 30, R.drawable.grass11, R.drawable.grass11, t));
    frames.add(new StickerSpec(15, 30, R.drawable.grass12, R.drawable.grass12, t));
    frames.add(new StickerSpec(27, 30, R.drawable.grass13, R.drawable.grass13, t));
    frames.add(new StickerSpec(30, 26, R.drawable.grass14, R.drawable.grass14, t));
    frames.add(new StickerSpec(14, 30, R.drawable.grass15, R.drawable.grass15, t));
    frames.add(new StickerSpec(24, 30, R.drawable.grass16, R.drawable.grass16, t));
    frames.add(new StickerSpec(23, 30, R.drawable.grass17, R.drawable.grass17, t));
    frames.add(new StickerSpec(24, 30, R.drawable.grass18, R.drawable.grass18, t));
    // other05 to other12 are still inside the GRASS block, so they get GRASS and not OTHER, even
    // though other01 to other04 land in OTHER further down.
    frames.add(new StickerSpec(36, 31, R.drawable.other05, R.drawable.other05, t));
    // other05 to other08 all use 36 as the first int, while other09 to other12 use 40 as the
    // second.
    frames.add(new StickerSpec(36, 18, R.drawable.other06, R.drawable.other06, t));
    frames.add(new StickerSpec(36, 32, R.drawable.other07, R.drawable.other07, t));
    frames.add(new StickerSpec(36, 36, R.drawable.other08, R.drawable.other08, t));
    frames.add(new StickerSpec(23, 40, R.drawable.other09, R.drawable.other09, t));
    frames.add(new StickerSpec(32, 40, R.drawable.other10, R.drawable.other10, t));
    frames.add(new StickerSpec(22, 40, R.drawable.other11, R.drawable.other11, t));
    frames.add(new StickerSpec(32, 40, R.drawable.other12, R.drawable.other12, t));
    // grass1, the first of these ten 40 and 30 grass lines, is also the GRASS folder icon.
    frames.add(new StickerSpec(40, 30, R.drawable.grass1, R.drawable.grass1, t));
    frames.add(new StickerSpec(40, 30, R.drawable.grass2, R.drawable.grass2, t));
    frames.add(new StickerSpec(40, 30, R.drawable.grass3, R.drawable.grass3, t));
    frames.add(new StickerSpec(40, 30, R.drawable.grass4, R.drawable.grass4, t));
    frames.add(new StickerSpec(40, 30, R.drawable.grass5, R.drawable.grass5, t));
    frames.add(new StickerSpec(40, 30, R.drawable.grass6, R.drawable.grass6, t));
    frames.add(new StickerSpec(40, 30, R.drawable.grass7, R.drawable.grass7, t));
    frames.add(new StickerSpec(40, 30, R.drawable.grass8, R.drawable.grass8, t));
    frames.add(new StickerSpec(40, 30, R.drawable.grass9, R.drawable.grass9, t));
    frames.add(new StickerSpec(40, 30, R.drawable.grass10, R.drawable.grass10, t));
    frames.add(new StickerSpec(40, 30, R.drawable.dec1, R.drawable.dec1, t));
    frames.add(new StickerSpec(40, 30, R.drawable.dec2, R.drawable.dec2, t));
    frames.add(new StickerSpec(40, 30, R.drawable.dec3, R.drawable.dec3, t));
    frames.add(new StickerSpec(40, 30, R.drawable.dec4, R.drawable.dec4, t));
    frames.add(new StickerSpec(40, 30, R.drawable.stik41, R.drawable.stik41, t));
    frames.add(new StickerSpec(40, 30, R.drawable.stik42, R.drawable.stik42, t));
    frames.add(new StickerSpec(40, 30, R.drawable.stik43, R.drawable.stik43, t));
    // stik6 to stik9 are the only GRASS entries from here on with 40 and 40; the lines before them
    // use 40 and 30.
    frames.add(new StickerSpec(40, 40, R.drawable.stik6, R.drawable.stik6, t));
    frames.add(new StickerSpec(40, 40, R.drawable.stik7, R.drawable.stik7, t));
    frames.add(new StickerSpec(40, 40, R.drawable.stik8, R.drawable.stik8, t));
    frames.add(new StickerSpec(40, 40, R.drawable.stik9, R.drawable.stik9, t));

    // All 37 GEMS entries use 40 and 30.
    t = Constants.DecorCategory.GEMS;
    // stik29 leads the GEMS block, so it comes before gems1 both in ALL and in the GEMS folder.
    frames.add(new StickerSpec(40, 30, R.drawable.stik29, R.drawable.stik29, t));
    // gems1 follows stik29, so it is the second item of the GEMS list, at index 1.
    frames.add(new StickerSpec(40, 30, R.drawable.gems1, R.drawable.gems1, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems2, R.drawable.gems2, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems3, R.drawable.gems3, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems4, R.drawable.gems4, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems5, R.drawable.gems5, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems6, R.drawable.gems6, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems7, R.drawable.gems7, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems8, R.drawable.gems8, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems9, R.drawable.gems9, t));
    // gems10 is also the GEMS folder icon in getFolders.
    frames.add(new StickerSpec(40, 30, R.drawable.gems10, R.drawable.gems10, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems11, R.drawable.gems11, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems12, R.drawable.gems12, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems13, R.drawable.gems13, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems14, R.drawable.gems14, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems15, R.drawable.gems15, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems16, R.drawable.gems16, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems17, R.drawable.gems17, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems18, R.drawable.gems18, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems19, R.drawable.gems19, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems20, R.drawable.gems20, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems21, R.drawable.gems21, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems22, R.drawable.gems22, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems23, R.drawable.gems23, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems24, R.drawable.gems24, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems25, R.drawable.gems25, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems26, R.drawable.gems26, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems27, R.drawable.gems27, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems28, R.drawable.gems28, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems29, R.drawable.gems29, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems30, R.drawable.gems30, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems31, R.drawable.gems31, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems32, R.drawable.gems32, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems34, R.drawable.gems34, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems35, R.drawable.gems35, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems36, R.drawable.gems36, t));
    frames.add(new StickerSpec(40, 30, R.drawable.gems37, R.drawable.gems37, t));

    t = Constants.DecorCategory.OTHER;
    // This is the last assignment of t; every later line that uses t gets OTHER.
    frames.add(new StickerSpec(40, 30, R.drawable.stik39, R.drawable.stik39, t));
    // other01 to other04 follow the same pw pattern as the WINTER snow lines, with the pw resource
    // first and the plain resource second. Together with stik39 they are all five OTHER entries.
    frames.add(new StickerSpec(36, 27, R.drawable.other01pw, R.drawable.other01, t));
    frames.add(new StickerSpec(36, 17, R.drawable.other02pw, R.drawable.other02, t));
    frames.add(new StickerSpec(36, 20, R.drawable.other03pw, R.drawable.other03, t));
    frames.add(new StickerSpec(36, 21, R.drawable.other04pw, R.drawable.other04, t));
    // These two lines pass the category explicitly instead of t. They show in the WINTER and
    // FLOWERS folders but sit after the OTHER entries, so they come last in ALL and last within
    // their own folders.
    frames.add(new StickerSpec(40, 30, R.drawable.stik5, R.drawable.stik5, Constants.DecorCategory.WINTER));
    // stik69 is the only FLOWERS entry outside the FLOWERS block. It is the 319th and last element
    // of the list, at index 318, so it comes after every other FLOWERS sticker.
    frames.add(new StickerSpec(40, 30, R.drawable.stik69, R.drawable.stik69, Constants.DecorCategory.FLOWERS));

    // The caller owns the returned list; nothing here keeps a reference to it.
    return frames;
  }
}
