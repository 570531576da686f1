/*
 * Stand-in for Google's ads SDK, which no registry here serves and which is not rebuilt:
 * an ad request that asks for nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
