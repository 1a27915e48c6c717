/*
 * Provides the screen for writing a new note or editing an existing one, with a rich-text body,
 * bullet and checkbox lists, colour, pin lock, archive, reminder, share and delete. The three
 * setup overrides split the work: setupData loads any note passed in the intent into the private
 * fields and views, setupListeners wires the toolbar and formatting buttons and a TextWatcher that
 * styles and continues lists as the user types, and setupView registers the back callback. Nothing
 * is written to the database until that back callback runs. Every exit path, including save,
 * delete, archive and toolbar navigation, goes through onBackPressed, and the callback builds a
 * NoteObject from the shared fields, inserts, updates or deletes it, and schedules or cancels its
 * reminder.
 */
package aurora.apps.noteapp.screens.create

import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import aurora.apps.noteapp.R
import aurora.apps.noteapp.base.BaseActivity
import aurora.apps.noteapp.databinding.ActivityCreateNoteBinding
import aurora.apps.noteapp.db.getNoteDao
import aurora.apps.noteapp.db.model.NoteObject
import aurora.apps.noteapp.ext.CheckableSpan
import aurora.apps.noteapp.ext.animateBackgroundColor
import aurora.apps.noteapp.ext.formatCurrentDateTime
import aurora.apps.noteapp.ext.formatDate
import aurora.apps.noteapp.ext.formatDateTime
import aurora.apps.noteapp.ext.hasExactAlarmPermission
import aurora.apps.noteapp.ext.hide
import aurora.apps.noteapp.ext.logError
import aurora.apps.noteapp.ext.setBold
import aurora.apps.noteapp.ext.setItalic
import aurora.apps.noteapp.ext.setOnCursorPositionChangeListener
import aurora.apps.noteapp.ext.setStrikethrough
import aurora.apps.noteapp.ext.setUnderline
import aurora.apps.noteapp.ext.show
import aurora.apps.noteapp.ext.showDeleteSheet
import aurora.apps.noteapp.ext.toHtml
import aurora.apps.noteapp.ext.toSpannable
import aurora.apps.noteapp.ext.viewColorPicker
import aurora.apps.noteapp.ext.viewReminder
import aurora.apps.noteapp.ext.withCurrentTimeOfDay
import aurora.apps.noteapp.helper.cancelReminder
import aurora.apps.noteapp.helper.scheduleReminder
import aurora.apps.noteapp.screens.dialog.DialogLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Editor state lives in mutable fields that the menu actions, the body watcher and the cursor
 * listener all change and that the back callback reads once to build the saved note.
 */
class CreateNoteActivity : BaseActivity<ActivityCreateNoteBinding>(ActivityCreateNoteBinding::inflate) {

    private var bulletList: Boolean = false
    /**
     * True only right after a marker was added automatically on Enter; a second Enter while it is
     * still true removes that marker and ends the list, and any other typed character resets it.
     */
    private var continueList = false
    private var checkboxList: Boolean = false
    /**
     * Day chosen by the caller for a new note, read from the intent and defaulting to the current
     * time; edits keep the stored note's stamp instead.
     */
    private var timeStamp: Long = 0L
    /**
     * Holds the note passed in for editing and, on save, the freshly built NoteObject, so the
     * reminder calls afterwards see the saved values.
     */
    private var note: NoteObject? = null
    private var isEdit: Boolean = false
    private var archived: Boolean = false
    private var reminderTime: Long = 0L
    private var repeatReminder: Boolean = false
    /**
     * Set only by the delete action and stored as the note's trash flag.
     */
    private var deleted: Boolean = false
    /**
     * Pending style flags: while one is true, every newly typed character gets the matching span
     * in applyStyleSpans.
     */
    private var bold = false
    private var italic = false
    private var strikethrough = false
    private var underline = false
    private val tag = "CreateNoteActivity"

    /**
     * An empty string means the note has no lock; the menu icons, delete and verifyUser all
     * compare against "".
     */
    private var pin: String? = ""
    /**
     * A colour resource id rather than a colour value; every use falls back to colorPrimary when
     * it is null.
     */
    private var color: Int? = R.color.colorPrimary
    private var repeatedDays: List<Int> = emptyList()
    /**
     * Registered as a field initialiser because registerForActivityResult must be called before
     * the activity reaches the started state.
     */
    private val exactAlarmLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        this::onExactAlarmResult
    )

    override fun setupView(binding: ActivityCreateNoteBinding) {
        binding.toolbar.title = ""
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)
        // Enabled from the start, so it replaces the default back behaviour and calls finish
        // itself once the save work is launched.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                var title = binding.editTitle.text.toString()
                val body = binding.editBody.text.toString()
                // A note with only body text takes the body as its title, e.g. title "" and body
                // "Milk" saves with title "Milk".
                if (title.isEmpty()) title = body
                if (isEdit) {
                   if (title.isNotEmpty() || body.isNotEmpty()) {
                       // The scope is not tied to the activity's lifecycle, so the write carries
                       // on after finish at the end of this handler.
                       CoroutineScope(Dispatchers.IO).launch {
                           // Converts the body's spans into an HTML string, which
                           // loadNoteFromIntent turns back into spans with toSpannable.
                           val htmlBody = (binding.editBody.text as Spannable).toHtml()
                           note = NoteObject(
                               noteId = note?.noteId,
                               noteTitle = title,
                               noteDescription = htmlBody,
                               noteDate = (note?.noteStamp ?: 0L).formatDate(),
                               noteStamp = note?.noteStamp ?: 0L,
                               noteColor = color ?: R.color.colorPrimary,
                               checkList = note?.checkList == true,
                               securityCode = pin ?: "",
                               archived = archived,
                               noteAlarm = reminderTime,
                               repeating = repeatReminder,
                               repeatedDays = repeatedDays,
                               trash = deleted
                           )
                           // Replaces the stored row with the same noteId with the rebuilt note.
                           note?.let { this@CreateNoteActivity.getNoteDao().update(it) }
                           runOnUiThread {
                               // A reminder is scheduled only when a time was chosen, and a time
                               // of 0 means no reminder, so what was scheduled is cancelled.
                               if (reminderTime != 0L) {
                                   note?.let {
                                       this@CreateNoteActivity.scheduleReminder(it)
                                   }
                               } else {
                                   note?.let { this@CreateNoteActivity.cancelReminder(it) }
                               }
                           }
                       }
                   } else {
                       // An edited note whose title and body were both emptied is removed from
                       // storage instead of being saved empty.
                       CoroutineScope(Dispatchers.IO).launch {
                           note?.let { this@CreateNoteActivity.getNoteDao().delete(it) }
                       }
                   }
                } else {
                   // A new note is stored only when the body has text; a title typed over an empty
                   // body is discarded.
                   if (body.isNotEmpty()) {
                       CoroutineScope(Dispatchers.IO).launch {
                           val htmlBody = (binding.editBody.text as Spannable).toHtml()
                           note = NoteObject(
                               noteId = note?.noteId,
                               noteTitle = title,
                               noteDescription = htmlBody,
                               noteDate = timeStamp.formatDate(),
                               noteStamp = timeStamp.withCurrentTimeOfDay(),
                               noteColor = color ?: R.color.colorPrimary,
                               checkList = note?.checkList == true,
                               securityCode = pin ?: "",
                               archived = archived,
                               noteAlarm = reminderTime,
                               repeating = repeatReminder,
                               repeatedDays = repeatedDays,
                               trash = deleted
                           )
                           // noteId is null here for a new note, because note was never set when
                           // not editing.
                           note?.let { this@CreateNoteActivity.getNoteDao().insert(it) }
                           runOnUiThread {
                               // Only scheduling is needed, as a note that was never stored has no
                               // reminder to cancel.
                               if (reminderTime != 0L) {
                                   note?.let { this@CreateNoteActivity.scheduleReminder(it) }
                               }
                           }
                       }
                   }
                }
                // Runs right away, without waiting for the coroutine launched above.
                finish()
            }
        })
    }

    /**
     * The returned result is not read; the permission is checked again after the settings screen
     * closes, and the dialog needs a live binding.
     */
    private fun onExactAlarmResult(result: ActivityResult) {
        if (hasExactAlarmPermission()) {
            showReminderDialog(binding ?: return)
        } else {
            Toast.makeText(
                this,
                getString(R.string.message_not_alarm_permission),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun setupListeners(binding: ActivityCreateNoteBinding) {
        initMenu(binding)
        binding.buttonBold.setOnClickListener { toggleBold(binding, it) }
        binding.buttonItalic.setOnClickListener { toggleItalic(binding, it) }
        binding.buttonStrike.setOnClickListener { toggleStrikethrough(binding, it) }
        binding.buttonUnderline.setOnClickListener { toggleUnderline(binding, it) }
        binding.buttonBullet.setOnClickListener { toggleBullet(binding, it) }
        binding.buttonCheckbox.setOnClickListener { toggleCheckbox(binding, it) }
        // Carries active styles and list markers over to newly typed text
        binding.editBody.addTextChangedListener(object : TextWatcher {
            // Position and length of the text about to be replaced; beforeCount of 0 marks a pure
            // insertion.
            private var beforeStart = 0
            private var beforeCount = 0
            // Guards against re-entry, since this watcher edits the text itself (markers, spans),
            // which fires the watcher again.
            private var updating = false
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                beforeStart = start
                beforeCount = count
            }
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                tag.logError("onTextChanged")
            }
            override fun afterTextChanged(s: Editable?) {
                if (updating) return
                updating = true
                s?.let {
                    val cursor = binding.editBody.selectionStart
                    // Runs when the caret ends before where the change began: the style flags are
                    // re-read from the spans between the caret and that start, and list modes end
                    // once no "• " or checkbox is left anywhere in the body.
                    if (cursor < beforeStart) {
                        updateStyleButtons(it, cursor)
                        if (!it.toString().contains("• ")) bulletList = false.also { binding.buttonBullet.isSelected = false }
                        if (!hasCheckableSpan(it)) checkboxList = false.also { binding.buttonCheckbox.isSelected = false }
                    }
                    // A single-character insertion with the caret past it, so newChar is the
                    // character just typed.
                    if (cursor > 0 && beforeCount == 0) {
                        val newChar = it[cursor - 1]
                        applyStyleSpans(it, cursor, newChar)
                        // Enter in bullet mode: on "• a" it adds "• " after the new line; pressing
                        // Enter again at once removes that empty marker instead.
                        if (bulletList && newChar == '\n') {
                            if (continueList) removeBulletOnEnter(it, cursor) else insertBullet(it, cursor)
                        } else if (checkboxList && newChar == '\n') {
                            if (continueList) removeCheckboxOnEnter(it, cursor) else insertCheckbox(it, cursor)
                        } else {
                            continueList = false
                        }
                    }
                    // When the caret lands on the start of a clickable span, such as a checkbox,
                    // it is moved past its end so typing does not go before the box.
                    val clickableSpans = it.getSpans(cursor - 1, cursor, ClickableSpan::class.java)
                    if (clickableSpans.isNotEmpty() && cursor == it.getSpanStart(clickableSpans[0])) {
                        binding.editBody.setSelection(it.getSpanEnd(clickableSpans[0]))
                    }
                }
                updating = false
            }
            // The marker goes at the caret, just after the new line, and the caret moves past its
            // two characters.
            private fun insertBullet(text: Editable, cursor: Int) {
                text.insert(cursor, "• ")
                binding.editBody.setSelection(cursor + 2)
                continueList = true
                bulletList = true
                binding.buttonBullet.isSelected = bulletList
            }
            // One space carries both the CheckableSpan and its image span; exclusive bounds keep
            // text typed on either edge out of them, and span.checked picks the image.
            private fun insertCheckbox(text: Editable, cursor: Int) {
                val span = CheckableSpan(binding.editBody.context)
                text.insert(cursor, " ")
                text.setSpan(span, cursor, cursor + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                text.setSpan(span.createImageSpan(this@CreateNoteActivity, span.checked), cursor, cursor + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.editBody.setSelection(cursor + 1)
                continueList = true
                checkboxList = true
                binding.buttonCheckbox.isSelected = checkboxList
            }
            // Styles the character at cursor-1..cursor when a flag is on or a matching span
            // already covers that range, so typing inside styled text keeps the style and turns
            // the flag and button on; every character gets its own span.
            private fun applyStyleSpans(text: Spannable, cursor: Int, newChar: Char) {
                val prevStart = cursor - 1
                val boldStyles = text.getSpans(prevStart, cursor, StyleSpan::class.java)
                val isBold = boldStyles.any { it.style == Typeface.BOLD }
                val isItalic = text.getSpans(prevStart, cursor, StyleSpan::class.java).any { it.style == Typeface.ITALIC }
                val isStrikethrough = text.getSpans(prevStart, cursor, StrikethroughSpan::class.java).isNotEmpty()
                val isUnderline = text.getSpans(prevStart, cursor, UnderlineSpan::class.java).isNotEmpty()
                if (bold || isBold) {
                    text.setSpan(StyleSpan(Typeface.BOLD), prevStart, cursor, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    bold = true
                    binding.buttonBold.isSelected = true
                }
                if (italic || isItalic) {
                    text.setSpan(StyleSpan(Typeface.ITALIC), prevStart, cursor, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    italic = true
                    binding.buttonItalic.isSelected = true
                }
                if (strikethrough || isStrikethrough) {
                    text.setSpan(StrikethroughSpan(), prevStart, cursor, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    strikethrough = true
                    binding.buttonStrike.isSelected = true
                }
                if (underline || isUnderline) {
                    text.setSpan(UnderlineSpan(), prevStart, cursor, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    underline = true
                    binding.buttonUnderline.isSelected = true
                }
            }
            // The range cursor..beforeStart is the stretch the caret moved back over.
            private fun updateStyleButtons(text: Spannable, cursor: Int) {
                bold = text.getSpans(cursor, beforeStart, StyleSpan::class.java).any { it.style == Typeface.BOLD }.also { binding.buttonBold.isSelected = it }
                italic = text.getSpans(cursor, beforeStart, StyleSpan::class.java).any { it.style == Typeface.ITALIC }.also { binding.buttonItalic.isSelected = it }
                strikethrough = text.getSpans(cursor, beforeStart, StrikethroughSpan::class.java).isNotEmpty().also { binding.buttonStrike.isSelected = it }
                underline = text.getSpans(cursor, beforeStart, UnderlineSpan::class.java).isNotEmpty().also { binding.buttonUnderline.isSelected = it }
            }
            private fun hasCheckableSpan(text: Spannable): Boolean {
                return text.getSpans(0, text.length, CheckableSpan::class.java).isNotEmpty()
            }
            // Starting the search at cursor-2 skips the new line just typed. Example: "x\n• \n"
            // with the caret at 5 gives lastIndexOf = 1 and start 2, so "• " at 2..4 is deleted,
            // leaving "x\n\n" with the caret at 2.
            private fun removeBulletOnEnter(text: Editable, cursor: Int) {
                var start = text.lastIndexOf('\n', cursor - 2).let { if (it == -1) 0 else it + 1 }
                if (text.subSequence(start, cursor).startsWith("• ")) {
                    text.delete(start, start + 2)
                    binding.editBody.setSelection(start)
                    continueList = false
                    bulletList = false
                    binding.buttonBullet.isSelected = bulletList
                }
            }
            // Same line lookup as removeBulletOnEnter; the checkbox span is removed and its single
            // placeholder character deleted.
            private fun removeCheckboxOnEnter(text: Editable, cursor: Int) {
                var start = text.lastIndexOf('\n', cursor - 2).let { if (it == -1) 0 else it + 1 }
                val spans = text.getSpans(start, start + 1, CheckableSpan::class.java)
                if (spans.isNotEmpty()) {
                    text.removeSpan(spans.first())
                    text.delete(start, start + 1)
                    binding.editBody.setSelection(start)
                    continueList = false
                    checkboxList = false
                    binding.buttonCheckbox.isSelected = checkboxList
                }
            }
        })
        // The callback reports the formatting at the new caret position, and all six flags and
        // buttons are synced to it.
        binding.editBody.setOnCursorPositionChangeListener { isBold, isItalic, isStrikethrough, isUnderline, isBullet, isCheckbox ->
            bold = isBold
            italic = isItalic
            strikethrough = isStrikethrough
            underline = isUnderline
            bulletList = isBullet
            checkboxList = isCheckbox
            binding.buttonBold.isSelected = bold
            binding.buttonItalic.isSelected = italic
            binding.buttonStrike.isSelected = strikethrough
            binding.buttonUnderline.isSelected = underline
            binding.buttonBullet.isSelected = bulletList
            binding.buttonCheckbox.isSelected = checkboxList
            // Lets taps reach clickable checkbox spans; once set, it is not reset here when the
            // caret leaves a checkbox.
            if (checkboxList) {
                binding.editBody.movementMethod = LinkMovementMethod.getInstance()
            }
            // Focus is cleared when the caret sits before the end of any clickable span, e.g. a
            // caret at 0 with a checkbox at 0..1.
            val cursor = binding.editBody.selectionStart
            val spans = binding.editBody.text?.getSpans(0, binding.editBody.text?.length ?: 0, ClickableSpan::class.java)
            spans?.forEach {
                if (cursor < (binding.editBody.text?.getSpanEnd(it) ?: -1)) binding.editBody.clearFocus()
            }
        }
    }

    private fun initMenu(binding: ActivityCreateNoteBinding) {
        binding.toolbar.setOnMenuItemClickListener { item ->
            onMenuItemClick(binding, item)
        }
    }

    /**
     * The flag drives styling of later typed text through applyStyleSpans; the new state is also
     * passed to setBold on the binding.
     */
    private fun toggleBold(binding: ActivityCreateNoteBinding, view: View) {
        bold = !bold
        binding.buttonBold.isSelected = bold
        binding.setBold(bold)
    }

    private fun toggleItalic(binding: ActivityCreateNoteBinding, view: View) {
        italic = !italic
        binding.buttonItalic.isSelected = italic
        binding.setItalic(italic)
    }

    private fun toggleStrikethrough(binding: ActivityCreateNoteBinding, view: View) {
        strikethrough = !strikethrough
        binding.buttonStrike.isSelected = strikethrough
        binding.setStrikethrough(strikethrough)
    }

    private fun toggleUnderline(binding: ActivityCreateNoteBinding, view: View) {
        underline = !underline
        binding.buttonUnderline.isSelected = underline
        binding.setUnderline(underline)
    }

    /**
     * Acts on the caret's line. Example: "ab\ncd" with the caret at 4 gives lastIndexOf = 2, so
     * lineStart is 3; a caret at 0 searches from -1 and gets 0. Any checkbox at the line start is
     * removed first, so a line holds at most one marker.
     */
    private fun toggleBullet(binding: ActivityCreateNoteBinding, view: View) {
        val editText = binding.editBody
        val text = editText.text as Editable
        val lineStart = text.lastIndexOf('\n', editText.selectionStart - 1).let { if (it == -1) 0 else it + 1 }
        val spans = text.getSpans(lineStart, lineStart + 1, CheckableSpan::class.java)
        if (spans.isNotEmpty()) {
            val span = spans.first()
            val spanStart = text.getSpanStart(span)
            val spanEnd = text.getSpanEnd(span)
            if (spanStart >= 0 && spanEnd >= 0 && spanStart < text.length && spanEnd <= text.length) {
                text.removeSpan(span)
                text.delete(spanStart, spanEnd)
            }
        }
        // Removes a "• " already at the line start, otherwise inserts one; the length check keeps
        // subSequence within the text.
        if (text.length >= lineStart + 2 && text.subSequence(lineStart, lineStart + 2).startsWith("• ")) {
            text.delete(lineStart, lineStart + 2)
            editText.setSelection(lineStart)
        } else {
            text.insert(lineStart, "• ")
            editText.setSelection(lineStart + 2)
        }
        bulletList = !bulletList
        binding.buttonBullet.isSelected = bulletList
    }

    /**
     * Same line lookup as toggleBullet; a leading "• " is removed first, then the line's checkbox
     * placeholder is removed if present or added if not.
     */
    private fun toggleCheckbox(binding: ActivityCreateNoteBinding, view: View) {
        binding.editBody.setLineSpacing(0f, 1.2f)
        val cursor = binding.editBody.selectionStart
        val text = binding.editBody.editableText
        var checkStart = text.lastIndexOf('\n', cursor - 1).let { if (it == -1) 0 else it + 1 }
        if (text.length >= checkStart + 2 && text.subSequence(checkStart, checkStart + 2).startsWith("• ")) {
            text.delete(checkStart, checkStart + 2)
        }
        val spans = text.getSpans(checkStart, checkStart + 1, CheckableSpan::class.java)
        if (spans.isNotEmpty()) {
            val span = spans.first()
            val spanStart = text.getSpanStart(span)
            val spanEnd = text.getSpanEnd(span)
            // Removes the span only when both bounds are valid positions in the current text.
            if (spanStart >= 0 && spanEnd >= 0 && spanStart < text.length && spanEnd <= text.length) {
                text.removeSpan(span)
                text.delete(spanStart, spanEnd)
            }
        } else {
            val span = CheckableSpan(binding.editBody.context)
            if (checkStart <= text.length) {
                text.insert(checkStart, " ")
                if (checkStart + 1 <= text.length) {
                    text.setSpan(span, checkStart, checkStart + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    text.setSpan(span.createImageSpan(this, span.checked), checkStart, checkStart + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        // Puts the caret after the placeholder, clamped so it never passes the text length.
        binding.editBody.setSelection((checkStart + 1).coerceAtMost(text.length))
    }


    /**
     * Returns false for every item, whichever branch ran.
     */
    private fun onMenuItemClick(binding: ActivityCreateNoteBinding, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_color -> showColorPicker(binding)
            // Without a pin this opens the lock dialog; with one, a successful dialog clears the
            // pin, which unlocks the note.
            R.id.action_lock -> if (pin == "") showLockDialog(binding) else {
                DialogLock.newInstance(3, pin)
                { success, _ -> if (success) { pin = ""; updateMenuIcons(binding) } }
                    .show(supportFragmentManager.beginTransaction(), DialogLock::class.simpleName)
            }
            R.id.action_change_lock -> showResetLockDialog(binding)
            // Flips the flag, refreshes the icons, and after 500 ms leaves through the back path
            // so the new flag is saved.
            R.id.action_archive -> { archived = !archived; updateMenuIcons(binding); Toast.makeText(this, getString(R.string.message_note_archived), Toast.LENGTH_SHORT).show(); Handler(mainLooper).postDelayed(this::exitAfterArchive, 500) }
            R.id.action_reminder -> {
                // On Android 12 and later without exact-alarm permission, this opens the system
                // screen for it; onExactAlarmResult picks up when that screen closes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !hasExactAlarmPermission()) {
                    val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    exactAlarmLauncher.launch(intent)
                } else {
                    showReminderDialog(binding)
                }
            }
            // Shares the body as plain text, so its formatting and checkboxes are not sent.
            R.id.action_share -> { val intent = Intent(Intent.ACTION_SEND); intent.type = "text/plain"; intent.putExtra(Intent.EXTRA_TEXT, binding.editBody.text.toString()); startActivity(Intent.createChooser(intent, "Share Via")) }
            // Saving is the same as leaving through the back callback.
            R.id.action_save -> onBackPressedDispatcher.onBackPressed()
            R.id.action_delete -> {
                // A locked note needs its pin before the delete sheet appears. Confirming sets
                // deleted and then runs the normal save path, so the stored note carries deleted =
                // true. It leaves the archive, as the trash lists notes that are not archived.
                if (pin != "") {
                    DialogLock.newInstance(3, pin) { success, _ ->
                        if (success)
                            showDeleteSheet {
                                deleted = true
                                archived = false
                                onBackPressedDispatcher.onBackPressed() }
                    }.also {
                        it.isCancelable = true
                    }.show(supportFragmentManager.beginTransaction(), DialogLock::class.simpleName)
                } else {
                    showDeleteSheet {
                        deleted = true
                        archived = false
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        }
        return false
    }

    /**
     * Named so postDelayed can take it as a method reference.
     */
    private fun exitAfterArchive() { onBackPressedDispatcher.onBackPressed() }

    private fun onNavigationClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Only the view and status bar change now; the chosen colour is stored when the back callback
     * saves.
     */
    private fun showColorPicker(binding: ActivityCreateNoteBinding) {
        viewColorPicker(color) { selectedColor ->
            color = selectedColor
            binding.root.animateBackgroundColor(color ?: R.color.colorPrimary)
            setStatusBarColor(color ?: R.color.colorPrimary)
        }
    }

    /**
     * With an empty pin, the code the dialog returns becomes the pin; otherwise a successful
     * dialog clears it.
     */
    private fun showLockDialog(binding: ActivityCreateNoteBinding) {
        val mode = if (pin == "") 1 else 3
        DialogLock.newInstance(mode,pin) { success, code -> if (success) { pin = if (mode == 1) code else ""; updateMenuIcons(binding) } }
            .show(supportFragmentManager.beginTransaction(), DialogLock::class.simpleName)
    }

    /**
     * The picked values are kept in fields and only scheduled or cancelled on save; a time of 0
     * hides the reminder row.
     */
    private fun showReminderDialog(binding: ActivityCreateNoteBinding) {
        viewReminder(note) { time, repeat, days ->
            reminderTime = time
            repeatReminder = repeat
            repeatedDays = days
            if (reminderTime != 0L) {
                binding.viewBullet.show()
                binding.textReminder.show()
                binding.textReminder.text = reminderTime.formatCurrentDateTime()
            } else {
                binding.viewBullet.hide()
                binding.textReminder.hide()
            }
        }
    }

    /**
     * On success, the code the dialog returns replaces the current pin.
     */
    private fun showResetLockDialog(binding: ActivityCreateNoteBinding) {
        DialogLock.newInstance(2, pin) { success, code -> if (success) { pin = code; updateMenuIcons(binding) } }
            .show(supportFragmentManager.beginTransaction(), DialogLock::class.simpleName)
    }

    override fun setupData(binding: ActivityCreateNoteBinding) {
        loadNoteFromIntent(binding)
    }

    private fun loadNoteFromIntent(binding: ActivityCreateNoteBinding) {
        // Reads the extras "is_edit", "timeStamp" and "key_note", all set by the caller.
        isEdit = intent.getBooleanExtra("is_edit", false)
        timeStamp = intent?.getLongExtra("timeStamp", System.currentTimeMillis()) ?: System.currentTimeMillis()
        // Default modified text for a new note; an edit overwrites it below with the stored stamp.
        binding.textModified.text = timeStamp.withCurrentTimeOfDay().formatDateTime()
        if (isEdit) {
            // On Android 13 and later, the typed overload is used; older versions fall back to the
            // untyped call.
            note = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("key_note", NoteObject::class.java) else intent.getParcelableExtra("key_note")
            note?.let {
                pin = it.securityCode
                // A stored colour of 0 is replaced with colorPrimary on the loaded object, so
                // later saves carry a real resource id.
                if(it.noteColor == 0) it.noteColor = R.color.colorPrimary
                color = it.noteColor
                binding.root.animateBackgroundColor(color ?: R.color.colorPrimary)
                setStatusBarColor(color ?: R.color.colorPrimary)
                reminderTime = it.noteAlarm
                repeatReminder = it.repeating
                repeatedDays = it.repeatedDays
                archived = it.archived
                binding.editTitle.setText(it.noteTitle)
                binding.editBody.setText(it.noteDescription.toSpannable(binding.editBody.context))
                binding.textModified.text = it.noteStamp.formatCurrentDateTime()
                if (reminderTime != 0L) {
                    binding.viewBullet.show()
                    binding.textReminder.show()
                    binding.textReminder.text = reminderTime.formatCurrentDateTime()
                } else {
                    binding.viewBullet.hide()
                    binding.textReminder.hide()
                }
            }
            // Same line spacing toggleCheckbox sets, so loaded checkboxes display the same way.
            binding.editBody.setLineSpacing(0f, 1.2f)
            updateMenuIcons(binding)
            // Runs after the fields are filled, so the stored pin is known when the prompt opens.
            verifyUser()
        }
    }

    /**
     * The lock item shows lock or unlock by whether a pin exists, change-lock is visible only for
     * a locked note, and the archive item reflects archived.
     */
    private fun updateMenuIcons(binding: ActivityCreateNoteBinding) {
        val menu = binding.toolbar.menu
        menu.findItem(R.id.action_lock).icon = ContextCompat.getDrawable(this, if (pin == "") R.drawable.ic_icon_lock else R.drawable.ic_icon_unlock)
        menu.findItem(R.id.action_lock).title = getString(if (pin == "") R.string.menu_lock else R.string.menu_unlock)
        menu.findItem(R.id.action_change_lock).isVisible = pin != ""
        menu.findItem(R.id.action_archive).title = getString(if (archived) R.string.menu_unarchive else R.string.menu_archive)
        menu.findItem(R.id.action_archive).icon = ContextCompat.getDrawable(this, if (archived) R.drawable.ic_icon_unarchive else R.drawable.ic_icon_archive)
    }

    /**
     * The prompt cannot be dismissed; a failed check calls finish directly, skipping the back
     * callback, so nothing is saved.
     */
    private fun verifyUser() {
        if (pin != "") {
            DialogLock.newInstance(3,pin) { success, _ ->
                if (!success) finish()
            }.also {
                it.isCancelable = false
            }.show(supportFragmentManager.beginTransaction(), DialogLock::class.simpleName)
        }
    }
}
