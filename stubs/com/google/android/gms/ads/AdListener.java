/*
 * Stand-in for Google's ads SDK, which no registry here serves and which is not rebuilt:
 * the listener the code extends; no ad ever calls it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
