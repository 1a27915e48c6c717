/*
 * Holds two helpers for full-screen flows. createProgressDialog builds a non-cancelable,
 * full-screen dialog colored colorPrimary and returns it; the caller must dismiss it. viewAppOpen
 * delegates to App.appOpenManager.showAd and calls onCancel in every branch of its result.
 */
package aurora.apps.noteapp.ads

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import aurora.apps.noteapp.App
import aurora.apps.noteapp.R

/**
 * If the activity is finishing, show is skipped, but the dialog is still returned.
 */
fun createProgressDialog(activity: Activity):Dialog{
    val progressDialog = Dialog(activity,R.style.Theme_NoteApp_Dialog)
    progressDialog.setCancelable(false)
    progressDialog.setContentView(R.layout.lib_dialog_progress)
    val window = progressDialog.window
    window?.let{
        it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        it.statusBarColor = activity.getColor(R.color.colorPrimary)
        it.setBackgroundDrawable(ColorDrawable(activity.getColor(R.color.colorPrimary)))
        // With no dimming, only the window's own colorPrimary background covers the activity.
        it.setDimAmount(0f)
    }
    try {
        if(!activity.isFinishing) progressDialog.show()
    }catch (exc:Exception){exc.printStackTrace()}
    return progressDialog
}

//viewAppOpen - show full screen ad
fun viewAppOpen(
    isForced: Boolean = false,
    launchApplicationAfterCompletion: Boolean = false,
    onCancel:(()->Unit)?
) {

    // If App.appOpenManager is null, showAd never runs and onCancel is never called.
    App.appOpenManager?.showAd(isForced,launchApplicationAfterCompletion){
        // Each branch calls onCancel exactly once. Only when the result is false, isShowingAd is
        // false and an activity is current does it also reset the flag and call preloadAd first.
        if (!it){
            if (!AppOpenManager.isShowingAd) {
                App.currentActivity?.let {
                    AppOpenManager.isShowingAd = false
                    App.appOpenManager?.preloadAd()
                    onCancel?.invoke()
                }  ?: run {
                    onCancel?.invoke()
                }
            }else{
                onCancel?.invoke()
            }

        } else {
            onCancel?.invoke()
        }
    }

}
