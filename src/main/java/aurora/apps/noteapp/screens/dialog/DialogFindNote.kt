/*
 * A search dialog that lists every stored note and narrows the list as the user types, matching
 * the query against each note's title and description without regard to case. observeNotes pulls
 * the full list from NoteViewModel into the adapter's searchResults, and each text change runs
 * filterNotes against that kept list. Picking a row hands the note to the listener given to
 * newInstance. The close button first clears the query and only dismisses once it is empty.
 */
package aurora.apps.noteapp.screens.dialog

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import aurora.apps.noteapp.base.BaseDialog
import aurora.apps.noteapp.databinding.LayoutDialogFindNoteBinding
import aurora.apps.noteapp.db.getNoteDao
import aurora.apps.noteapp.db.model.NoteObject
import aurora.apps.noteapp.ext.hide
import aurora.apps.noteapp.ext.show
import aurora.apps.noteapp.model.NoteViewModel
import aurora.apps.noteapp.model.NoteViewModelFactory
import aurora.apps.noteapp.screens.adapter.FindNoteAdapter
import java.util.Locale

class DialogFindNote : BaseDialog<LayoutDialogFindNoteBinding>(
    LayoutDialogFindNoteBinding::inflate
) {
    /**
     * Set by setupList; stays null until then, so the observer and filterNotes skip their adapter
     * work.
     */
    private var adapter: FindNoteAdapter? = null
    private var viewModel: NoteViewModel? = null

    /**
     * Relies on setupList having built the adapter first, which setupListeners ensures by calling
     * it before this method.
     */
    private fun observeNotes(binding: LayoutDialogFindNoteBinding) {
        val host = activity ?: return
        val factory = NoteViewModelFactory(host.getNoteDao())
        viewModel = ViewModelProvider(
            this,
            factory
        )[NoteViewModel::class.java]

        // Observing with viewLifecycleOwner stops updates once the dialog's view is destroyed.
        viewModel?.getAllNotes()?.observe(viewLifecycleOwner) { notes ->
            // Keeps the full note list, an empty one too. filterNotes always matches against it, so
            // narrowing never loses notes that a shorter query would show again.
            adapter?.searchResults = notes
            adapter?.updateNotes(notes)
            if (notes.isNotEmpty()) {
                binding.layoutEmpty.hide()
            } else {
                binding.layoutEmpty.show()
            }
        }
    }

    /**
     * Runs on every keystroke and always filters the full kept list. For example, "Shop" becomes
     * "shop" and matches a note titled "Shopping list" or one whose description holds "shop".
     */
    private fun filterNotes(
        binding: LayoutDialogFindNoteBinding,
        query: String
    ) {
        val q = query.lowercase(Locale.getDefault())

        val filtered = ArrayList<NoteObject>()
        adapter?.let { safeAdapter ->

            safeAdapter.searchResults?.forEach { item ->
                if (
                    item.noteTitle.lowercase(Locale.getDefault()).contains(q) ||
                    item.noteDescription.lowercase(Locale.getDefault()).contains(q)
                ) {
                    filtered.add(item)
                }
            }

            // An empty query matches every note, so this branch shows the kept list again without
            // a keyword. Clearing the field through the close button lands here.
            if (q.isEmpty()) {
                if (safeAdapter.searchResults.isNullOrEmpty()) {
                    binding.layoutEmpty.show()
                } else {
                    binding.layoutEmpty.hide()
                    adapter?.updateNotes(notes = safeAdapter.searchResults)
                }
            } else {
                if (filtered.isNotEmpty()) {
                    binding.layoutEmpty.hide()
                    // The keyword is the query as typed, not the lowercased one used for matching.
                    adapter?.updateNotes(
                        notes = filtered,
                        keyword = query
                    )
                } else {
                    // Passing the empty list clears rows left from the previous query before the
                    // empty layout is shown.
                    adapter?.updateNotes(notes = filtered)
                    binding.layoutEmpty.show()
                }
            }
        }
    }

    private fun setupList(binding: LayoutDialogFindNoteBinding) {
        val activityRef = activity ?: return

        binding.recyclerView.layoutManager = LinearLayoutManager(
            activityRef,
            RecyclerView.VERTICAL,
            false
        )

        // Row taps go to the listener stored in the companion, so the callback from the latest
        // newInstance call is the one used.
        adapter = FindNoteAdapter { item ->
            resultListener?.invoke(item)
        }

        binding.recyclerView.adapter = adapter
    }

    override fun onInit() {
    }

    override fun bindViews(binding: LayoutDialogFindNoteBinding) {
        // Only ACTION_UP of the back key dismisses and is consumed; the down event returns false
        // and passes on.
        dialog?.setOnKeyListener { _: DialogInterface, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dialog?.dismiss()
                return@setOnKeyListener true
            }
            false
        }

        binding.editQuery.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                filterNotes(binding, s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.buttonClose.setOnClickListener {
            // A first press with text in the field only clears it, and the resulting text change
            // restores the full list; a press on an empty field dismisses.
            if (binding.editQuery.text.toString().isNotEmpty()) {
                binding.editQuery.setText("")
                return@setOnClickListener
            }
            dialog?.dismiss()
        }
    }

    override fun setupViews(binding: LayoutDialogFindNoteBinding) {
        activity?.let {
            // Pads the top bar by the system window's top inset so it sits below the status bar.
            binding.layoutTopBar.setOnApplyWindowInsetsListener { v, insets ->
                v.setPadding(0, insets.systemWindowInsetTop, 0, 0)
                insets
            }
        }
    }

    override fun setupListeners(binding: LayoutDialogFindNoteBinding) {
        activity?.run {
            setupList(binding)
            observeNotes(binding)
        }
    }

    companion object {
        /**
         * The listener is kept in a companion field shared by every instance, not in the dialog's
         * arguments, so each call replaces the previous one.
         */
        fun newInstance(listener: (noteObject: NoteObject) -> Unit): DialogFindNote {
            resultListener = listener
            return DialogFindNote()
        }

        private var resultListener: ((noteObject: NoteObject) -> Unit)? = null
    }
}
