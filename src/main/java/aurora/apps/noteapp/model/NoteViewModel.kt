/*
 * Exposes the notes from NoteAppDao to the screens as LiveData. Each DAO Flow is collected on the
 * main thread into its own MutableLiveData, which is created lazily on first access, and notes
 * adds a MediatorLiveData that sorts the active list again whenever the list or sortOrder changes.
 * All collection runs in one scope that lives as long as the ViewModel. Null lists become empty
 * lists and null entries are dropped before anything is published.
 */
package aurora.apps.noteapp.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import aurora.apps.noteapp.db.dao.NoteAppDao
import aurora.apps.noteapp.db.model.NoteObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class NoteViewModel(private val noteAppDao: NoteAppDao) : ViewModel() {

    enum class SortOrder { BY_DATE, BY_TITLE }

    /**
     * Collects the DAO flows on the main thread; cancelled in onCleared, which stops the queries.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Setting a new value re-sorts notes; it starts in date order.
     */
    val sortOrder: MutableLiveData<SortOrder> = MutableLiveData(SortOrder.BY_DATE)

    // Each list starts collecting on first use, so a screen only runs the query it observes.
    private val activeList: LiveData<MutableList<NoteObject>> by lazy {
        collect(noteAppDao.observeNotesByTrash(false))
    }

    private val archivedList: LiveData<MutableList<NoteObject>> by lazy {
        collect(noteAppDao.observeNotesByTrash(true))
    }

    private val trashList: LiveData<MutableList<NoteObject>> by lazy {
        collect(noteAppDao.observeAllNotes())
    }

    /**
     * Active notes in the order of sortOrder, sorted again whenever either changes.
     */
    val notes: LiveData<MutableList<NoteObject>> by lazy {
        MediatorLiveData<MutableList<NoteObject>>().apply {
            // If sortOrder has been set to null, sort falls back to date order.
            addSource(activeList) { list -> value = sort(list, sortOrder.value) }
            // A change of order that comes before the first list has arrived is skipped; the first
            // list is then sorted by the order current at that moment.
            addSource(sortOrder) { order -> activeList.value?.let { value = sort(it, order) } }
        }
    }

    /**
     * Not archived and not in trash.
     */
    fun getAllNotes(): LiveData<MutableList<NoteObject>> = activeList

    /**
     * Archived and not in trash.
     */
    fun getArchivedNotes(): LiveData<MutableList<NoteObject>> = archivedList

    fun getTrashNotes(): LiveData<MutableList<NoteObject>> = trashList

    /**
     * Each call starts a new collector; the lazy fields ensure each flow is collected only once.
     */
    private fun collect(flow: Flow<List<NoteObject?>?>): LiveData<MutableList<NoteObject>> {
        val data = MutableLiveData<MutableList<NoteObject>>()
        scope.launch {
            flow.collect { list -> data.value = list.orEmpty().filterNotNull().toMutableList() }
        }
        return data
    }

    /**
     * Date order is newest noteStamp first; title order ignores case.
     */
    private fun sort(list: List<NoteObject>, order: SortOrder?): MutableList<NoteObject> {
        return when (order) {
            // For example, "apple", "Banana", "cherry" keep that order, whereas a case-sensitive
            // order would put "Banana" first.
            SortOrder.BY_TITLE -> list.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.noteTitle })
            else -> list.sortedByDescending { it.noteStamp }
        }.toMutableList()
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}
