package com.branelor.photoframes.photoframes;

import android.content.Context;

import com.bumptech.glide.c_2;

/**
 * Static access to {@link GlideRequests} for a context.
 */
public final class GlideApp {

  /**
   * The cast holds only when the manager c_2.t returns for context is a GlideRequests.
   */
  public static GlideRequests getGlide(Context context) {
    return (GlideRequests) c_2.t(context);
  }
}
