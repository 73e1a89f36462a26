package com.branelor.photoframes.photoframes;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Static access to {@link GlideRequests} for a context.
 */
public final class GlideApp {

  /**
   * The cast holds only when the manager Glide.with returns for context is a GlideRequests.
   */
  public static GlideRequests with(Context context) {
    return (GlideRequests) Glide.with(context);
  }
}
