/*
 * Gives any Context the note DAO from the shared database singleton.
 */
package aurora.apps.noteapp.db

import android.content.Context
import aurora.apps.noteapp.db.dao.NoteAppDao

fun Context.getNoteDao(): NoteAppDao {
    return NoteDatabase.getDatabase(applicationContext).noteDao()
}
