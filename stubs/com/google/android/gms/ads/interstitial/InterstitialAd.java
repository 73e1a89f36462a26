// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd of Google Mobile Ads; not the real library.
// load() hands a loaded ad to the callback at once; show() puts up a plain full-screen dialog that the user closes.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
        new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen)
                .setMessage("Ad")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
