/*
 * Stand-in for Google's ads SDK, which no registry here serves and which is not rebuilt:
 * the banner size the code asks for.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
