package com.branelor.photoframes.photoframes;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Declares no members; all behavior comes from AppGlideModule.
 */
@GlideModule
public class FutureStudioAppGlideModule extends AppGlideModule {

}
