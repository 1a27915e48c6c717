/*
 * Sets up process-wide state at startup and decides whether to show an app open ad each time the
 * app returns to the foreground. onCreate fills the companion's instance and context, creates the
 * reminder notification channel, builds the AppOpenManager and registers the activity callbacks
 * that keep currentActivity up to date. When the process lifecycle reaches onStart, the observer
 * checks skipNextAd, the launch count and the current activity's class name against
 * shouldShowAdFor before asking for an ad.
 */
package aurora.apps.noteapp

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import aurora.apps.noteapp.ads.AppOpenManager
import aurora.apps.noteapp.ads.getLaunchCount
import aurora.apps.noteapp.ads.viewAppOpen
import aurora.apps.noteapp.ext.applyTheme
import aurora.apps.noteapp.screens.AppPermissionActivity
import aurora.apps.noteapp.screens.LauncherActivity
import aurora.apps.noteapp.screens.PromptActivity

class App : Application(), Application.ActivityLifecycleCallbacks {
    companion object {
        var instance: App? = null
            private set
        var appContext: Context? = null
            private set

        // Track the currently foregrounded activity
        var currentActivity: Activity? = null
            private set

        /**
         * Created in onCreate only after appContext is set, because its constructor starts a
         * preload that needs that context.
         */
        var appOpenManager: AppOpenManager? = null

        // Exclude these activities from showing app open ads
        private val excludedActivities = mutableListOf<Class<*>>()

        /**
         * When true, the next foreground start shows no ad; the flag is cleared on that start only
         * if an activity is already tracked.
         */
        var skipNextAd = false
    }

    /**
     * Returns false for the ads SDK's own activity, while any ad is on screen, and when an
     * excluded class's full name contains the given name, ignoring case. An empty name is
     * contained in every name, so with no tracked activity and at least one excluded class the
     * answer is false.
     */
    fun shouldShowAdFor(classname: String): Boolean {
        if (classname == "com.google.android.gms.ads.AdActivity") return false
        if (AppOpenManager.isShowingAd) return false
        excludedActivities.forEach {
            if (it.name.contains(classname, ignoreCase = true)) {
                return false
            }
        }
        return true
    }

    fun addExcludedActivities(classes: List<Class<*>>) {
        excludedActivities.addAll(classes)
    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Identity check, so destroying an older activity does not clear a newer one that has
        // since started.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {
    }

    /**
     * Set on both start and resume, and cleared only when that activity is destroyed, so it keeps the
     * last activity seen while it lives.
     */
    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onCreate() {
        super.onCreate()
        // Both must be set before AppOpenManager is built below, since its init reads appContext.
        instance = this
        appContext = applicationContext

        // Create the reminder notification channel
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Create channel (required for Android 8.0+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "note_app_reminder",  // Channel ID
                "Reminder",           // Channel name
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.setShowBadge(true)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(channel)
        }

        applyTheme()
        appOpenManager = AppOpenManager()
        // shouldShowAdFor matches against these four classes, so returning to the foreground on
        // any of them shows no ad.
        addExcludedActivities(
            listOf(
                LauncherActivity::class.java,
                AppPermissionActivity::class.java,
                PromptActivity::class.java,
                com.calldorado.ui.aftercall.CallerIdActivity::class.java
            )
        )

        registerActivityLifecycleCallbacks(this )
        // ProcessLifecycleOwner dispatches onStart when the app's first activity starts, so this
        // runs once per return to the foreground rather than once per activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                if (!skipNextAd) {
                    applicationContext?.let {
                        // Ads start from the second counted launch; a count of 0 or 1 shows
                        // nothing.
                        if (getLaunchCount(it) >= 2) {
                            if (shouldShowAdFor(currentActivity?.javaClass?.name ?: "")) {
                                viewAppOpen(false, onCancel = null)
                            }
                        }
                    }
                }

                // Clearing waits for a tracked activity, so a start with none keeps the skip
                // pending for the next start.
                if (currentActivity != null && skipNextAd) {
                    skipNextAd = false
                }
            }
        })
    }
}
