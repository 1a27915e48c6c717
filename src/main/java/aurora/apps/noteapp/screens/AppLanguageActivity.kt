/*
 * Lets the user pick the app language, then saves it and moves on. The stored code is loaded in
 * setupData, each tap in LanguageAdapter replaces it, and Go saves whatever is current with
 * setLanguage before starting the next screen. Which screen comes next depends on the "settings"
 * extra of the launching intent.
 */
package aurora.apps.noteapp.screens

import androidx.recyclerview.widget.LinearLayoutManager
import aurora.apps.noteapp.R
import aurora.apps.noteapp.ads.ConsentManager
import aurora.apps.noteapp.ads.viewNativeMedium
import aurora.apps.noteapp.base.BaseActivity
import aurora.apps.noteapp.databinding.ActivityAppLanguageBinding
import aurora.apps.noteapp.ext.startActivityWithExtras
import aurora.apps.noteapp.helper.getLanguage
import aurora.apps.noteapp.helper.setLanguage
import aurora.apps.noteapp.screens.adapter.LanguageAdapter

class AppLanguageActivity : BaseActivity<ActivityAppLanguageBinding>(ActivityAppLanguageBinding::inflate) {
    // Starts at the stored language ("en" when none), so Go without a pick keeps it.
    private var languageCode = "en"

    override fun setupView(binding: ActivityAppLanguageBinding) {
        binding.toolbar.title = getString(R.string.title_app_language)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Only the code from the last tap is kept and saved.
        binding.recyclerView.adapter = LanguageAdapter(this) { code ->
            languageCode = code
        }
        // The ad is only asked for when consent allows it; otherwise the container stays as laid out.
        if (ConsentManager.getOrCreate(this).canRequestAds()) {
            viewNativeMedium(binding.adNative)
        }
    }

    override fun setupListeners(binding: ActivityAppLanguageBinding) {
        binding.buttonGo.setOnClickListener {
            // This only stores the code; it takes effect where applyLocale later reads it.
            setLanguage(languageCode)
            // Settings finished RootActivity before opening this screen, so it is started again on
            // its settings tab. A first run goes on to the permission screen.
            if (intent.getBooleanExtra("settings", false)) {
                // Index 5 selects the settings tab that the comment above refers to.
                startActivityWithExtras(RootActivity::class.java, listOf("index" to 5), true)
            } else {
                startActivityWithExtras(AppPermissionActivity::class.java, null, true)
            }
        }
    }

    override fun setupData(binding: ActivityAppLanguageBinding) {
        languageCode = getLanguage()
    }
}
