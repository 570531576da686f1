/*
 * Stand-in for Google's ads SDK, which no registry here serves and which is not rebuilt:
 * an interstitial that never loads, so it is never shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
