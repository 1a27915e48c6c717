// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.LoadAdError (not the real SDK).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    static final String DOMAIN = "com.google.android.gms.ads";
    static final int ERROR_CODE_NO_FILL = 3;

    /**
     * The SDK constructor also takes a cause and response info.
     */
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The answer of this stand-in to every load no test has handed an ad to. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill", DOMAIN);
    }
}
