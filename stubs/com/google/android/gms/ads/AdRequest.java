/*
 * Stand-in for Google Mobile Ads' AdRequest, which no registry here serves and which is an ad
 * service: an empty request that AdView.loadAd takes and ignores.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
