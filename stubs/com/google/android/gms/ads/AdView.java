/*
 * Stand-in for Google Mobile Ads' AdView, which no registry here serves and which is an ad
 * service: an empty view for the layouts to hold. It fetches and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Does nothing: no ad is fetched. */
    public void loadAd(AdRequest adRequest) {
    }
}
