/*
 * Lists trashed notes and lets the user permanently delete or restore each one. `setupData` builds
 * the adapter, then subscribes to the view model's trash list, whose observer swaps the list
 * contents and toggles the empty-state layout. Tapping a note opens a trash sheet; delete and
 * restore write through the note DAO on an IO coroutine and then post a toast on the main thread.
 * Neither action touches the adapter directly; the screen relies on the observed trash list to
 * refresh rows.
 */
package aurora.apps.noteapp.screens.trash

import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import aurora.apps.noteapp.R
import aurora.apps.noteapp.base.BaseActivity
import aurora.apps.noteapp.databinding.ActivityTrashBinding
import aurora.apps.noteapp.db.getNoteDao
import aurora.apps.noteapp.ext.hide
import aurora.apps.noteapp.ext.show
import aurora.apps.noteapp.ext.showTrashSheet
import aurora.apps.noteapp.model.NoteViewModel
import aurora.apps.noteapp.model.NoteViewModelFactory
import aurora.apps.noteapp.screens.adapter.NoteAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrashActivity : BaseActivity<ActivityTrashBinding>(ActivityTrashBinding::inflate) {

    private var viewModel: NoteViewModel? = null
    private var noteAdapter: NoteAdapter? = null

    override fun setupData(binding: ActivityTrashBinding) {
        // The adapter must exist before fetchData subscribes, because the observer calls
        // noteAdapter?.updateNotes and a null adapter would silently drop the first list.
        initAdapter(binding)
        fetchData(binding)
    }

    override fun setupView(binding: ActivityTrashBinding) {
        binding.toolbar.title = getString(R.string.title_trash)
        setSupportActionBar(binding.toolbar)
        // The toolbar arrow goes through the dispatcher so the callback registered below handles
        // it the same way as the system back gesture.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // The callback is enabled from the start and bound to this activity's lifecycle, so back
        // always finishes this screen.
        onBackPressedDispatcher.addCallback(this@TrashActivity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    /**
     * Nothing to register here, since note taps are handled by the adapter lambda in initAdapter.
     */
    override fun setupListeners(binding: ActivityTrashBinding) {
    }

    private fun initAdapter(binding: ActivityTrashBinding) {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@TrashActivity, LinearLayoutManager.VERTICAL, false)
            // The lambda receives the tapped note; the delete and restore closures below act on
            // that same object.
            noteAdapter = NoteAdapter { note ->
                showTrashSheet(
                    delete = {
                        CoroutineScope(Dispatchers.IO).launch {
                            this@TrashActivity.getNoteDao().delete(note)
                            // Toasts must be shown from the main thread, while this block runs on
                            // an IO dispatcher thread.
                            runOnUiThread {
                                Toast.makeText(
                                    this@TrashActivity,
                                    context.getString(R.string.message_note_deleted),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    },
                    restore = {
                        CoroutineScope(Dispatchers.IO).launch {
                            // Restoring means clearing the trash flag on the note and saving it
                            // with update, not inserting a new row.
                            note.trash = false
                            this@TrashActivity.getNoteDao().update(note)
                            runOnUiThread {
                                Toast.makeText(
                                    this@TrashActivity,
                                    context.getString(R.string.message_note_restored),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                )
            }
            adapter = noteAdapter
        }
    }

    private fun fetchData(binding: ActivityTrashBinding) {
        // The DAO reaches the view model through the factory; ViewModelProvider keeps the same
        // instance across configuration changes.
        viewModel = ViewModelProvider(this, NoteViewModelFactory(getNoteDao()))[NoteViewModel::class.java]
        viewModel?.getTrashNotes()?.observe(this) { notes ->
            if (notes.isNotEmpty()) {
                binding.layoutEmpty.hide()
                noteAdapter?.updateNotes(notes)
            } else {
                // Clearing first stops the last deleted or restored note from staying visible
                // behind the empty layout.
                noteAdapter?.clearNotes()
                binding.layoutEmpty.show()
            }
        }
    }
}
