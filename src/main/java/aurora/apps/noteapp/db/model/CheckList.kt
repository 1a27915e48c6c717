/*
 * Defines a checklist item row, linked to its note by noteId; Room generates itemId when it is
 * null on insert.
 */
package aurora.apps.noteapp.db.model

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Entity(tableName = "check_list_table")
@Parcelize
data class CheckList(
        @PrimaryKey(autoGenerate = true) val itemId : Int?, // Task ID
        val noteId : Int?, // Note ID
        val itemTitle : String// Task Title
) : Parcelable
