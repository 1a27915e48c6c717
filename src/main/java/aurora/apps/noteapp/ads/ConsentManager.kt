/*
 * Wraps the UMP consent state in one lazily created, process-wide instance that callers obtain
 * through getOrCreate. requestConsent runs the gathering flow from an Activity. If consent is
 * already obtained it returns at once; otherwise it requests a consent-info update and then loads
 * and shows the form only if required. Every outcome reaches the caller as one onComplete call
 * carrying null or a FormError. canRequestAds and the privacy-options methods read the same
 * ConsentInformation, so their answers reflect the latest completed update.
 */
package aurora.apps.noteapp.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Handles User Messaging Platform (UMP) consent gathering.
 */
class ConsentManager private constructor(context: Context) {

    /**
     * Bound to the context of the first getOrCreate call; contexts passed on later calls are
     * ignored.
     */
    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    /** Callback interface for consent completion. */
    fun interface OnConsentGatheringCompleteListener {
        // A null error means the flow ended without a reported error, not that consent was
        // granted, so callers should still check canRequestAds.
        fun onComplete(error: FormError?)
    }

    fun requestConsent(activity: Activity, listener: OnConsentGatheringCompleteListener) {
        // When consent is already OBTAINED the listener runs synchronously on the calling thread,
        // and no info update is requested.
        if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
            listener.onComplete(null)
            return
        }

        val params = ConsentRequestParameters.Builder()
            .build()

        // The success callback receives no status; loadAndShowConsentForm leaves it to UMP to
        // decide whether a form is needed.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            { loadAndShowConsentForm(activity, listener) },
            { error -> onConsentInfoError(listener, error) },
        )
    }

    fun canRequestAds(): Boolean = consentInformation.canRequestAds()

    fun isPrivacyOptionsRequired(): Boolean =
        consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    /**
     * When no privacy options are required, only a debug line is logged and the dismissal listener
     * is never invoked.
     */
    fun showPrivacyOptionsForm(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        if (isPrivacyOptionsRequired()) {
            UserMessagingPlatform.showPrivacyOptionsForm(activity, listener)
        } else {
            Log.d(TAG, "Privacy options form not required.")
        }
    }

    companion object {
        private const val TAG = "ConsentManager"

        @Volatile
        private var instance: ConsentManager? = null

        private fun loadAndShowConsentForm(activity: Activity, listener: OnConsentGatheringCompleteListener) {
            // If no form is required, UMP completes this callback without showing anything, and
            // error is null.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { error ->
                onConsentFormResult(listener, error)
            }
        }

        private fun onConsentFormResult(listener: OnConsentGatheringCompleteListener, error: FormError?) {
            // The listener is notified before the error is logged, so the log line appears after
            // any work the listener does synchronously.
            listener.onComplete(error)
            if (error != null) {
                Log.e(TAG, "Error showing consent form: ${error.message}")
            }
        }

        private fun onConsentInfoError(listener: OnConsentGatheringCompleteListener, error: FormError) {
            listener.onComplete(error)
            Log.e(TAG, "Error requesting consent info: ${error.message}")
        }

        fun getOrCreate(context: Context): ConsentManager =
            instance ?: synchronized(this) {
                instance ?: ConsentManager(context).also { instance = it }
            }
    }
}
