/*
 * Stand-in for Google Mobile Ads' AdView (com.google.android.gms.ads.AdView), which no registry
 * serves. It serves no ads: a plain empty container that a layout can hold (its wrap_content size
 * is 0, as an AdView's is before an ad loads); loadAd accepts a request and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Requests and shows nothing, unlike the real AdView, which fetches an ad and displays it.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
