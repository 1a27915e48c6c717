package aurora.apps.noteapp

import aurora.apps.noteapp.db.NoteDatabase

/** NoteDatabase.instance outlives a test's application: close it and forget it (call in @After). */
object TestDb {
    fun reset() {
        val field = NoteDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as NoteDatabase?)?.close()
        field.set(null, null)
    }
}
