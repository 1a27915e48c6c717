/*
 * Base for activities that inflate their layout through a binding factory, set its root as
 * content, then hand the binding to three setup hooks that subclasses implement.
 */
package aurora.apps.noteapp.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import aurora.apps.noteapp.helper.applyLocale

/**
 * Base abstract class, derive your activity by this class
 * to make your job easier
 */
abstract class BaseActivity<B : ViewBinding>(
    val bindingFactory: (LayoutInflater) -> B
) : AppCompatActivity() {
    /**
     * Null until onCreate runs the factory; the hooks receive the non-null value directly.
     */
    var binding: B? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The stored language is applied before any view is inflated, so every text follows it.
        applyLocale()
        super.onCreate(savedInstanceState)
        binding = bindingFactory(layoutInflater)
        binding?.let { setContentView(it.root) }
        // The order is setupView, setupListeners, setupData. Each hook is skipped only when
        // binding is null.
        binding?.let { setupView(it) }
        binding?.let { setupListeners(it) }
        binding?.let { setupData(it) }
    }

    /**
     * Takes a color resource id, resolved through ContextCompat, not a raw ARGB value.
     */
    fun setStatusBarColor(@ColorRes color: Int) {
        window.statusBarColor = ContextCompat.getColor(this, color)
    }

    abstract fun setupView(binding: B)
    abstract fun setupListeners(binding: B)
    abstract fun setupData(binding: B)
}
