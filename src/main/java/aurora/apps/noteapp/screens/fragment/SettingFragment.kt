/*
 * Wires the settings screen's buttons to other screens: language (with a "settings" flag), trash,
 * a share chooser, the developer privacy URL and the consent form. Whether the consent button and
 * its divider appear is decided once, when the listeners are set up, from ConsentManager. Each
 * time the screen resumes, it asks RootActivity to show the banner ad.
 */
package aurora.apps.noteapp.screens.fragment

import android.content.Intent
import android.os.Bundle
import aurora.apps.noteapp.R
import aurora.apps.noteapp.ads.ConsentManager
import aurora.apps.noteapp.ads.getDeveloperUrl
import aurora.apps.noteapp.base.BaseFragment
import aurora.apps.noteapp.databinding.FragmentSettingBinding
import aurora.apps.noteapp.ext.openUrl
import aurora.apps.noteapp.ext.setVisible
import aurora.apps.noteapp.ext.startActivityWithExtras
import aurora.apps.noteapp.screens.AppLanguageActivity
import aurora.apps.noteapp.screens.RootActivity
import aurora.apps.noteapp.screens.trash.TrashActivity
import java.util.concurrent.atomic.AtomicBoolean

class SettingFragment :
    BaseFragment<FragmentSettingBinding>(FragmentSettingBinding::inflate) {

    private val consentChecked = AtomicBoolean(false)

    companion object {
        @JvmStatic
        fun newInstance() = SettingFragment().apply {
            this.arguments = Bundle().apply {

            }
        }
    }

    override fun setupListeners(binding: FragmentSettingBinding) {
        activity?.also { ctx ->
            binding.buttonLanguage.setOnClickListener {
                // Sends the extra "settings" = true and passes finish = true to
                // startActivityWithExtras.
                activity?.startActivityWithExtras(
                    AppLanguageActivity::class.java,
                    listOf("settings" to true),
                    finish = true
                )
            }

            binding.buttonTrash.setOnClickListener {
                activity?.startActivityWithExtras(TrashActivity::class.java)
            }

            binding.buttonShare.setOnClickListener {
                // The text joins the app name, a fixed line and a store link built from the
                // package name, with blank lines between them. For example, the package "a.b" ends
                // the link with "id=a.b".
                val shareBody =
                    ctx.getString(R.string.app_name) + "\n\n" + "Open this Link on Play Store" + "\n\n" + "https://play.google.com/store/apps/details?id=" + activity?.packageName
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"

                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                // Wrapping the intent in a chooser makes the user pick the target app each time.
                ctx.startActivity(Intent.createChooser(sharingIntent, "Share Application"))
            }

            binding.buttonPrivacy.setOnClickListener {
                activity?.openUrl(activity?.getDeveloperUrl())
            }

            // Get the ConsentManager instance
            val consentManager = ConsentManager.getOrCreate(requireActivity())
            // The divider and consent button are shown only when privacy options are required.
            consentManager.isPrivacyOptionsRequired().apply {
                binding.divider3.setVisible(this)
                binding.buttonConsent.setVisible(this)
            }

            // Show the privacy options form; form errors are ignored
            binding.buttonConsent.setOnClickListener {

                consentManager.showPrivacyOptionsForm(ctx) { }
            }

        }
    }

    override fun setupViews(binding: FragmentSettingBinding) {
    }

    override fun bindViews(binding: FragmentSettingBinding) {

    }

    /**
     * The banner is requested every time this screen resumes. NoteFragment instead passes its own
     * visibility. The cast assumes the host is RootActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as RootActivity).updateBannerAd(show = true)
    }

    override fun onInit() {}

}
