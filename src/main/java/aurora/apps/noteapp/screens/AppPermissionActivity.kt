/*
 * Runs the first-run consent and permission flow. Continue requires the terms box to be checked,
 * records acceptance and requests the runtime permissions. Whatever the answer, the special
 * permissions still missing are then queued as settings intents. askNextSetting takes them one at
 * a time, explaining each with a sheet before opening its settings screen, and each return through
 * settingsLauncher calls it again, so the queue drains one screen per round trip. When the queue
 * is empty, first_run is cleared in TinyDB and RootActivity starts.
 */
package aurora.apps.noteapp.screens

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import aurora.apps.noteapp.R
import aurora.apps.noteapp.base.BaseActivity
import aurora.apps.noteapp.databinding.ActivityAppPermissionBinding
import aurora.apps.noteapp.ext.acceptConditions
import aurora.apps.noteapp.ext.hasExactAlarmPermission
import aurora.apps.noteapp.ext.hasFullScreenIntentPermission
import aurora.apps.noteapp.ext.hasOverlayPermission
import aurora.apps.noteapp.ext.showPermissionSheet
import aurora.apps.noteapp.ext.startActivityWithExtras
import aurora.apps.noteapp.helper.TinyDB

class AppPermissionActivity : BaseActivity<ActivityAppPermissionBinding>(ActivityAppPermissionBinding::inflate) {
    // Settings screens still to be asked for; each is asked once, in order.
    private val pendingSettings = mutableListOf<Intent>()

    /**
     * Runs once the runtime permissions are answered, granted or not. The helpers count a
     * permission as granted below the API that introduced it, so only the needed screens are
     * queued.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // A package: URI opens each settings screen on this app's own entry.
        val uri = Uri.parse("package:$packageName")
        // Clearing first means a repeated tap on Continue rebuilds the queue instead of adding
        // duplicate entries.
        pendingSettings.clear()
        if (!hasOverlayPermission()) {
            pendingSettings.add(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri))
        }
        if (!hasExactAlarmPermission()) {
            pendingSettings.add(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, uri))
        }
        if (!hasFullScreenIntentPermission()) {
            pendingSettings.add(Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, uri))
        }
        askNextSetting()
    }

    // Returning from a settings screen moves on to the next one, whatever was chosen there.
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        askNextSetting()
    }

    override fun setupView(binding: ActivityAppPermissionBinding) {
    }

    override fun setupListeners(binding: ActivityAppPermissionBinding) {
        binding.buttonContinue.setOnClickListener {
            // While the box is unchecked, nothing is recorded or requested.
            if (!binding.isTermsAgree.isChecked) {
                Toast.makeText(this, R.string.message_accept_terms, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            acceptConditions()
            val permissions = mutableListOf<String>()
            // POST_NOTIFICATIONS is a runtime permission only from API 33.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions.add(Manifest.permission.POST_NOTIFICATIONS)
            }
            // READ_PHONE_STATE is requested on every API level.
            permissions.add(Manifest.permission.READ_PHONE_STATE)
            permissionLauncher.launch(permissions.toTypedArray())
        }
    }

    override fun setupData(binding: ActivityAppPermissionBinding) {
    }

    /**
     * Shows the sheet for the next missing special permission; its Continue opens that settings
     * screen, the overlay one with the prompt over it. With none left, the first run is over.
     */
    private fun askNextSetting() {
        val settings = pendingSettings.removeFirstOrNull()
        if (settings == null) {
            TinyDB(this).putBoolean("first_run", false)
            startActivityWithExtras(RootActivity::class.java, null, true, true)
            return
        }
        // Only Continue moves the queue on; closing the sheet any other way leaves the remaining
        // settings unasked and first_run unchanged.
        showPermissionSheet {
            settingsLauncher.launch(settings)
            if (settings.action == Settings.ACTION_MANAGE_OVERLAY_PERMISSION) {
                startActivity(Intent(this, PromptActivity::class.java))
            }
        }
    }
}
