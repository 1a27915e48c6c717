// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.MediaAspectRatio (not the real SDK).
package com.google.android.gms.ads;

/**
 * Only LANDSCAPE; the SDK defines more ratios.
 */
public final class MediaAspectRatio {
    public static final int LANDSCAPE = 2;

    private MediaAspectRatio() {
    }
}
