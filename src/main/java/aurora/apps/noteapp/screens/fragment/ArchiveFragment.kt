/*
 * Shows archived notes in a vertical list and opens a tapped note in CreateNoteActivity for
 * editing. setupViews builds the adapter first and then observes the archived notes through a
 * NoteViewModel. Each emission either fills the list and hides the empty layout, or clears the
 * list and shows that layout, and in both cases tells RootActivity whether to show the banner ad.
 * refreshEmptyState repeats only the banner choice, based on the adapter's current item count.
 * Several methods cast the host activity to RootActivity.
 */
package aurora.apps.noteapp.screens.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import aurora.apps.noteapp.base.BaseFragment
import aurora.apps.noteapp.databinding.FragmentArchiveBinding
import aurora.apps.noteapp.db.getNoteDao
import aurora.apps.noteapp.ext.hide
import aurora.apps.noteapp.ext.show
import aurora.apps.noteapp.ext.startActivityWithExtras
import aurora.apps.noteapp.model.NoteViewModel
import aurora.apps.noteapp.model.NoteViewModelFactory
import aurora.apps.noteapp.screens.RootActivity
import aurora.apps.noteapp.screens.adapter.NoteAdapter
import aurora.apps.noteapp.screens.create.CreateNoteActivity

class ArchiveFragment : BaseFragment<FragmentArchiveBinding>(FragmentArchiveBinding::inflate) {


    private var adapter: NoteAdapter? = null
    private var viewModel: NoteViewModel? = null


    private fun initAdapter(binding: FragmentArchiveBinding) {
        // With no attached activity the adapter stays null and the RecyclerView gets no layout
        // manager or adapter.
        activity?.let {
            // A tap sends the note under "key_note" together with "is_edit" set to true.
            adapter = NoteAdapter { note ->
                it.startActivityWithExtras(
                    CreateNoteActivity::class.java,
                    listOf("is_edit" to true, "key_note" to note)
                )
            }
            binding.recyclerView.layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
            binding.recyclerView.adapter = adapter

        }
    }

    private fun fetchData(binding: FragmentArchiveBinding) {
        activity?.let {
            // The factory supplies the DAO, and because the fragment is the store owner, the view
            // model is scoped to this fragment.
            viewModel = ViewModelProvider(this, NoteViewModelFactory(it.getNoteDao()))[NoteViewModel::class.java]
            // Observing with viewLifecycleOwner ties updates to the view, so the binding used in
            // the callback belongs to the current view.
            viewModel?.getArchivedNotes()?.observe(viewLifecycleOwner) { listNotes ->
                if (listNotes.isNotEmpty()) {
                    binding.layoutEmpty.hide()
                    (activity as RootActivity).updateBannerAd(true)
                    adapter?.updateNotes(listNotes)
                } else {
                    adapter?.clearNotes()
                    (activity as RootActivity).updateBannerAd(false)
                    binding.layoutEmpty.show()
                }
            }
        }
    }

    override fun bindViews(binding: FragmentArchiveBinding) {

    }


    override fun setupListeners(binding: FragmentArchiveBinding) {

    }

    companion object {
        fun newInstance(): ArchiveFragment {
            val args = Bundle()
            val fragment = ArchiveFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onInit() {

    }

    /**
     * This changes only the banner and leaves the empty layout alone, and it does nothing while
     * adapter is null.
     */
    fun refreshEmptyState() {
        adapter?.let {
            if (it.itemCount > 0) {
                (activity as RootActivity).updateBannerAd(true)
            } else {
                (activity as RootActivity).updateBannerAd(false)
            }
        }
    }


    override fun setupViews(binding: FragmentArchiveBinding) {
        // initAdapter must run before fetchData, because the observer only reaches the list
        // through adapter?.updateNotes and drops notes while adapter is null.
        initAdapter(binding)
        fetchData(binding)
    }
}
