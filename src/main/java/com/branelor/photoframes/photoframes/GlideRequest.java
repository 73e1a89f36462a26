package com.branelor.photoframes.photoframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.c_2;
import com.bumptech.glide.i;
import com.bumptech.glide.load.n;
import com.bumptech.glide.load.r.d.k;
import com.bumptech.glide.q.a_2;

/**
 * Request builder whose overridden calls return {@link GlideRequest}.
 *
 * @param <TranscodeType> The type of resource that will be decoded.
 */
public class GlideRequest<TranscodeType> extends i<TranscodeType> implements Cloneable {
  /**
   * Package-private, so new builders come from GlideRequests.k in this package.
   */
  GlideRequest(c_2 glide, com.bumptech.glide.j requestManager,
      Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * cloneRequest and autoCloneRequest expose super.j() and super.d() under readable names, cast
   * back to GlideRequest.
   */
  public GlideRequest<TranscodeType> cloneRequest() {
    return (GlideRequest<TranscodeType>)super.j();
  }

  /**
   * The remaining overrides only narrow the return type so chained calls stay typed as
   * GlideRequest; each cast fails if the super call yields something other than a GlideRequest.
   */
  @Override
  public GlideRequest<TranscodeType> k(k downsampleStrategy) {
    return (GlideRequest<TranscodeType>)super.k(downsampleStrategy);
  }

  /**
   * p0, r0 and d0 return this instead of casting the super result, so the chain keeps this
   * instance regardless of what super returns.
   */
  @Override
  public GlideRequest<TranscodeType> p0(Uri uri) {
    super.p0(uri);
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> q0(Integer resourceId) {
    return (GlideRequest<TranscodeType>)super.q0(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> r0(Object model) {
    super.r0(model);
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> O(int width, int height) {
    return (GlideRequest<TranscodeType>)super.O(width, height);
  }

  @Override
  public GlideRequest<TranscodeType> P(com.bumptech.glide.g priority) {
    return (GlideRequest<TranscodeType>)super.P(priority);
  }

  @Override
  public <Y> GlideRequest<TranscodeType> U(com.bumptech.glide.load.i<Y> option,
      Y value) {
    return (GlideRequest<TranscodeType>)super.U(option, value);
  }

  @Override
  public GlideRequest<TranscodeType> V(com.bumptech.glide.load.g key) {
    return (GlideRequest<TranscodeType>)super.V(key);
  }

  @Override
  public GlideRequest<TranscodeType> W(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>)super.W(sizeMultiplier);
  }

  @Override
  public GlideRequest<TranscodeType> X(boolean skipMemoryCache) {
    return (GlideRequest<TranscodeType>)super.X(skipMemoryCache);
  }

  @Override
  public GlideRequest<TranscodeType> Y(n<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>)super.Y(transformation);
  }

  @Override
  public GlideRequest<TranscodeType> c0(boolean isTransformationRequired) {
    return (GlideRequest<TranscodeType>)super.c0(isTransformationRequired);
  }

  @Override
  public GlideRequest<TranscodeType> d0(com.bumptech.glide.q.e<TranscodeType> requestListener) {
    super.d0(requestListener);
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> a(a_2<?> requestOptions) {
    return (GlideRequest<TranscodeType>)super.a(requestOptions);
  }

  public GlideRequest<TranscodeType> autoCloneRequest() {
      return (GlideRequest<TranscodeType>)super.d();
  }

  @Override
  public GlideRequest<TranscodeType> clone() {
    return (GlideRequest<TranscodeType>)super.clone();
  }

  @Override
  public GlideRequest<TranscodeType> g(Class<?> decodeClass) {
    return (GlideRequest<TranscodeType>)super.g(decodeClass);
  }

  @Override
  public GlideRequest<TranscodeType> i(com.bumptech.glide.load.p.j diskCacheStrategy) {
    return (GlideRequest<TranscodeType>)super.i(diskCacheStrategy);
  }

}
