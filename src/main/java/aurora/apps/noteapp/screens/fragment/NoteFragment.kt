/*
 * Shows the note list in a RecyclerView fed by NoteViewModel's notes LiveData, and handles the
 * hosting activity's toolbar actions: switching between list and grid, sorting by date or title,
 * and opening a search dialog. Two choices are kept in tinyDb and read back whenever the screen is
 * built: the view type ("note_view_type", 0 or 1) and the sort order ("note_sort"). setupViews
 * runs initAdapter before fetchData, so the adapter exists before the observer can deliver notes.
 * The toolbar belongs to the activity, and its item visibility is changed only while RootActivity
 * reports this fragment as current.
 */
package aurora.apps.noteapp.screens.fragment

import android.os.Bundle
import android.view.Menu
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import aurora.apps.noteapp.R
import aurora.apps.noteapp.base.BaseFragment
import aurora.apps.noteapp.databinding.FragmentNoteBinding
import aurora.apps.noteapp.db.getNoteDao
import aurora.apps.noteapp.ext.hide
import aurora.apps.noteapp.ext.show
import aurora.apps.noteapp.ext.startActivityWithExtras
import aurora.apps.noteapp.model.NoteViewModel
import aurora.apps.noteapp.model.NoteViewModelFactory
import aurora.apps.noteapp.screens.RootActivity
import aurora.apps.noteapp.screens.adapter.NoteAdapter
import aurora.apps.noteapp.screens.create.CreateNoteActivity
import aurora.apps.noteapp.screens.dialog.DialogFindNote
import com.google.android.material.appbar.MaterialToolbar

class NoteFragment :
    BaseFragment<FragmentNoteBinding>(FragmentNoteBinding::inflate) {

    private var viewModel: NoteViewModel? = null

    private var adapter: NoteAdapter? = null

    companion object {

        @JvmStatic
        fun newInstance(): NoteFragment {
            return NoteFragment().apply {
                this.arguments = Bundle().apply {

                }
            }
        }
    }

    /**
     * Builds the ViewModel from the activity's note DAO and sets the stored sort order before
     * attaching the observer. The observer is tied to viewLifecycleOwner, so it stops when the
     * view is destroyed. A non-empty list hides the empty layout, goes to the adapter and shows
     * the toolbar actions. An empty list clears the adapter, hides those actions and shows the
     * empty layout.
     */
    private fun fetchData(binding: FragmentNoteBinding) {
        activity?.also { ctx ->
            viewModel = ViewModelProvider(
                this, NoteViewModelFactory(ctx.getNoteDao())
            )[NoteViewModel::class.java]
            // The stored order ("note_sort") applies again when the screen comes back.
            if (tinyDb?.getString("note_sort", "note_sort_date") == "note_sort_title") viewModel?.sortOrder?.value = NoteViewModel.SortOrder.BY_TITLE

            viewModel?.notes?.observe(viewLifecycleOwner) { notes ->
                if (notes.isNotEmpty()) {
                    binding.layoutEmpty.hide()
                    adapter?.updateNotes(notes)
                    setMenuItemsVisible(true)
                } else {
                    adapter?.clearNotes()
                    setMenuItemsVisible(false)
                    binding.layoutEmpty.show()
                }
            }
        }
    }

    /**
     * Sets a linear layout manager and creates the adapter. updateViewType then swaps in the
     * layout manager for the stored view type, and updateSortMenu syncs the sort check marks.
     * Tapping a note opens CreateNoteActivity in edit mode with that note.
     */
    private fun initAdapter(binding: FragmentNoteBinding) {
        activity?.let { ctx ->
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(ctx)

                // The qualified name is needed because inside apply on the RecyclerView, a bare
                // adapter would mean RecyclerView.adapter.
                this@NoteFragment.adapter = NoteAdapter { note ->
                    ctx.startActivityWithExtras(
                        CreateNoteActivity::class.java,
                        listOf(
                            "is_edit" to true,
                            "key_note" to note
                        )
                    )
                }

                this.adapter = this@NoteFragment.adapter
            }

            updateViewType(binding)
            updateSortMenu()
        }
    }

    override fun setupListeners(binding: FragmentNoteBinding) {
        activity?.also { ctx ->
            val toolbar = requireActivity().findViewById<MaterialToolbar>(R.id.toolbar)

            // Returns true for each handled item and false for any other id, so other menu items
            // fall through.
            toolbar.setOnMenuItemClickListener { item ->

                when (item.itemId) {

                    R.id.action_view -> {

                        adapter?.let {

                            // Toggles between the two layouts: 0 becomes 1, and 1 (or any value of
                            // 1 or more) becomes 0. The new value is saved before updateViewType,
                            // because that method reads the type back from tinyDb.
                            if (it.layoutType >= 1) {
                                it.layoutType = 0
                            } else {
                                it.layoutType += 1
                            }
                            tinyDb?.putInt("note_view_type", it.layoutType)

                            updateViewType(binding)
                        }
                        true
                    }

                    // Besides setting the check marks directly, updateSortMenu rebuilds them from
                    // the string just stored and also refreshes the banner ad.
                    R.id.action_sort_date -> {
                        viewModel?.sortOrder?.value = NoteViewModel.SortOrder.BY_DATE
                        tinyDb?.putString("note_sort", "note_sort_date")

                        toolbar.menu.findItem(R.id.action_sort_date).isChecked = true
                        toolbar.menu.findItem(R.id.action_sort_name).isChecked = false

                        updateSortMenu()
                        true
                    }

                    R.id.action_sort_name -> {
                        viewModel?.sortOrder?.value = NoteViewModel.SortOrder.BY_TITLE
                        tinyDb?.putString("note_sort", "note_sort_title")

                        toolbar.menu.findItem(R.id.action_sort_date).isChecked = false
                        toolbar.menu.findItem(R.id.action_sort_name).isChecked = true

                        updateSortMenu()
                        true
                    }

                    // Picking a note in the search dialog opens the editor the same way as tapping
                    // it in the list.
                    R.id.action_search -> {
                        DialogFindNote.newInstance { note ->
                            ctx.startActivityWithExtras(
                                CreateNoteActivity::class.java,
                                listOf(
                                    "is_edit" to true,
                                    "key_note" to note
                                )
                            )
                        }.show(
                            ctx.supportFragmentManager.beginTransaction(),
                            DialogFindNote::class.simpleName
                        )
                        true
                    }

                    else -> false
                }
            }
        }
    }

    override fun setupViews(binding: FragmentNoteBinding) {
        initAdapter(binding)
        fetchData(binding)
    }

    override fun bindViews(binding: FragmentNoteBinding) {}

    override fun onInit() {}

    /**
     * Shows the toolbar actions only when the adapter holds at least one item, and does nothing
     * while the adapter is null.
     */
    fun updateEmptyState() {
        adapter?.let {
            if (it.itemCount > 0) {
                setMenuItemsVisible(true)
            } else {
                setMenuItemsVisible(false)
            }
        }
    }

    /**
     * The toolbar is shared with other screens, so its menu is changed only when this fragment is
     * current. The cast assumes the host is RootActivity.
     */
    private fun setMenuItemsVisible(visible: Boolean) {
        if ((requireActivity() as RootActivity).getCurrentFragment() is NoteFragment) {
            val menu: Menu = requireActivity().findViewById<MaterialToolbar>(R.id.toolbar).menu
            menu.findItem(R.id.action_view).isVisible = visible
            menu.findItem(R.id.action_sort).isVisible = visible
            menu.findItem(R.id.action_search).isVisible = visible
        }
    }

    /**
     * Passes the fragment's isVisible to the banner ad. It then clears both checks and checks the
     * one matching the stored string, which defaults to date. Any other stored value leaves both
     * unchecked.
     */
    private fun updateSortMenu() {
        val toolbar = requireActivity().findViewById<MaterialToolbar>(R.id.toolbar)
        (activity as RootActivity).updateBannerAd(isVisible)

        toolbar.menu.findItem(R.id.action_sort_date).isChecked = false
        toolbar.menu.findItem(R.id.action_sort_name).isChecked = false

        val sort: String? = tinyDb?.getString("note_sort", "note_sort_date")
        if (sort == "note_sort_date") {
            toolbar.menu.findItem(R.id.action_sort_date).isChecked = true
        } else if (sort == "note_sort_title") {
            toolbar.menu.findItem(R.id.action_sort_name).isChecked = true
        }
    }

    private fun updateViewType(binding: FragmentNoteBinding) {
        activity?.also { ctx ->
            val toolbar = requireActivity().findViewById<MaterialToolbar>(R.id.toolbar)

            // Only stored values 0 and 1 are handled. Any other value, or a null tinyDb,
            // keeps the current layout manager and menu icon.
            when (tinyDb?.getInt("note_view_type", 0)) {
                0 -> {
                    toolbar.menu.findItem(R.id.action_view).icon =
                        ContextCompat.getDrawable(ctx, R.drawable.ic_icon_view_list)
                    binding.recyclerView.layoutManager = LinearLayoutManager(activity)
                }

                1 -> {
                    toolbar.menu.findItem(R.id.action_view).icon =
                        ContextCompat.getDrawable(ctx, R.drawable.ic_icon_view_grid)
                    // Value 1 gives a vertical staggered grid with 2 columns.
                    binding.recyclerView.layoutManager =
                        StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL)
                }
            }

            adapter?.apply {
                // Reread from storage so the adapter matches the layout manager chosen above.
                // Falls back to 0 when tinyDb returns null.
                layoutType = tinyDb?.getInt("note_view_type", 0) ?: 0
                refresh()
            }
        }
    }
}
