/*
 * Robolectric tests of the ad and consent flow. They cover an app-open ad shown on return to the
 * foreground, native ads in the root banner and on the language screen, AppOpenManager's
 * completion callbacks, and ConsentManager. Static hooks on the ad SDK classes (AppOpenAd.nextAd,
 * AdLoader.nextNativeAd, privacyOptionsFormShownCount) decide what the next load receives and
 * count form showings. Tests set these before the code under test loads, and tearDown clears them
 * along with the shared App and AppOpenManager flags. Because process lifecycle state outlives
 * each test, the @Before step rebuilds it before any activity starts.
 */
package aurora.apps.noteapp.ads

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import aurora.apps.noteapp.App
import aurora.apps.noteapp.TestDb
import aurora.apps.noteapp.app
import aurora.apps.noteapp.databinding.AdUnifiedBannerBinding
import aurora.apps.noteapp.databinding.AdUnifiedMediumBinding
import aurora.apps.noteapp.idle
import aurora.apps.noteapp.later
import aurora.apps.noteapp.root
import aurora.apps.noteapp.screens.AppLanguageActivity
import aurora.apps.noteapp.screens.RootActivity
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * One native ad whose three texts are checked against the bound banner and medium layouts.
     */
    private val ad = NativeAd("Headline", "Body", "Install")

    /**
     * ProcessLifecycleOwner lives once per JVM: forget the observers of earlier tests' App
     * instances (this test's App added the last one) and the activities they left started. Then
     * install the manifest's ProcessLifecycleOwnerInitializer, which Android does at process start
     * and Robolectric only when the provider is asked for.
     */
    @Before
    fun startProcessLifecycle() {
        val owner = ProcessLifecycleOwner.get()
        val registry = owner.lifecycle as LifecycleRegistry
        val map = LifecycleRegistry::class.java.getDeclaredField("mObserverMap").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (map.get(registry) as Iterable<Map.Entry<LifecycleObserver, *>>).map { it.key }.dropLast(1)
            .forEach(registry::removeObserver)
        // Moves the registry down to CREATED, so the next started activity dispatches ON_START
        // again to the remaining observer.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // Zero counters and both sent flags set to true describe a process with no started or
        // resumed activity, so the owner's own counting starts clean.
        mapOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true).forEach { (name, value) ->
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
        // Asking for a client on this authority makes Robolectric create the provider. The client
        // is closed at once because only that side effect is wanted.
        app.contentResolver
            .acquireContentProviderClient("aurora.apps.noteapp.lifecycle-process")!!.close()
    }

    @After
    fun tearDown() {
        // These values are static and persist across tests in the same JVM, so each is cleared
        // here.
        AppOpenManager.isShowingAd = false
        App.skipNextAd = false
        AppOpenAd.nextAd = null
        AdLoader.nextNativeAd = null
        UserMessagingPlatform.privacyOptionsFormShownCount = 0
        TestDb.reset()
    }

    private fun background(controller: ActivityController<RootActivity>) {
        // Pausing and stopping the only activity, then advancing the clock 1 s, lets
        // ProcessLifecycleOwner's delayed pause and stop dispatch, so the app counts as
        // backgrounded.
        controller.pause().stop()
        later(1000)
    }

    @Test
    fun foregroundAfterSecondLaunchShowsAppOpenAdAndBannerShowsNativeAd() {
        // The first launch and background happen with AppOpenAd.nextAd unset, so the first load
        // gets no ad.
        background(Robolectric.buildActivity(RootActivity::class.java).setup())
        val appOpen = AppOpenAd()
        AppOpenAd.nextAd = appOpen
        // Second launch: nothing is loaded yet (the first load had no fill), so the caller goes on
        // at once and the load it starts keeps the ad for the next time.
        val controller = Robolectric.buildActivity(RootActivity::class.java).setup()
        val manager = App.appOpenManager!!
        assertFalse(appOpen.isShowing)
        // A null onComplete means no caller is left waiting on the manager, and isAdReady shows
        // that the load kept appOpen.
        assertNull(manager.onComplete)
        assertTrue(manager.isAdReady)

        background(controller)
        // Restart and resume bring the process back to the foreground, which shows the ready ad
        // without a new launch.
        controller.restart().resume()
        assertTrue(appOpen.isShowing)
        assertTrue(AppOpenManager.isShowingAd)
        // Dismissal clears both the static showing flag and the held ad, so the next foreground
        // needs a new load.
        appOpen.dismiss()
        assertFalse(AppOpenManager.isShowingAd)
        assertNull(manager.appOpenAd)

        AdLoader.nextNativeAd = ad
        val root = controller.get()
        root.updateBannerAd(false)
        root.updateBannerAd(true)
        idle()
        // Binds the banner's first child as the unified banner layout; the bind throws if that
        // child is some other layout.
        val banner = AdUnifiedBannerBinding.bind(root.binding!!.adBanner!!.getChildAt(0))
        assertEquals("Headline", banner.adHeadline.text.toString())
        assertEquals("Body", banner.adBody.text.toString())
        assertEquals("Install", banner.adCallToAction.text.toString())
    }

    @Test
    fun appOpenCompletesTrueWithoutFillAndFalseAfterDismiss_bannerKeepsLoadingLayout() {
        val root = root()
        val results = mutableListOf<Boolean>()
        // With no ad loaded, showAd completes synchronously with true, so the list is already
        // filled when the assertion runs.
        App.appOpenManager!!.showAd(false, false) { results += it }
        assertEquals(listOf(true), results)

        root.updateBannerAd(true)
        idle()
        val child = root.binding!!.adBanner!!.getChildAt(0)
        // Without a native ad, the banner's child is a ConstraintLayout whose first child is a
        // ProgressBar, so the loading layout stays in place.
        assertTrue(child is ConstraintLayout && (child as ViewGroup).getChildAt(0) is ProgressBar)

        val appOpen = AppOpenAd()
        AppOpenAd.nextAd = appOpen
        // preloadAd followed by idle stores appOpen, so the next showAd shows it instead of
        // completing at once.
        App.appOpenManager!!.preloadAd()
        idle()
        App.appOpenManager!!.showAd(false, false) { results += it }
        assertTrue(appOpen.isShowing)
        appOpen.dismiss()
        // The second callback arrives only after dismissal and carries false.
        assertEquals(listOf(true, false), results)
    }

    @Test
    fun languageScreenShowsMediumNativeAd() {
        AdLoader.nextNativeAd = ad
        val activity = Robolectric.buildActivity(AppLanguageActivity::class.java).setup().get()
        idle()
        // Binds the language screen's native container child as the medium layout; the bind throws
        // if it is another layout.
        val medium = AdUnifiedMediumBinding.bind(activity.binding!!.adNative.getChildAt(0))
        assertEquals("Headline", medium.adHeadline.text.toString())
        assertEquals("Body", medium.adBody.text.toString())
        assertEquals("Install", medium.adCallToAction.text.toString())
    }

    /** Settings only offers the form when it is required (tested there); the manager keeps to that too. */
    @Test
    fun consentCompletesWithoutErrorAndPrivacyFormWaitsUntilRequired() {
        val activity = Robolectric.buildActivity(AppLanguageActivity::class.java).setup().get()
        val consent = ConsentManager.getOrCreate(activity)
        val errors = mutableListOf<FormError?>()
        // The callback runs before the assertion, receiving a null FormError when consent finishes
        // without error.
        consent.requestConsent(activity) { errors += it }
        assertEquals(listOf<FormError?>(null), errors)
        assertTrue(consent.canRequestAds())
        consent.showPrivacyOptionsForm(activity) { }
        // canRequestAds is true, yet the privacy form count stays at 0.
        assertEquals(0, UserMessagingPlatform.privacyOptionsFormShownCount)
    }
}
