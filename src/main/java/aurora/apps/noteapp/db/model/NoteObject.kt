/*
 * Defines the note row that Room stores in note_table and that screens pass as a Parcelable, with
 * Gson field names set by SerializedName. Its identity is the thirteen constructor properties:
 * equals, hashCode and toString all read exactly those, in the same order.
 */
package aurora.apps.noteapp.db.model

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import aurora.apps.noteapp.db.converter.Converters
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Entity(tableName = "note_table")
@Parcelize
class NoteObject(
        @SerializedName("noteId") @PrimaryKey(autoGenerate = true) var noteId: Int?,
        @SerializedName("noteTitle") var noteTitle: String,
        @SerializedName("noteDescription") var noteDescription: String,
        @SerializedName("noteDate") var noteDate: String,
        @SerializedName("noteStamp") var noteStamp: Long,
        @SerializedName("noteColor") var noteColor: Int,
        @SerializedName("isCheckList") var checkList: Boolean,
        @SerializedName("securityCode") var securityCode: String,
        @SerializedName("isArchive") var archived: Boolean,
        @SerializedName("noteAlarm") var noteAlarm: Long,
        @SerializedName("isRepeating") var repeating: Boolean,
        @TypeConverters(Converters::class)
        @SerializedName("repeatedDays") var repeatedDays: List<Int>,
        @SerializedName("isTrash") var trash: Boolean
) : Parcelable {
        /**
         * Declared outside the constructor, so it is neither parcelled nor compared: a note sent
         * through an Intent arrives unpinned, and two notes that differ only here count as equal.
         */
        @IgnoredOnParcel
        var pinned: Boolean = false
        /**
         * Also outside the constructor; NoteAppDao_Impl stores it and sets it after construction.
         */
        @IgnoredOnParcel
        var reminderFired: Boolean = false
       /**
        * Written by hand because this is a plain class, not a data class; repeatedDays uses List
        * equality, so its elements are compared one by one, in order.
        */
       override fun equals(other: Any?): Boolean {
               if (this === other) return true
               if (other !is NoteObject) return false

               // noteId is compared too, so a note not yet inserted (null id) never equals its
               // saved copy that has an id.
               if (noteId != other.noteId) return false
               if (noteTitle != other.noteTitle) return false
               if (noteDescription != other.noteDescription) return false
               if (noteDate != other.noteDate) return false
               if (noteStamp != other.noteStamp) return false
               if (noteColor != other.noteColor) return false
               if (checkList != other.checkList) return false
               if (securityCode != other.securityCode) return false
               if (archived != other.archived) return false
               if (noteAlarm != other.noteAlarm) return false
               if (repeating != other.repeating) return false
               if (repeatedDays != other.repeatedDays) return false
               if (trash != other.trash) return false

               return true
       }

       override fun hashCode(): Int {
               // A null noteId contributes 0; each later field multiplies the running total by 31
               // before adding its own hash, so hashCode follows equals field for field.
               var result = noteId?.hashCode() ?: 0
               result = 31 * result + noteTitle.hashCode()
               result = 31 * result + noteDescription.hashCode()
               result = 31 * result + noteDate.hashCode()
               result = 31 * result + noteStamp.hashCode()
               result = 31 * result + noteColor
               // Booleans add 1 for true and 0 for false; for example, with result 5 and checkList
               // true, this step gives 31*5+1 = 156.
               result = 31 * result + (if (checkList) 1 else 0)
               result = 31 * result + securityCode.hashCode()
               result = 31 * result + (if (archived) 1 else 0)
               result = 31 * result + noteAlarm.hashCode()
               result = 31 * result + (if (repeating) 1 else 0)
               result = 31 * result + repeatedDays.hashCode()
               result = 31 * result + (if (trash) 1 else 0)
               return result
       }

       override fun toString(): String {
               // Prints the SerializedName spellings isCheckList, isArchive, isRepeating and
               // isTrash, and includes securityCode as it is.
               return "NoteObject(noteId=$noteId, noteTitle=$noteTitle, noteDescription=$noteDescription, noteDate=$noteDate, noteStamp=$noteStamp, noteColor=$noteColor, isCheckList=$checkList, securityCode=$securityCode, isArchive=$archived, noteAlarm=$noteAlarm, isRepeating=$repeating, repeatedDays=$repeatedDays, isTrash=$trash)"
       }
}
