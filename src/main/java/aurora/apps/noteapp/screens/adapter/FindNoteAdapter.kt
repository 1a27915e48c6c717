/*
 * Shows search results as note rows and marks where the current keyword first occurs in each title
 * and body, ignoring case. updateNotes sets the list and the keyword together and rebinds every
 * row. onBindViewHolder reads both: it shows highlighted raw text when the keyword is non-empty
 * and formatted body text otherwise. Each row also gets the note's card color, modified time,
 * optional reminder and lock state, and taps are passed to onSelect.
 */
package aurora.apps.noteapp.screens.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import aurora.apps.noteapp.R
import aurora.apps.noteapp.databinding.LayoutRowItemNoteBinding
import aurora.apps.noteapp.db.model.NoteObject
import aurora.apps.noteapp.ext.formatCurrentDateTime
import aurora.apps.noteapp.ext.hide
import aurora.apps.noteapp.ext.setVisible
import aurora.apps.noteapp.ext.show
import aurora.apps.noteapp.ext.toSpannable

class FindNoteAdapter(private var onSelect: (NoteObject) -> (Unit)) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null is allowed and counts as zero items in getItemCount. updateNotes replaces the list as a
     * whole and never edits it in place.
     */
    private var notes: List<NoteObject>? = listOf()
    private var query = ""

    var searchResults: List<NoteObject> = ArrayList()
        set(results) {
            field = results
            notifyDataSetChanged()
        }

    class ListViewHolder(val binding: LayoutRowItemNoteBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = notes?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutRowItemNoteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ListViewHolder(binding)
    }

    /**
     * A null keyword is stored as empty, which turns highlighting off. Every row is rebound
     * because the items and the highlighting can change in the same call.
     */
    fun updateNotes(notes: List<NoteObject>?, keyword: String? = "") {
        query = keyword ?: ""
        this.notes = notes
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ListViewHolder) {
            val binding = holder.binding
            notes?.get(position)?.let { note ->
                binding.cardNote.setCardBackgroundColor(ContextCompat.getColor(binding.cardNote.context, note.noteColor))

                // With a keyword, title and body are shown as raw text with highlight spans. The
                // toSpannable conversion used in the else branch is not applied here.
                if (query.isNotEmpty()) {
                    val title = SpannableString(note.noteTitle)
                    val body = SpannableString(note.noteDescription)

                    //find the index of the query in the title, case insensitive
                    val titleStart = note.noteTitle.indexOf(query, 0, true)
                    // Only the first match is marked. Example: query "ab" in title "Xabab" gives
                    // titleStart 1 and titleEnd 3, so characters 1 and 2 get white text on the
                    // accent background.
                    if (titleStart >= 0) {
                        val titleEnd = titleStart + query.length
                        title.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.colorWhite)),
                            titleStart,
                            titleEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        title.setSpan(
                            BackgroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.colorAccent)),
                            titleStart,
                            titleEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    //find the index of the query in the description, case insensitive
                    val bodyStart = note.noteDescription.indexOf(query, 0, true)
                    // Uses the same first-match rule as the title but runs on its own, so a match
                    // in one field does not depend on a match in the other.
                    if (bodyStart >= 0) {
                        val bodyEnd = bodyStart + query.length
                        body.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.colorWhite)),
                            bodyStart,
                            bodyEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        body.setSpan(
                            BackgroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.colorAccent)),
                            bodyStart,
                            bodyEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    binding.textTitle.text = title
                    binding.textBody.text = body
                } else {
                    binding.textTitle.text = note.noteTitle
                    // Without a keyword the body goes through toSpannable and is trimmed, the same
                    // conversion NoteAdapter applies.
                    binding.textBody.text = note.noteDescription.toSpannable(binding.textBody.context, true).trim()
                }

                binding.textModified.text = note.noteStamp.formatCurrentDateTime()
                // A noteAlarm of 0 means no reminder. In that case the bullet and the reminder
                // text are both hidden, so a recycled row does not keep a previous note's
                // reminder.
                if (note.noteAlarm != 0L) {
                    binding.viewBullet.show()
                    binding.textReminder.show()
                    binding.textReminder.text = note.noteAlarm.formatCurrentDateTime()
                } else {
                    binding.viewBullet.hide()
                    binding.textReminder.hide()
                }

                binding.textBody.setLineSpacing(0f, 1.5f)

                binding.layoutLocked.setVisible(note.securityCode.isNotEmpty())
                // Locked notes show only one ellipsized body line; others get the layout's 4 back.
                if (note.securityCode.isNotEmpty()) {
                    binding.textBody.maxLines = 1
                    binding.textBody.ellipsize = TextUtils.TruncateAt.END
                } else {
                    binding.textBody.maxLines = 4
                }
                // The listener is reassigned on each bind so that a recycled row reports the note
                // it now shows.
                binding.root.setOnClickListener {
                    onSelect.invoke(note)
                }
            }
        }
    }
}
