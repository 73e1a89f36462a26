package com.branelor.photoframes.photoframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.c_2;
import com.bumptech.glide.n.m;

/**
 * Request manager that creates {@link GlideRequest} builders and applies
 * {@link GlideRequestOptions}.
 */
public class GlideRequests extends com.bumptech.glide.j {
  public GlideRequests(c_2 glide, com.bumptech.glide.n.h lifecycle,
      m treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * Stored options are always a GlideRequestOptions: any other type is copied into a new one
   * through a(requestOptions).
   */
  @Override
  protected void x(com.bumptech.glide.q.f requestOptions) {
    if (requestOptions instanceof com.branelor.photoframes.photoframes.GlideRequestOptions) {
      super.x(requestOptions);
    } else {
      super.x(new com.branelor.photoframes.photoframes.GlideRequestOptions().a(requestOptions));
    }
  }

  /**
   * Always builds a GlideRequest sharing this manager, k_2 and l; the casts in l, m, loadUri and
   * loadResourceId need that result type.
   */
  @Override
  public <ResourceType> GlideRequest<ResourceType> k(
      Class<ResourceType> resourceClass) {
    return new GlideRequest<>(k_2, this, resourceClass, l);
  }

  @Override
  public GlideRequest<Bitmap> l() {
    return (GlideRequest<Bitmap>)super.l();
  }

  @Override
  public GlideRequest<Drawable> m() {
    return (GlideRequest<Drawable>)super.m();
  }

  public GlideRequest<Drawable> loadUri(Uri uri) {
      return (GlideRequest<Drawable>) super.r(uri);
  }

  public GlideRequest<Drawable> loadResourceId(Integer i) {
    return (GlideRequest<Drawable>) super.s(i);
  }
}
