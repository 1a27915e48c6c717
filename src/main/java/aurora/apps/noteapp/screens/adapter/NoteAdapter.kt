/*
 * Shows the main note list in either a list or a grid row layout, chosen for all items at once by
 * layoutType. getItemViewType returns layoutType, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder fills in color, title, formatted body, modified time, reminder and
 * lock state. updateNotes and clearNotes swap the whole list and rebind everything. refresh
 * rebinds without changing data, so after layoutType changes the rows are created again with the
 * other layout.
 */
package aurora.apps.noteapp.screens.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import aurora.apps.noteapp.databinding.LayoutRowItemNoteBinding
import aurora.apps.noteapp.databinding.LayoutRowItemNoteGridBinding
import aurora.apps.noteapp.db.model.NoteObject
import aurora.apps.noteapp.ext.formatCurrentDateTime
import aurora.apps.noteapp.ext.hide
import aurora.apps.noteapp.ext.setVisible
import aurora.apps.noteapp.ext.show
import aurora.apps.noteapp.ext.toSpannable

class NoteAdapter(private var onSelect: (NoteObject) -> (Unit)) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * updateNotes stores the caller's list reference as given. Later changes to that list appear
     * only after a notify call.
     */
    private var notes: MutableList<NoteObject>? = mutableListOf()

    // View type used for every item: 1 shows the grid layout, anything else the list layout
    var layoutType: Int = 0

    class ListViewHolder(val binding: LayoutRowItemNoteBinding) : RecyclerView.ViewHolder(binding.root)
    class GridViewHolder(val binding: LayoutRowItemNoteGridBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = notes?.size ?: 0

    /**
     * Every position shares one type, so list and grid rows never appear together.
     */
    override fun getItemViewType(position: Int): Int {
        return layoutType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val binding = LayoutRowItemNoteGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            GridViewHolder(binding)
        } else {
            val binding = LayoutRowItemNoteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ListViewHolder(binding)
        }
    }

    /**
     * Null is accepted and shows as zero items.
     */
    fun updateNotes(notes: MutableList<NoteObject>?) {
        this.notes = notes
        notifyDataSetChanged()
    }

    fun clearNotes() {
        notes = mutableListOf()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ListViewHolder) {
            val binding = holder.binding
            notes?.get(position)?.let { note ->
                binding.cardNote.setCardBackgroundColor(ContextCompat.getColor(binding.cardNote.context, note.noteColor))
                binding.textTitle.text = note.noteTitle
                // Line spacing and maxLines are set on every bind because rows are recycled
                // between notes.
                binding.textBody.setLineSpacing(0f, 1.2f)
                binding.textBody.text = note.noteDescription.toSpannable(binding.textBody.context, true).trim()
                binding.textModified.text = note.noteStamp.formatCurrentDateTime()
                // A noteAlarm of 0 means no reminder. The list row then hides both its bullet and
                // its reminder text.
                if (note.noteAlarm != 0L) {
                    binding.viewBullet.show()
                    binding.textReminder.show()
                    binding.textReminder.text = note.noteAlarm.formatCurrentDateTime()
                } else {
                    binding.viewBullet.hide()
                    binding.textReminder.hide()
                }

                binding.layoutLocked.setVisible(note.securityCode.isNotEmpty())
                // Locked notes keep their body to one ellipsized line; others get the layout's 4
                // back, as the row may have shown a locked note before.
                if (note.securityCode.isNotEmpty()) {
                    binding.textBody.maxLines = 1
                    binding.textBody.ellipsize = TextUtils.TruncateAt.END
                } else {
                    binding.textBody.maxLines = 4
                }

                binding.root.setOnClickListener {
                    onSelect.invoke(note)
                }
            }
        } else if (holder is GridViewHolder) {
            val binding = holder.binding
            notes?.get(position)?.let { note ->
                binding.cardNote.setCardBackgroundColor(ContextCompat.getColor(binding.cardNote.context, note.noteColor))
                binding.textTitle.text = note.noteTitle
                binding.textBody.setLineSpacing(0f, 1.2f)
                binding.textBody.text = note.noteDescription.toSpannable(binding.textBody.context, true).trim()
                binding.textModified.text = note.noteStamp.formatCurrentDateTime()
                // The grid row has no bullet view, only the reminder text.
                if (note.noteAlarm != 0L) {
                    binding.textReminder.show()
                    binding.textReminder.text = note.noteAlarm.formatCurrentDateTime()
                } else {
                    binding.textReminder.hide()
                }

                binding.layoutLocked.setVisible(note.securityCode.isNotEmpty())
                // Grid rows allow up to 8 body lines instead of the list's 4. In both layouts a
                // locked note is cut to one ellipsized line.
                if (note.securityCode.isNotEmpty()) {
                    binding.textBody.maxLines = 1
                    binding.textBody.ellipsize = TextUtils.TruncateAt.END
                } else {
                    binding.textBody.maxLines = 8
                }

                // Set on each bind so that a recycled card reports the note it currently shows.
                binding.root.setOnClickListener {
                    onSelect.invoke(note)
                }
            }
        }
    }

    /**
     * Rebinds every row without changing data, for example after layoutType is set.
     */
    fun refresh() {
        notifyDataSetChanged()
    }
}
