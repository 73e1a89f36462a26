package com.branelor.photoframes.photoframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Request manager that creates {@link GlideRequest} builders and applies
 * {@link GlideRequestOptions}.
 */
public class GlideRequests extends com.bumptech.glide.RequestManager {
  public GlideRequests(Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle,
      RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * Stored options are always a GlideRequestOptions: any other type is copied into a new one
   * through apply(requestOptions).
   */
  @Override
  protected void setRequestOptions(com.bumptech.glide.request.RequestOptions requestOptions) {
    if (requestOptions instanceof com.branelor.photoframes.photoframes.GlideRequestOptions) {
      super.setRequestOptions(requestOptions);
    } else {
      super.setRequestOptions(new com.branelor.photoframes.photoframes.GlideRequestOptions().apply(requestOptions));
    }
  }

  /**
   * Always builds a GlideRequest sharing this manager, glide and context; the casts in asBitmap,
   * asDrawable and load need that result type.
   */
  @Override
  public <ResourceType> GlideRequest<ResourceType> as(
      Class<ResourceType> resourceClass) {
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @Override
  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>)super.asBitmap();
  }

  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>)super.asDrawable();
  }

  @Override
  public GlideRequest<Drawable> load(Uri uri) {
      return (GlideRequest<Drawable>) super.load(uri);
  }

  @Override
  public GlideRequest<Drawable> load(Integer i) {
    return (GlideRequest<Drawable>) super.load(i);
  }

  @Override
  public GlideRequest<Drawable> load(String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }
}
