/*
 * Holds the Room database of notes and checklist items as one lazily built, process-wide instance
 * reached through getDatabase, with Converters handling the list column.
 */
package aurora.apps.noteapp.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import aurora.apps.noteapp.db.converter.Converters
import aurora.apps.noteapp.db.dao.NoteAppDao
import aurora.apps.noteapp.db.model.CheckList
import aurora.apps.noteapp.db.model.NoteObject

@Database(entities = [NoteObject::class, CheckList::class], version = 1)
@TypeConverters(Converters::class)
abstract class NoteDatabase : RoomDatabase() {
    abstract fun noteDao(): NoteAppDao

    companion object {
        /**
         * Volatile makes a write by one thread visible to the unlocked null check at the top of
         * getDatabase.
         */
        @Volatile
        private var instance: NoteDatabase? = null

        fun getDatabase(context: Context): NoteDatabase {
            if (instance == null) {
                synchronized(this) {
                    // Because of the destructive fallback below, a version change without a
                    // migration drops and recreates the tables, so stored notes are lost.
                    val dbName = "noteapp_database"
                    // The application context keeps the singleton from retaining an Activity. A
                    // thread that waited for the lock keeps the instance built while it waited.
                    instance = instance ?: Room.databaseBuilder(
                        context.applicationContext,
                        NoteDatabase::class.java,
                        dbName
                    ).fallbackToDestructiveMigration().build()
                }
            }
            return instance!!
        }

    }
}
