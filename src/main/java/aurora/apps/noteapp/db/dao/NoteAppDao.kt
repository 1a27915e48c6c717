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
     * IGNORE skips a note whose noteId already has a row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(note: NoteObject?)

    @Update
    suspend fun update(note: NoteObject?)

    @Delete
    suspend fun delete(note: NoteObject?)

    @Query("SELECT * FROM note_table WHERE is_archive=:state AND is_trash='0'")
    fun observeNotesByTrash(state: Boolean) : Flow<MutableList<NoteObject?>?>

    @Query("SELECT * FROM note_table WHERE is_archive='0'AND is_trash='1'")
    fun observeAllNotes(): Flow<MutableList<NoteObject?>?>

    /**
     * Not suspend or Flow, so Room rejects it on the main thread; the active notes whose noteDate
     * is date.
     */
    @Query("SELECT * FROM note_table WHERE note_date=:date AND is_archive='0' AND is_trash='0' GROUP BY note_stamp")
    fun searchNotes(date: String): MutableList<NoteObject>
}
