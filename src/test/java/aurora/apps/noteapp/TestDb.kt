/*
 * Clears the private static instance field of NoteDatabase by reflection, so the next getDatabase
 * call builds a new database for the current test's application.
 */
package aurora.apps.noteapp

import aurora.apps.noteapp.db.NoteDatabase

/**
 * NoteDatabase.instance outlives a test's application: forget it (call in @After). It is left open,
 * since activities of the finished test may still be opening or querying it on Room's threads, and
 * closing it under them can deadlock inside Room.
 */
object TestDb {
    fun reset() {
        NoteDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}
