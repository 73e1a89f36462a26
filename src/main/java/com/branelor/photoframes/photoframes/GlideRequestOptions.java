/*
 * Subclass of Glide's RequestOptions whose overrides delegate to super and cast the result back,
 * so chained option calls keep this type. GlideRequests.setRequestOptions wraps options of any
 * other type into a new instance through apply, so the manager stores this class.
 */
package com.branelor.photoframes.photoframes;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Request options whose overridden calls return {@link GlideRequestOptions}.
 */
public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
  @Override
  public GlideRequestOptions apply(BaseRequestOptions<?> other) {
    // GlideRequests calls this on a fresh instance to copy a plain RequestOptions into this type.
    return (GlideRequestOptions) super.apply(other);
  }

  @Override
  public GlideRequestOptions autoClone() {
    return (GlideRequestOptions) super.autoClone();
  }

  @Override
  public GlideRequestOptions clone() {
    return (GlideRequestOptions) super.clone();
  }

  @Override
  public GlideRequestOptions decode(Class<?> decodeClass) {
    return (GlideRequestOptions) super.decode(decodeClass);
  }

  @Override
  public GlideRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
    return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
  }

  @Override
  public GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
    return (GlideRequestOptions) super.downsample(downsampleStrategy);
  }

  /**
   * Returns this rather than the super result, so the chain continues on this instance whatever
   * super.lock() returns.
   */
  @Override
  public GlideRequestOptions lock() {
    super.lock();
    return this;
  }

  @Override
  public GlideRequestOptions override(int width, int height) {
    // Example: override(300, 200) followed by centerCrop() still yields GlideRequestOptions,
    // because each step is cast back.
    return (GlideRequestOptions) super.override(width, height);
  }

  @Override
  public GlideRequestOptions priority(com.bumptech.glide.Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }

  @Override
  public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
    // Y ties option and value, so a mismatched value type fails at compile time.
    return (GlideRequestOptions) super.set(option, value);
  }

  @Override
  public GlideRequestOptions signature(com.bumptech.glide.load.Key key) {
    return (GlideRequestOptions) super.signature(key);
  }

  @Override
  public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
    return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
    return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
  }

  /**
   * Only Bitmap transformations are accepted here; the result is cast back like the other calls.
   */
  @Override
  public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.transform(transformation);
  }

  @Override
  public GlideRequestOptions useAnimationPool(boolean isTransformationRequired) {
    return (GlideRequestOptions) super.useAnimationPool(isTransformationRequired);
  }
}
