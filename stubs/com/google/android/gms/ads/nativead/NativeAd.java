// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.nativead.NativeAd (not the real SDK).
// A test builds one and hands it to AdLoader.nextNativeAd.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final Image icon;
    private final Double starRating;

    /**
     * The SDK's NativeAd is abstract and only the SDK creates one; here tests construct it
     * directly, and it has no destroy or media content.
     */
    public NativeAd(String headline, String body, String callToAction, Image icon, Double starRating) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.starRating = starRating;
    }

    public NativeAd(String headline, String body, String callToAction) {
        this(headline, body, callToAction, null, null);
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return icon;
    }

    public Double getStarRating() {
        return starRating;
    }

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
