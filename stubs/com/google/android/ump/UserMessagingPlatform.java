// Stand-in for the User Messaging Platform class com.google.android.ump.UserMessagingPlatform (not the real SDK).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {

    /** Test hook, set through setPrivacyOptionsRequired. */
    static boolean privacyOptionsRequired;

    /** Test hook: how many times the privacy options form was shown. */
    public static int privacyOptionsFormShownCount;

    private static final ConsentInformation consentInformation = new ConsentInformation();

    private UserMessagingPlatform() {
    }

    /** Test hook: makes privacyOptionsRequirementStatus REQUIRED (true) or NOT_REQUIRED (false). */
    public static void setPrivacyOptionsRequired(boolean required) {
        privacyOptionsRequired = required;
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    /** Consent is never required here, so no form is shown and the listener gets no error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        // No form appears: the listener gets null at once, whereas UMP calls it after the user
        // closes the form.
        privacyOptionsFormShownCount++;
        listener.onConsentFormDismissed(null);
    }
}
