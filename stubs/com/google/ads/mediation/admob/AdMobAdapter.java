// Stand-in for com.google.ads.mediation.admob.AdMobAdapter of Google Mobile Ads; not the real library.
// The project only uses its class as the key of the network extras in an AdRequest.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
