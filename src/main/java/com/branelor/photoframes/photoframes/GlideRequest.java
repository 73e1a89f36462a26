/*
 * Extends Glide's RequestBuilder so that chained option calls keep the GlideRequest type: each
 * override calls the matching super method and casts the result back. Instances come from
 * GlideRequests.as, which shares that manager's glide and context, and asBitmap, asDrawable and
 * load there depend on it. The casts hold as long as each super call returns this builder or a
 * copy with the same runtime class.
 */
package com.branelor.photoframes.photoframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Request builder whose overridden calls return {@link GlideRequest}.
 *
 * @param <TranscodeType> The type of resource that will be decoded.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Package-private, so new builders come from GlideRequests.as in this package.
   */
  GlideRequest(Glide glide, com.bumptech.glide.RequestManager requestManager,
      Class<TranscodeType> transcodeClass, Context context) {
    // Passes every argument straight to RequestBuilder; this class keeps no state of its own.
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * dontAnimate and centerCrop expose super.dontAnimate() and super.centerCrop(), cast back to
   * GlideRequest.
   */
  public GlideRequest<TranscodeType> dontAnimate() {
    return (GlideRequest<TranscodeType>)super.dontAnimate();
  }

  @Override
  public GlideRequest<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
    return (GlideRequest<TranscodeType>)super.downsample(downsampleStrategy);
  }

  @Override
  public GlideRequest<TranscodeType> load(Uri uri) {
    return (GlideRequest<TranscodeType>)super.load(uri);
  }

  @Override
  public GlideRequest<TranscodeType> load(Integer resourceId) {
    return (GlideRequest<TranscodeType>)super.load(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> load(Object model) {
    return (GlideRequest<TranscodeType>)super.load(model);
  }

  @Override
  public GlideRequest<TranscodeType> override(int width, int height) {
    // The cast keeps the chain typed: load(uri).override(200, 200).centerCrop() is still a
    // GlideRequest at each step.
    return (GlideRequest<TranscodeType>)super.override(width, height);
  }

  @Override
  public GlideRequest<TranscodeType> priority(com.bumptech.glide.Priority priority) {
    return (GlideRequest<TranscodeType>)super.priority(priority);
  }

  @Override
  public <Y> GlideRequest<TranscodeType> set(com.bumptech.glide.load.Option<Y> option,
      Y value) {
    // Y ties the option to its value, so an Option<Integer> accepts only an Integer value at
    // compile time.
    return (GlideRequest<TranscodeType>)super.set(option, value);
  }

  @Override
  public GlideRequest<TranscodeType> signature(com.bumptech.glide.load.Key key) {
    return (GlideRequest<TranscodeType>)super.signature(key);
  }

  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>)super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    return (GlideRequest<TranscodeType>)super.skipMemoryCache(skipMemoryCache);
  }

  @Override
  public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
    // Accepts only a Bitmap transformation, yet returns a GlideRequest of any TranscodeType.
    return (GlideRequest<TranscodeType>)super.transform(transformation);
  }

  @Override
  public GlideRequest<TranscodeType> useAnimationPool(boolean isTransformationRequired) {
    return (GlideRequest<TranscodeType>)super.useAnimationPool(isTransformationRequired);
  }

  @Override
  public GlideRequest<TranscodeType> addListener(com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>)super.addListener(requestListener);
  }

  @Override
  public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
    // Merges the given options through super; any BaseRequestOptions subtype is accepted,
    // including GlideRequestOptions.
    return (GlideRequest<TranscodeType>)super.apply(requestOptions);
  }

  public GlideRequest<TranscodeType> centerCrop() {
      return (GlideRequest<TranscodeType>)super.centerCrop();
  }

  @Override
  public GlideRequest<TranscodeType> clone() {
    // Casting the copy lets callers keep changing it through GlideRequest methods.
    return (GlideRequest<TranscodeType>)super.clone();
  }

  @Override
  public GlideRequest<TranscodeType> decode(Class<?> decodeClass) {
    // decodeClass is passed through unchanged; only the return type is narrowed.
    return (GlideRequest<TranscodeType>)super.decode(decodeClass);
  }

  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
    return (GlideRequest<TranscodeType>)super.diskCacheStrategy(diskCacheStrategy);
  }

}
