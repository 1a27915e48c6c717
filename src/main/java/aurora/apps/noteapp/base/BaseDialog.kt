/*
 * Provides a base full-screen DialogFragment that builds its view from a ViewBinding factory and
 * styles its window's system bars. onCreate sets the full-screen style and then calls onInit, and
 * onCreateView builds the binding. onViewCreated optionally pads for the status bar, then calls
 * setupViews, setupListeners and bindViews in that order. onStart sets the light-bar appearance
 * and full-screen layout flags on the window, and a dismissal is passed on to the host activity
 * when that activity listens for it.
 */
package aurora.apps.noteapp.base

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import aurora.apps.noteapp.R
import aurora.apps.noteapp.ext.getStatusBarHeight

abstract class BaseDialog<B : ViewBinding> : DialogFragment {

    /**
     * Every option defaults to false, so a subclass can pass only the factory; see
     * applyWindowFlags for the bar appearance that false/false produces.
     */
    constructor(
        bindingFactory: (LayoutInflater) -> B,
        showsStatusBar: Boolean = false,
        lightStatusBar: Boolean = false,
        lightNavigationBar: Boolean = false,
        fitsSystemWindows: Boolean = false
    ) {
        this.bindingFactory = bindingFactory
        this.showsStatusBar = showsStatusBar
        this.lightStatusBar = lightStatusBar
        this.lightNavigationBar = lightNavigationBar
        this.fitsSystemWindows = fitsSystemWindows
    }

    val bindingFactory: (LayoutInflater) -> B
    /**
     * Set in onCreateView and read by every later step; it is null before the view is created,
     * which is why onViewCreated and applyWindowInsets check it.
     */
    var binding: B? = null
    val showsStatusBar: Boolean
    val lightStatusBar: Boolean
    val lightNavigationBar: Boolean
    val fitsSystemWindows: Boolean

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding is created without a parent container, and its root becomes the dialog's
        // content view.
        this.binding = bindingFactory(getLayoutInflater())
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before the dialog is created, so the full-screen theme takes
        // effect; onInit runs afterwards, while there is still no view or binding.
        setStyle(
            STYLE_NORMAL,
            R.style.Theme_NoteApp_FullScreenDialogStyle
        )
        onInit()
    }



    override fun onStart() {
        super.onStart()
        // onStart runs each time the dialog becomes visible, so the bar appearance and these
        // window flags are applied again after returning from the background.
        applyWindowFlags()
        dialog?.window?.let {
            // let the dialog draw into the display cutout area on Android 9+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                it.attributes?.let { attributes ->
                    attributes.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }

            dialog?.window?.setWindowAnimations(R.style.DialogAnimation)
            // Lets the window paint its own system bar backgrounds instead of leaving them to the
            // system.
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // lay the content out behind the status bar, keeping the light-bar bits set above
            it.decorView.systemUiVisibility = it.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // apply your window settings here..
        if (fitsSystemWindows) {
            // Registered before the setup hooks run, so the top padding is in place whenever
            // insets are dispatched.
            applyWindowInsets()
        }

        this.binding?.let { binding ->
            setupViews(binding)
        }

        this.binding?.let { binding ->
            setupListeners(binding)
        }

        this.binding?.let { binding ->
            bindViews(binding)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // requireActivity throws if the dialog is no longer attached; otherwise the host gets the
        // same dismiss callback when it implements OnDismissListener and is skipped when it does
        // not.
        requireActivity().let { activity ->
            when (activity) {
                is DialogInterface.OnDismissListener -> {
                    activity.onDismiss(dialog)
                }
            }
        }
    }

    /**
     * Applies the light or dark system bar appearance of the dialog window
     * based on [lightStatusBar] and [lightNavigationBar].
     *
     * _API 30 and above_ -> [WindowInsetsControllerCompat]
     *
     * _below API 30_ -> [View.setSystemUiVisibility]
     */
    private fun applyWindowFlags() {
        dialog?.window?.let { window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsControllerCompat(window, window.decorView).apply {
                    // Example: lightNavigationBar=true with lightStatusBar=false gives dark status
                    // icons; with lightNavigationBar=false the status bar is always light.
                    // Navigation bar lightness follows lightStatusBar in every case.
                    isAppearanceLightStatusBars =
                        if (lightNavigationBar) lightStatusBar else true
                    isAppearanceLightNavigationBars = lightStatusBar
                }
            } else {
                // Below API 30 both bars are switched together. Both light bits are cleared only
                // when lightNavigationBar is true and lightStatusBar is false; every other
                // combination, false/false included, sets both bits.
                if (lightNavigationBar) {
                    if (lightStatusBar) {
                        window.decorView.systemUiVisibility =
                            window.decorView.systemUiVisibility or
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    } else {
                        window.decorView.systemUiVisibility =
                            window.decorView.systemUiVisibility and
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() and
                                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                    }
                } else {
                    window.decorView.systemUiVisibility =
                        window.decorView.systemUiVisibility or
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
            }
        }
    }

    /**
     * Called once from onCreate after the style is set, before any view or binding exists.
     */
    abstract fun onInit()

    /**
     * The three view hooks run from onViewCreated with a non-null binding, in the order
     * setupViews, setupListeners, bindViews, so listeners can rely on views that are already set
     * up.
     */
    abstract fun setupViews(binding: B)


    abstract fun setupListeners(binding: B)


    abstract fun bindViews(binding: B)

    private fun applyWindowInsets() {
        // pad the top of the root view by the status bar height
        activity?.let { activity ->
            binding?.let { binding ->
                binding.root.setOnApplyWindowInsetsListener { view, insets ->
                    view.setPadding(0, activity.getStatusBarHeight(), 0, 0)
                    // Left, right and bottom padding are reset to 0, and the insets are returned
                    // unconsumed so child views still receive them.
                    insets
                }
            }
        }
    }
}
