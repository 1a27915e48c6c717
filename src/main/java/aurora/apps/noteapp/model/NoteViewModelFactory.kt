/*
 * Lets ViewModelProvider build a NoteViewModel around the NoteAppDao it is given, which a
 * no-argument factory cannot do.
 */
package aurora.apps.noteapp.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import aurora.apps.noteapp.db.dao.NoteAppDao

class NoteViewModelFactory (val noteAppDao: NoteAppDao) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of NoteViewModel; any other
        // class throws IllegalArgumentException.
        return if (modelClass.isAssignableFrom(NoteViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            NoteViewModel(noteAppDao) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
