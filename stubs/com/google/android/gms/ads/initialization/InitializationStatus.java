/*
 * Stand-in for Google Mobile Ads' InitializationStatus (com.google.android.gms.ads.initialization),
 * which no registry serves. It serves no ads, so it reports nothing.
 */
package com.google.android.gms.ads.initialization;

/**
 * Declares no methods; the real interface has getAdapterStatusMap.
 */
public interface InitializationStatus {
}
