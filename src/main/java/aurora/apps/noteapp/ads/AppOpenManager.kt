/*
 * Holds at most one loaded app open ad and shows it on the tracked current activity, reporting the
 * outcome through a single pending onComplete callback. Construction starts a preload that walks
 * adUnitIds, trying the next unit only when a load fails. showAd either shows a ready ad,
 * completes at once, or waits up to 4.5 seconds for a load; if the load finishes first, onAdLoaded
 * sees the pending callback and shows the ad itself. The companion's isShowingAd is shared with
 * App, which uses it to skip a second ad while one is on screen.
 */
package aurora.apps.noteapp.ads

import android.app.Dialog
import android.os.CountDownTimer

import aurora.apps.noteapp.App

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import java.util.Date

/** Loads and shows app open ads, and waits for an ad to load/show. */
class AppOpenManager {

    var appOpenAd: AppOpenAd? = null
    var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    /**
     * Epoch millis of the last successful load; 0 means none yet, which makes wasLoadedWithin
     * false against any current clock.
     */
    var lastLoadTime = 0L
    /**
     * Only one caller's callback is kept: each showAd overwrites it, and every place in this class
     * that invokes it clears it right after, so it fires at most once.
     */
    var onComplete: ((Boolean) -> Unit)? = null
    var isLoading = false
    /**
     * Set when onAdLoaded shows an ad for a waiting caller, so the isLoading timer does not also
     * complete that caller; reset just before each show.
     */
    var isShown = false

    var loadFailed = false
    var loadingDialog: Dialog? = null
    var showDialog = false


    companion object {

        /**
         * Shared across instances; true from the moment the ad is on screen until it is dismissed.
         */
        var isShowingAd = false
        const val TAG = "AppOpenManager"

        /**
         * Tried in order by loadAdAt; holds one entry here.
         */
        val adUnitIds: List<String> = listOf(
            coderSpaceAdUnitId(),
        )

    }

    init {
        preloadAd()
    }

    fun preloadAd() {
        // Without an application context nothing loads, so a manager built before App.onCreate
        // sets it starts with no ad.
        if (App.appContext != null) {
            loadAdAt()
        }
    }

    /**
     * An ad also counts as ready only while it is under 4 hours old: 4 × 3,600,000 = 14,400,000 ms
     * since lastLoadTime.
     */
    val isAdReady: Boolean
        get() = appOpenAd != null && wasLoadedWithin(4L)

    fun wasLoadedWithin(hours: Long): Boolean {
        val availableMillis = 1000 * 60 * 60 * hours
        return Date().time - lastLoadTime < availableMillis
    }

    fun buildAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    fun loadAd(adUnitId: String?, callback: ((res: Boolean) -> Unit)?) {

        // A fresh ad already held is kept, and no second request is made.
        if (isAdReady) return

        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                loadFailed = true
                isLoading = false
                if (showDialog) if (App.currentActivity != null && !App.currentActivity!!.isDestroyed && !App.currentActivity!!.isFinishing) if (loadingDialog != null && loadingDialog!!.isShowing) {
                    loadingDialog?.dismiss() // dismiss dialog safely

                }
                // The per-unit callback runs only on failure, which is what lets loadAdAt move on
                // to the next unit.
                callback?.invoke(true)
                onComplete?.invoke(true)
                onComplete = null

            }

            override fun onAdLoaded(ad: AppOpenAd) {
                super.onAdLoaded(ad)
                isLoading = false
                loadFailed = false
                appOpenAd = ad
                lastLoadTime = Date().time
                // A non-null onComplete means a showAd call is waiting, so the new ad is shown at
                // once with the saved dialog choice.
                if (onComplete != null) {
                    isShown = true
                    showAd(false, showDialog, onComplete)
                }

            }
        }

        val request = buildAdRequest()
        isLoading = true
        loadFailed = false
        // An exception thrown by load itself is handled like a failed load, but the per-unit
        // callback is not called, so no further unit is tried.
        try {
            App.appContext?.let {
                AppOpenAd.load(
                    it, adUnitId ?: "", request, loadCallback!!
                )
            }
        } catch (e: Exception) {
            loadFailed = true
            isLoading = false
            if (showDialog && App.currentActivity != null && !App.currentActivity!!.isFinishing) if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog?.dismiss() // dismiss dialog safely
            }
            onComplete?.invoke(true)
            onComplete = null
        }
    }

    fun loadAdAt(i: Int? = 0) {
        // With one unit, size is 0 and index 0 loads; on failure loadAdAt(1) finds 0 < 1 and
        // stops.
        val size = adUnitIds.size - 1
        if (size < (i ?: 0)) return
        loadAd(adUnitIds[i ?: 0]) {
            loadAdAt((i ?: 0) + 1)
        }
    }

    fun showAd(showAllPending: Boolean, showLoadingDialog: Boolean, callback: ((res: Boolean) -> Unit)?) {

        onComplete = callback
        showDialog = showLoadingDialog
        // Not ready covers both no ad and an ad older than 4 hours; an ad already on screen takes
        // this branch too.
        if (isShowingAd || !isAdReady) {
            // Without showAllPending, the caller gets true at once and only a background preload
            // starts.
            if (!showAllPending) {
                if (showDialog) {
                    if (App.currentActivity != null && !App.currentActivity!!.isDestroyed && !App.currentActivity!!.isFinishing) {
                        if (loadingDialog != null && loadingDialog!!.isShowing) {
                            try {
                                loadingDialog?.dismiss() // dismiss dialog safely
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                onComplete?.invoke(true)
                onComplete = null

                preloadAd()

            } else {
                // A load is in flight: wait 4.5 seconds, during which onAdLoaded may show the ad
                // and set isShown, which stops the timer from also completing.
                if (isLoading) {
                    if (showDialog) {
                        loadingDialog = App.currentActivity?.let {
                            createProgressDialog(it)
                        }
                    }
                    object : CountDownTimer(4500, 10) {
                        override fun onTick(millisUntilFinished: Long) {}
                        override fun onFinish() {
                            if (showDialog && App.currentActivity != null && !App.currentActivity!!.isFinishing) if (loadingDialog != null && loadingDialog!!.isShowing) {

                                loadingDialog?.dismiss() // dismiss dialog safely
                            }
                            if (!isShowingAd && !isShown) {
                                onComplete?.invoke(true)
                                onComplete = null
                            }
                        }
                    }.start()
                } else if (loadFailed) {
                    // A failed load is not retried here; the caller is released immediately.
                    if (showDialog) {
                        if (App.currentActivity != null && !App.currentActivity!!.isDestroyed && !App.currentActivity!!.isFinishing) {
                            if (loadingDialog != null && loadingDialog!!.isShowing) {
                                loadingDialog?.dismiss() // dismiss dialog safely
                            }
                        }
                    }
                    onComplete?.invoke(true)
                    onComplete = null
                } else {
                    // Nothing is loading and nothing failed, so start a load and wait the same 4.5
                    // seconds.
                    preloadAd()
                    object : CountDownTimer(4500, 10) {
                        override fun onTick(millisUntilFinished: Long) {}
                        override fun onFinish() {
                            if (showDialog && App.currentActivity != null && !App.currentActivity!!.isFinishing) if (loadingDialog != null && loadingDialog!!.isShowing) {
                                loadingDialog?.dismiss() // dismiss dialog safely
                            }
                            if (!isShowingAd) {
                                onComplete?.invoke(true)
                                onComplete = null
                            }
                        }
                    }.start()
                }
            }
        } else {
            if (showDialog) {
                val activity = App.currentActivity
                if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                    val dialog = loadingDialog
                    if (dialog != null && dialog.isShowing) {
                        try {
                            dialog.dismiss() // dismiss dialog safely
                        } catch (e: IllegalArgumentException) {
                        }
                    }
                }
            }
            // Attached before show, so the outcome reaches onComplete: true when the ad cannot be
            // shown, false after the user dismisses it.
            appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    onComplete?.invoke(true)
                    onComplete = null
                    // An ad that failed to show is dropped, so the next call loads a new one.
                    appOpenAd = null
                }

                override fun onAdShowedFullScreenContent() {
                    isShowingAd = true
                }

                override fun onAdDismissedFullScreenContent() {
                    onComplete?.invoke(false)
                    appOpenAd = null
                    isShowingAd = false
                    onComplete = null
                    // Dismissal frees the slot, so loading the next ad starts at once.
                    preloadAd()
                }
            }
            // Reset so that a later isLoading wait can complete its caller again.
            isShown = false
            App.currentActivity?.let {
                appOpenAd?.show(it)
            }
        }
    }
}
