/*
 * Pairs a note with its checklist items for a Room relation query: Room fills the embedded note's
 * columns, then loads every check_list_table row whose noteId matches.
 */
package aurora.apps.noteapp.db.model

import androidx.room.Embedded
import androidx.room.Relation

class NoteTextWithCheck {
    @Embedded
    lateinit var noteText: NoteObject

    /**
     * Both properties are lateinit, so equals, hashCode or toString throws if called before Room
     * has set them.
     */
    @Relation(parentColumn = "noteId", entityColumn = "noteId")
    lateinit  var checkList: List<CheckList>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoteTextWithCheck) return false

        if (noteText != other.noteText) return false
        if (checkList != other.checkList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = noteText.hashCode()
        result = 31 * result + checkList.hashCode()
        return result
    }

    override fun toString(): String {
        return "NoteTextWithCheck(noteText=$noteText, checkList=$checkList)"
    }
}
