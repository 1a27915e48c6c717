/*
 * Provides a base Fragment that owns a ViewBinding and a TinyDB instance and drives subclasses
 * through fixed hooks. onCreate builds the TinyDB from the context and then calls onInit, and
 * onCreateView builds the binding from the fragment's layout inflater. onViewCreated then calls
 * setupViews, setupListeners and bindViews in that order with the non-null binding.
 */
package aurora.apps.noteapp.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import aurora.apps.noteapp.helper.TinyDB

/**
 * Base abstract class, derive your fragment by this class
 * to make your job easier
 */
abstract class BaseFragment<B : ViewBinding>(
    val bindingFactory: (LayoutInflater) -> B
) : Fragment() {
    var binding: B? = null
    /**
     * Null until onCreate, and created there before onInit, so onInit and every later hook can use
     * it.
     */
    var tinyDb: TinyDB? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tinyDb = TinyDB(requireContext())
        onInit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Uses the fragment's own layoutInflater, not the one passed in, and attaches to no
        // container.
        this.binding = bindingFactory(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            setupViews(binding)
        }

        binding?.let { binding ->
            setupListeners(binding)
        }

        binding?.let { binding ->
            bindViews(binding)
        }
    }

    /**
     * Runs before onCreateView, so the binding is still null at this point.
     */
    abstract fun onInit()
    abstract fun setupViews(binding: B)
    abstract fun setupListeners(binding: B)
    abstract fun bindViews(binding: B)
}
