package aurora.apps.noteapp.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import aurora.apps.noteapp.db.model.NoteObject
import kotlinx.coroutines.flow.Flow

@Dao
interface NoteAppDao {
    /**
     * REPLACE removes any row with the same noteId, then writes this note.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert2(note: NoteObject?)

    @Update
    suspend fun update(note: NoteObject?)

    @Delete
    suspend fun delete(note: NoteObject?)

    @Query("SELECT * from note_table WHERE trash = :state order by noteStamp desc")
    fun observeNotesByTrash(state: Boolean) : Flow<MutableList<NoteObject?>?>

    @Query("SELECT * from note_table order by noteStamp desc")
    fun observeAllNotes(): Flow<MutableList<NoteObject?>?>

    /**
     * Not suspend or Flow, so Room rejects it on the main thread; matches title or description
     * anywhere, trashed notes included.
     */
    @Query("Select * from note_table where noteTitle like '%' || :query || '%' or noteDescription like '%' || :query || '%'" )
    fun searchNotes(query: String?): List<NoteObject?>?
}
