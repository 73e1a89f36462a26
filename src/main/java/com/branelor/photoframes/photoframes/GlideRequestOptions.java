package com.branelor.photoframes.photoframes;

import android.graphics.Bitmap;

import com.bumptech.glide.load.i;
import com.bumptech.glide.load.n;
import com.bumptech.glide.load.r.d.k;
import com.bumptech.glide.q.a_2;

/**
 * Request options whose overridden calls return {@link GlideRequestOptions}.
 */
public final class GlideRequestOptions extends com.bumptech.glide.q.f implements Cloneable {
  /**
   * Each override only narrows the return type so chained calls stay typed as GlideRequestOptions;
   * a cast fails if a super call returns another options type.
   */
  @Override
  public GlideRequestOptions a(a_2<?> other) {
    return (GlideRequestOptions) super.a(other);
  }

  @Override
  public GlideRequestOptions b() {
    return (GlideRequestOptions) super.b();
  }

  /**
   * The copy must itself be a GlideRequestOptions for this cast to hold.
   */
  @Override
  public GlideRequestOptions clone() {
    return (GlideRequestOptions) super.clone();
  }

  @Override
  public GlideRequestOptions g(Class<?> decodeClass) {
    return (GlideRequestOptions) super.g(decodeClass);
  }

  @Override
  public GlideRequestOptions i(com.bumptech.glide.load.p.j diskCacheStrategy) {
    return (GlideRequestOptions) super.i(diskCacheStrategy);
  }

  @Override
  public GlideRequestOptions k(k downsampleStrategy) {
    return (GlideRequestOptions) super.k(downsampleStrategy);
  }

  /**
   * Returns this rather than the super result, so the chain continues on this instance whatever
   * super.M() returns.
   */
  @Override
  public GlideRequestOptions M() {
    super.M();
    return this;
  }

  @Override
  public GlideRequestOptions O(int width, int height) {
    return (GlideRequestOptions) super.O(width, height);
  }

  @Override
  public GlideRequestOptions P(com.bumptech.glide.g priority) {
    return (GlideRequestOptions) super.P(priority);
  }

  @Override
  public <Y> GlideRequestOptions U(i<Y> option, Y value) {
    return (GlideRequestOptions) super.U(option, value);
  }

  @Override
  public GlideRequestOptions V(com.bumptech.glide.load.g key) {
    return (GlideRequestOptions) super.V(key);
  }

  @Override
  public GlideRequestOptions W(float sizeMultiplier) {
    return (GlideRequestOptions) super.W(sizeMultiplier);
  }

  @Override
  public GlideRequestOptions X(boolean skipMemoryCache) {
    return (GlideRequestOptions) super.X(skipMemoryCache);
  }

  @Override
  public GlideRequestOptions Y(n<Bitmap> transformation) {
    return (GlideRequestOptions) super.Y(transformation);
  }

  @Override
  public GlideRequestOptions c0(boolean isTransformationRequired) {
    return (GlideRequestOptions) super.c0(isTransformationRequired);
  }
}
