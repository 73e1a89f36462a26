// Stand-in for com.google.android.gms.ads.AdView of Google Mobile Ads; not the real library.
// It shows nothing; it keeps what it was asked to do so that a test can read it back.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;

public final class AdView extends ViewGroup {

    private String adUnitId;
    private AdSize adSize;
    private AdRequest lastAdRequest;
    private int loadCount;
    private boolean paused;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void loadAd(AdRequest adRequest) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        lastAdRequest = adRequest;
        loadCount++;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }

    /** Stand-in only: the request given to the last loadAd, or null. */
    public AdRequest getLastAdRequest() {
        return lastAdRequest;
    }

    /** Stand-in only: how many times loadAd was called. */
    public int getLoadCount() {
        return loadCount;
    }

    /** Stand-in only: true after pause() until resume(). */
    public boolean isPaused() {
        return paused;
    }

    /** Stand-in only: true after destroy(). */
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = adSize == null ? 0 : adSize.getWidthInPixels(getContext());
        int height = adSize == null ? 0 : adSize.getHeightInPixels(getContext());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
