/*
 * Entry screen with no views or listeners of its own. Once the consent request finishes, whatever
 * its result, it sends the user to the language screen on a first run and to the root screen
 * otherwise. Both routes pass the same null extras and the same true flag.
 */
package aurora.apps.noteapp.screens

import aurora.apps.noteapp.ads.ConsentManager
import aurora.apps.noteapp.base.BaseActivity
import aurora.apps.noteapp.databinding.ActivityLauncherBinding
import aurora.apps.noteapp.ext.startActivityWithExtras
import aurora.apps.noteapp.helper.TinyDB

class LauncherActivity : BaseActivity<ActivityLauncherBinding>(ActivityLauncherBinding::inflate) {

    override fun setupView(binding: ActivityLauncherBinding) {
    }

    override fun setupListeners(binding: ActivityLauncherBinding) {
    }

    override fun setupData(binding: ActivityLauncherBinding) {
        // The app goes on whether or not consent was gathered; a consent error only skips the form.
        ConsentManager.getOrCreate(this).requestConsent(this) { _ ->
            // "first_run" stays true until the permission screen is passed.
            if (TinyDB(this).getBoolean("first_run", true)) {
                startActivityWithExtras(AppLanguageActivity::class.java, null, true)
            } else {
                startActivityWithExtras(RootActivity::class.java, null, true)
            }
        }
    }
}
