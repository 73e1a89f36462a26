/*
 * Builds the catalogue of fill options as a list of Filling objects, one per drawable resource.
 * The list order is the order of the calls below. Each call to buildFillings returns a newly built
 * list. Most entries pass the same drawable twice and Constants.SETTING_LIMIT as the third
 * argument. A few pass two different drawables or Constants.SETTING_MAX instead. The only branch
 * is on the requested setting key, which decides whether one extra entry is placed in front of all
 * the others.
 */
package com.branelor.photoframes.photoframes.template;

import com.branelor.photoframes.photoframes.Constants;
import com.branelor.photoframes.photoframes.FrameFilling.Filling;
import com.branelor.photoframes.photoframes.R;

import java.util.ArrayList;

/**
 * Holds no state: the class has only the static factory below, so every caller gets its own list
 * built from the same fixed sequence of resources.
 */
public class FrameFillingList {

    /**
     * Returns 85 entries for any key except Constants.SETTING_KEY.BCK_TEXTURE_FILLING, which
     * returns 86. The key is compared with ==, so a null key is not dereferenced; it simply takes
     * the 85-entry path. Because the extra entry goes first, the same drawable sits one index
     * later in the texture-filling list than in any other. For example, the fone61 entry is at
     * index 1 for BCK_TEXTURE_FILLING and at index 0 otherwise. Code that maps a position back to
     * a resource has to use the list built for the same key.
     */
    public static ArrayList<Filling> buildFillings(Constants.SettingKey key) {

        // A new ArrayList is created on every call, so a caller that sorts, filters or removes
        // entries changes only its own copy. Later calls still produce the full sequence.
        ArrayList<Filling> list =  new ArrayList<>();

        // This single-argument Filling is added only for the texture-filling key and always at
        // index 0, ahead of every drawable entry. Moving this line below the adds would change
        // which element index 0 refers to for that key.
        if(key == Constants.SettingKey.BCK_TEXTURE_FILLING) list.add(new Filling(true));

        list.add(new Filling(R.drawable.fone61,
                R.drawable.fone61, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone62,
                R.drawable.fone62, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone63,
                R.drawable.fone63, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone65,
                R.drawable.fone65, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone66,
                R.drawable.fone66, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone67,
                R.drawable.fone67, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone68,
                R.drawable.fone68, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone69,
                R.drawable.fone69, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone70,
                R.drawable.fone70, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone71,
                R.drawable.fone71, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone72,
                R.drawable.fone72, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone73,
                R.drawable.fone73, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone74,
                R.drawable.fone74, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone75,
                R.drawable.fone75, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone76,
                R.drawable.fone76, Constants.SETTING_LIMIT));

        // Unlike the entries around it, this one passes two different drawables, my_fire_preview
        // and my_fire. It also passes Constants.SETTING_MAX rather than Constants.SETTING_LIMIT,
        // so its third argument differs from its neighbours.
        list.add(new Filling(R.drawable.my_fire_preview,
                R.drawable.my_fire, Constants.SETTING_MAX));

        // The bck_ resources are interleaved with fone59 and fone60 rather than grouped by name.
        // The list keeps exactly the order written here, so reordering these calls shifts the
        // index of every entry that follows.
        list.add(new Filling(R.drawable.bck_christmas_tree_2,
                R.drawable.bck_christmas_tree_2, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.bck_damask_2,
                R.drawable.bck_damask_2, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.bck_floral_pattern_2,
                R.drawable.bck_floral_pattern_2, Constants.SETTING_LIMIT));

        // The fone59 and fone60 entries sit among the bck_ entries, not in the ascending fone1 to
        // fone58 run at the end of the method. Their position therefore comes from this line
        // order, not from their numbers.
        list.add(new Filling(R.drawable.fone59,
                R.drawable.fone59, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone60,
                R.drawable.fone60, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.bck_floral_pattern_3,
                R.drawable.bck_floral_pattern_3, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.bck_hibiscus_2,
                R.drawable.bck_hibiscus_2, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.bck_leaves_2,
                R.drawable.bck_leaves_2, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.bck_snow,
                R.drawable.bck_snow, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.bck_christmas_1,
                R.drawable.bck_christmas_1, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.bck_christmas_2,
                R.drawable.bck_christmas_2, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.bck_christmas_3,
                R.drawable.bck_christmas_3, Constants.SETTING_LIMIT));

        // From here to the end of the method, entries follow the fone numbering upward from fone1
        // to fone58. This run forms the tail of the list for every key.
        list.add(new Filling(R.drawable.fone1,
                R.drawable.fone1, Constants.SETTING_LIMIT));


        // Like several later entries, this one uses a pw-suffixed resource as the first argument
        // and the unsuffixed resource as the second. It is also one of the entries that pass
        // Constants.SETTING_MAX.
        list.add(new Filling(R.drawable.fone2pw,
                R.drawable.fone2, Constants.SETTING_MAX));


        list.add(new Filling(R.drawable.fone3pw,
                R.drawable.fone3, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone4pw,
                R.drawable.fone4, Constants.SETTING_MAX));

        list.add(new Filling(R.drawable.fone5,
                R.drawable.fone5, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone6pw,
                R.drawable.fone6, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone7,
                R.drawable.fone7, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone9,
                R.drawable.fone9, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone10,
                R.drawable.fone10, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone11,
                R.drawable.fone11, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone12,
                R.drawable.fone12, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone13,
                R.drawable.fone13, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone14,
                R.drawable.fone14, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone15,
                R.drawable.fone15, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone16pw,
                R.drawable.fone16, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone17,
                R.drawable.fone17, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone18pw,
                R.drawable.fone18, Constants.SETTING_LIMIT));

        // This pw-suffixed entry also passes Constants.SETTING_MAX. Across the whole method the
        // entries with SETTING_MAX are my_fire, fone2, fone4, fone19 and fone40.
        list.add(new Filling(R.drawable.fone19pw,
                R.drawable.fone19, Constants.SETTING_MAX));

        list.add(new Filling(R.drawable.fone20,
                R.drawable.fone20, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone21,
                R.drawable.fone21, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone22,
                R.drawable.fone22, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone23,
                R.drawable.fone23, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone24,
                R.drawable.fone24, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone25,
                R.drawable.fone25, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone26,
                R.drawable.fone26, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone27,
                R.drawable.fone27, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone28,
                R.drawable.fone28, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone29,
                R.drawable.fone29, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone30,
                R.drawable.fone30, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone31,
                R.drawable.fone31, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone32,
                R.drawable.fone32, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone33,
                R.drawable.fone33, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone34,
                R.drawable.fone34, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone35,
                R.drawable.fone35, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone36,
                R.drawable.fone36, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone37,
                R.drawable.fone37, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone38pw,
                R.drawable.fone38, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone39,
                R.drawable.fone39, Constants.SETTING_LIMIT));

        // In this entry the same resource is passed twice, yet the third argument is
        // Constants.SETTING_MAX. A repeated drawable does not imply Constants.SETTING_LIMIT.
        list.add(new Filling(R.drawable.fone40,
                R.drawable.fone40, Constants.SETTING_MAX));

        list.add(new Filling(R.drawable.fone41,
                R.drawable.fone41, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone42,
                R.drawable.fone42, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone43pw,
                R.drawable.fone43, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone44,
                R.drawable.fone44, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone45,
                R.drawable.fone45, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone46,
                R.drawable.fone46, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone47,
                R.drawable.fone47, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone48,
                R.drawable.fone48, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone49,
                R.drawable.fone49, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone50,
                R.drawable.fone50, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone51,
                R.drawable.fone51, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone52,
                R.drawable.fone52, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone53,
                R.drawable.fone53, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone54,
                R.drawable.fone54, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone55,
                R.drawable.fone55, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone56,
                R.drawable.fone56, Constants.SETTING_LIMIT));

        list.add(new Filling(R.drawable.fone57,
                R.drawable.fone57, Constants.SETTING_LIMIT));

        // This is the final drawable entry, so fone58 sits at the last index: 84 for most keys and
        // 85 for BCK_TEXTURE_FILLING.
        list.add(new Filling(R.drawable.fone58,
                R.drawable.fone58, Constants.SETTING_LIMIT));


        // The list is returned as a mutable ArrayList, not wrapped as read-only. The class keeps
        // no reference to it, so the caller owns it outright.
        return list;
    }
}
