/*
 * Shows the notes for the date picked in a calendar view and marks the days that have notes. There
 * are two data paths. fetchData observes all notes and sends the calendar one event per note
 * timestamp, while updateNotes loads the chosen day's notes from the DAO and fills the list, the
 * empty layout and the banner state. selectedTime starts at the current time, changes with each
 * calendar selection, is exposed through getSelectedTime and drives the reload in onResume. The
 * host activity is cast to RootActivity.
 */
package aurora.apps.noteapp.screens.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import aurora.apps.noteapp.base.BaseFragment
import aurora.apps.noteapp.databinding.FragmentCalenderBinding
import aurora.apps.noteapp.db.getNoteDao
import aurora.apps.noteapp.ext.formatDate
import aurora.apps.noteapp.ext.hide
import aurora.apps.noteapp.ext.show
import aurora.apps.noteapp.ext.startActivityWithExtras
import aurora.apps.noteapp.model.NoteViewModel
import aurora.apps.noteapp.model.NoteViewModelFactory
import aurora.apps.noteapp.screens.RootActivity
import aurora.apps.noteapp.screens.adapter.NoteAdapter
import aurora.apps.noteapp.screens.create.CreateNoteActivity
import com.ak.EventObjects
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CalenderFragment : BaseFragment<FragmentCalenderBinding>(FragmentCalenderBinding::inflate) {
    private var viewModel: NoteViewModel? = null
    private var adapter: NoteAdapter? = null

    /**
     * The code only ever assigns non-null millisecond values here, and the readers still fall back
     * to the current time if it is null.
     */
    private var selectedTime: Long? = System.currentTimeMillis()

    fun getSelectedTime(): Long? {
        return selectedTime
    }

    private fun initAdapter(binding: FragmentCalenderBinding) {
        activity?.let {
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

    private fun initCalender(binding: FragmentCalenderBinding) {
        // The calendar opens on the stored date, so a recreated view shows the same day again.
        binding.calenderView.setInitialSelectedDate(Date(selectedTime ?: System.currentTimeMillis()))
        // Selecting a day stores its millis and reloads the list with notes matched by the
        // formatDate string of that day.
        binding.calenderView.setDateSelector {
            selectedTime = it.time
            updateNotes(binding, it.time.formatDate())
        }
        // Events come from fetchData and the list from updateNotes, so the list stays empty until
        // a date is selected or onResume runs.
        fetchData(binding)
    }

    private fun fetchData(binding: FragmentCalenderBinding) {
        activity?.let {
            viewModel = ViewModelProvider(this, NoteViewModelFactory(it.getNoteDao()))[NoteViewModel::class.java]
            viewModel?.getAllNotes()?.observe(viewLifecycleOwner) { listNotes ->
                if (listNotes.isNotEmpty()) {
                    val events = mutableListOf<EventObjects>()
                    listNotes.forEach {
                        // Events get an empty title and the note's noteStamp as the date; two
                        // notes on the same day give two events.
                        events.add(EventObjects("", Date(it.noteStamp)))
                    }
                    binding.calenderView.setEvents(events)
                }
            }
        }
    }

    override fun setupViews(binding: FragmentCalenderBinding) {
        // The adapter must exist before initCalender, whose callbacks pass notes to it through
        // adapter?.updateNotes.
        initAdapter(binding)
        initCalender(binding)
    }

    override fun setupListeners(binding: FragmentCalenderBinding) {

    }

    companion object {
        /**
         * The fragment's arguments are an empty Bundle.
         */
        fun newInstance(): CalenderFragment {
            val args = Bundle()
            val fragment = CalenderFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun updateNotes(binding: FragmentCalenderBinding, dateString: String) {
        activity?.let {
            // The DAO query runs on Dispatchers.IO, and views are touched only inside
            // runOnUiThread, through the activity captured here, as the fragment may have left it.
            CoroutineScope(Dispatchers.IO).launch {
                // The query matches on the formatted date string, not on a time range.
                val listNotes = it.getNoteDao().searchNotes(dateString)
                it.runOnUiThread {
                    if (listNotes.isNotEmpty()) {
                        binding.layoutEmpty.hide()
                        (it as RootActivity).updateBannerAd(true)
                        adapter?.updateNotes(listNotes)
                    } else {
                        (it as RootActivity).updateBannerAd(false)
                        adapter?.clearNotes()
                        binding.layoutEmpty.show()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads the list for the selected date, and does nothing when no binding
        // exists.
        val dateString = (selectedTime ?: Date().time).formatDate()
        binding?.let {
            updateNotes(it, dateString)
        }
    }

    override fun bindViews(binding: FragmentCalenderBinding) {

    }

    override fun onInit() {

    }
}
