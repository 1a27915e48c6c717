// Stand-in for the User Messaging Platform type com.google.android.ump.ConsentForm (not the real SDK).
package com.google.android.ump;

/**
 * No show method, unlike UMP.
 */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
