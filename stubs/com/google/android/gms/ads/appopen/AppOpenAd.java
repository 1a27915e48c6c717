// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.appopen.AppOpenAd (not the real SDK).
// Every load answers "no fill" on the main looper, unless a test has put an ad in nextAd.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {

    /** Test hook: the ad the next load delivers (then cleared); null means no fill. */
    public static AppOpenAd nextAd;

    private FullScreenContentCallback fullScreenContentCallback;
    private boolean showing;

    /** For tests: an ad to hand in through nextAd. */
    public AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
            final AppOpenAdLoadCallback loadCallback) {
        final AppOpenAd ad = nextAd;
        nextAd = null;
        // As in the SDK, the result arrives later on the main thread, but nothing is requested:
        // the outcome depends only on nextAd.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null) {
                loadCallback.onAdLoaded(ad);
            } else {
                loadCallback.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * The SDK puts the ad full screen over the activity and also reports an impression; here the
     * activity is ignored and only the showed callback fires.
     */
    public void show(Activity activity) {
        showing = true;
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
        }
    }

    /** Test hook: true between show and dismiss. */
    public boolean isShowing() {
        return showing;
    }

    /** Test hook: the user closes the shown ad. */
    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
