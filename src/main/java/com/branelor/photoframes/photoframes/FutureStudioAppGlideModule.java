package com.branelor.photoframes.photoframes;

import com.bumptech.glide.o.a_2;

/**
 * Declares no members; all behavior comes from a_2.
 */
public class FutureStudioAppGlideModule extends a_2 {

}
