/*
 * Hosts the main screen, where a bottom menu switches one fragment container among the notes,
 * calendar, archive and settings tabs, setting the toolbar title, the selected indicator and the
 * shown fragment on each switch. showFragment keeps one fragment per class-name tag and marks the
 * shown one as the primary navigation fragment. getCurrentFragment reads that primary, and the
 * back handler, the create button and refreshMenu all branch on it. It also asks for the
 * notification permission on Android 13 and later and toggles a native banner ad card on request.
 */
package aurora.apps.noteapp.screens

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import aurora.apps.noteapp.R
import aurora.apps.noteapp.ads.getLaunchCount
import aurora.apps.noteapp.ads.setLaunchCount
import aurora.apps.noteapp.ads.viewNativeBanner
import aurora.apps.noteapp.base.BaseActivity
import aurora.apps.noteapp.databinding.ActivityRootBinding
import aurora.apps.noteapp.databinding.AdUnifiedBannerLoadingBinding
import aurora.apps.noteapp.ext.hasPermissions
import aurora.apps.noteapp.ext.show
import aurora.apps.noteapp.ext.showPermissionSheet
import aurora.apps.noteapp.ext.startActivityWithExtras
import aurora.apps.noteapp.screens.create.CreateNoteActivity
import aurora.apps.noteapp.screens.fragment.ArchiveFragment
import aurora.apps.noteapp.screens.fragment.CalenderFragment
import aurora.apps.noteapp.screens.fragment.NoteFragment
import aurora.apps.noteapp.screens.fragment.SettingFragment

class RootActivity : BaseActivity<ActivityRootBinding>(ActivityRootBinding::inflate) {
    private var exitPending = false
    private var adShown = false
    /**
     * Any false in the result map counts as denied. When no value is false, including an empty
     * result map, the permission is still checked directly, and the sheet appears if it is not
     * granted.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        val denied = permissions.containsValue(false)
        if (denied) {
            showPermissionDenied("notification")
        } else {
            if (!this.hasPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS))) {
                showPermissionDenied("notification")
            }
        }
    }

    // Swaps the visible fragment, reusing an already added instance with the same tag.
    private fun showFragment(fragment: Fragment, tag: String){
        try {
            val ft = supportFragmentManager.beginTransaction()
            val current = supportFragmentManager.primaryNavigationFragment
            // Detaching rather than removing keeps the old tab's fragment in the manager, so a
            // later switch can find it again by its tag.
            if (current != null) ft.detach(current)
            val existing = supportFragmentManager.findFragmentByTag(tag)
            // When a fragment with this tag already exists, it is reattached and the freshly built
            // instance passed in is dropped, so each tab keeps one fragment instance across
            // switches.
            val target = if (existing == null) {
                ft.add(R.id.container_fragment, fragment, tag)
                fragment
            } else {
                ft.attach(existing)
                existing
            }
            ft.setPrimaryNavigationFragment(target)
            ft.setReorderingAllowed(true)
            // Runs at once, so the next switch and refreshMenu read this fragment as the primary.
            ft.commitNow()
            refreshMenu()
        } catch (_: Exception) {}
    }

    /**
     * Null until a showFragment transaction has committed.
     */
    fun getCurrentFragment(): Fragment? {
        return supportFragmentManager.primaryNavigationFragment
    }

    override fun setupData(binding: ActivityRootBinding) {
        // The launch count goes up once per setupData call.
        setLaunchCount(this, getLaunchCount(this) + 1)
        binding.toolbar.title = getString(R.string.title_notes)
        updateIndicators(binding, binding.indicatorNotes)
        showFragment(NoteFragment.newInstance(), NoteFragment::class.java.name)

        // Notification permission is a runtime permission only from Android 13, so the request is
        // skipped on older versions and when it is already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !hasPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS))) {
            permissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        }

        if (intent != null) {
            // An "index" extra of 5 switches to settings, which replaces notes. A missing extra
            // reads as -1 and keeps notes.
            if (intent.getIntExtra("index", -1) == 5) {
                binding.toolbar.title = getString(R.string.title_tool)
                updateIndicators(binding, binding.indicatorSetting)
                showFragment(SettingFragment.newInstance(), SettingFragment::class.java.name)
            }
        }
    }

    override fun setupListeners(binding: ActivityRootBinding) {
        binding.menuNote.setOnClickListener {
            binding.toolbar.title = getString(R.string.title_notes)
            updateIndicators(binding, binding.indicatorNotes)
            showFragment(NoteFragment.newInstance(), NoteFragment::class.java.name)
        }
        binding.menuCalender.setOnClickListener {
            binding.toolbar.title = getString(R.string.title_calender)
            updateIndicators(binding, binding.indicatorCalender)
            showFragment(CalenderFragment.newInstance(), CalenderFragment::class.java.name)
        }
        binding.menuCreate.setOnClickListener {
            val currentFrag = getCurrentFragment()
            if(currentFrag is CalenderFragment){
                // On the calendar tab, the new note gets the selected time as "timeStamp", falling
                // back to the current time when none is selected. Other tabs open the editor
                // without extras.
                startActivityWithExtras(CreateNoteActivity::class.java, list = listOf("timeStamp" to (currentFrag.getSelectedTime() ?: System.currentTimeMillis())))
            } else{
                startActivityWithExtras(CreateNoteActivity::class.java)
            }
        }
        binding.menuArchive.setOnClickListener {
            binding.toolbar.title = getString(R.string.title_archive)
            updateIndicators(binding, binding.indicatorArchive)
            showFragment(ArchiveFragment.newInstance(), ArchiveFragment::class.java.name)
        }
        binding.menuSetting.setOnClickListener {
            binding.toolbar.title = getString(R.string.title_tool)
            updateIndicators(binding, binding.indicatorSetting)
            showFragment(SettingFragment.newInstance(), SettingFragment::class.java.name)
        }
    }

    override fun setupView(binding: ActivityRootBinding) {
        setStatusBarColor(R.color.colorPrimary)
        // The toolbar's navigation button goes through the same back dispatcher, so it follows the
        // callback registered below.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                // From any tab other than notes, back returns to the notes tab instead of leaving.
                if(getCurrentFragment() is NoteFragment){
                    // A second back press within two seconds closes the app.
                    if(exitPending){
                        finishAffinity()
                        return
                    }
                    exitPending = true
                    Toast.makeText(this@RootActivity, getString(R.string.message_exit), Toast.LENGTH_SHORT).show()
                    // The flag is cleared 2000 ms later on the main looper, so a press after that
                    // shows the toast again.
                    Handler(Looper.getMainLooper()).postDelayed({ exitPending = false }, 2000)
                } else {
                    binding.toolbar.title = getString(R.string.title_notes)
                    updateIndicators(binding, binding.indicatorNotes)
                    showFragment(NoteFragment.newInstance(), NoteFragment::class.java.name)
                }
            }
        })
    }

    /**
     * Re-syncs the toolbar menu with the current tab each time the activity returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        refreshMenu()
    }

    /**
     * Showing fills the card only once, because adShown blocks repeated loads until a hide call
     * resets it. Hiding swaps the card's contents for the loading placeholder layout, stretched to
     * fill it. The method returns without effect while the binding or the adBanner view is null.
     */
    fun updateBannerAd(show: Boolean) {
        val binding = binding ?: return
        val adCard = binding.adBanner ?: return
        if (show) {
            if(!adShown){
                adCard.show()
                adShown = true
                viewNativeBanner(adCard)
            }
        } else {
            adShown = false
            val emptyBinding = AdUnifiedBannerLoadingBinding.inflate(LayoutInflater.from(applicationContext), null, false)
            emptyBinding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            adCard.removeAllViews()
            adCard.addView(emptyBinding.root)
        }
    }

    /**
     * The sheet's Continue opens this app's settings page, where the permission can be granted.
     */
    fun showPermissionDenied(permission: String) {
        showPermissionSheet {
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
        }
    }

    /**
     * Selects exactly the indicator whose id matches view; a view with any other id leaves all
     * four unselected.
     */
    private fun updateIndicators(binding: ActivityRootBinding, view: View) {
        binding.indicatorNotes.isSelected = view.id == R.id.indicator_notes
        binding.indicatorCalender.isSelected = view.id == R.id.indicator_calender
        binding.indicatorArchive.isSelected = view.id == R.id.indicator_archive
        binding.indicatorSetting.isSelected = view.id == R.id.indicator_setting
    }

    fun setMenuItemsVisible(binding: ActivityRootBinding, visible: Boolean){
        val menu = binding.toolbar.menu
        menu.findItem(R.id.action_view).isVisible = visible
        menu.findItem(R.id.action_sort).isVisible = visible
        menu.findItem(R.id.action_search).isVisible = visible
    }

    /**
     * The notes and archive tabs delegate to their own empty-state refresh. Every other case,
     * including calendar, settings or no fragment yet, hides the view, sort and search actions.
     * This runs after each committed fragment switch and on resume.
     */
    fun refreshMenu(){
        val currentFragment = getCurrentFragment()
        if(currentFragment is NoteFragment){
            currentFragment.updateEmptyState()
        } else{
            if(currentFragment is ArchiveFragment){
                currentFragment.refreshEmptyState()
                return
            }
            binding?.let { setMenuItemsVisible(it,false) }
        }
    }
}
