/*
 * Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads.AdRequest), which no
 * registry serves. It serves no ads: a request carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * Keeps nothing from the builder, unlike the real AdRequest, which carries the builder's
     * settings.
     */
    AdRequest(Builder builder) {
    }

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
