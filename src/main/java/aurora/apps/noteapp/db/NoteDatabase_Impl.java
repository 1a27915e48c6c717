/*
 * Builds the SQLite schema for the notes database and checks it on each open. createOpenHelper
 * wraps a version-1 delegate whose callbacks create, drop and validate note_table and
 * check_list_table and record an identity hash in room_master_table. createInvalidationTracker
 * watches the same two tables so queries observing them re-run after writes, clearAllTables
 * empties both in one transaction, and noteDao lazily builds one NoteAppDao_Impl shared by every
 * caller.
 */
package aurora.apps.noteapp.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import aurora.apps.noteapp.db.dao.NoteAppDao;
import aurora.apps.noteapp.db.dao.NoteAppDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for note_table and check_list_table. Room.databaseBuilder finds this class by
 * name; the table columns are the ones NoteAppDao_Impl reads and writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NoteDatabase_Impl extends NoteDatabase {
  // volatile lets noteDao read this without the lock and still see a fully built DAO published by
  // another thread.
  private volatile NoteAppDao _noteAppDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) is schema version 1. The first hash literal after the delegate is the identity
    // hash and must equal the one createAllTables writes into room_master_table, or Room rejects
    // the database on open; the two literals are identical here.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // note_id is the only nullable column, so Room can leave it unset and let AUTOINCREMENT
        // assign it; every other column is NOT NULL and must be supplied on insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `note_table` (`note_id` INTEGER PRIMARY KEY AUTOINCREMENT, `note_title` TEXT NOT NULL, `note_description` TEXT NOT NULL, `note_date` TEXT NOT NULL, `note_stamp` INTEGER NOT NULL, `note_color` INTEGER NOT NULL, `is_checkList` INTEGER NOT NULL, `security_code` TEXT NOT NULL, `is_archive` INTEGER NOT NULL, `note_alarm` INTEGER NOT NULL, `is_repeating` INTEGER NOT NULL, `repeated_days` TEXT NOT NULL, `is_trash` INTEGER NOT NULL, `reminderFired` INTEGER NOT NULL)");
        // noteId is nullable and carries no foreign key, so SQLite neither checks that it names a
        // note nor removes items when their note is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `check_list_table` (`itemId` INTEGER PRIMARY KEY AUTOINCREMENT, `noteId` INTEGER, `itemTitle` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash is compared with the identity hash below on every open.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7f2dec2bcddfb2b5e51a0374af776544')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the two entity tables are dropped; room_master_table stays, and registered
        // callbacks hear onDestructiveMigration afterwards.
        db.execSQL("DROP TABLE IF EXISTS `note_table`");
        db.execSQL("DROP TABLE IF EXISTS `check_list_table`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs the app's RoomDatabase callbacks once the tables exist; mCallbacks may be null when
        // none were registered.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before tracker setup and callbacks, so both see the open database.
        mDatabase = db;
        // Sets up the triggers the flows of NoteAppDao_Impl rely on to re-query.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes full-text search sync triggers before migrating; this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Column arguments are name, type, notNull, primary key position, default and origin.
        // Capacity 14 equals the column count; note_id has notNull false and key position 1,
        // matching its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsNoteTable = new HashMap<String, TableInfo.Column>(14);
        _columnsNoteTable.put("note_id", new TableInfo.Column("note_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteTable.put("note_title", new TableInfo.Column("note_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteTable.put("note_description", new TableInfo.Column("note_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteTable.put("note_date", new TableInfo.Column("note_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteTable.put("note_stamp", new TableInfo.Column("note_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteTable.put("note_color", new TableInfo.Column("note_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteTable.put("is_checkList", new TableInfo.Column("is_checkList", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteTable.put("security_code", new TableInfo.Column("security_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteTable.put("is_archive", new TableInfo.Column("is_archive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteTable.put("note_alarm", new TableInfo.Column("note_alarm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteTable.put("is_repeating", new TableInfo.Column("is_repeating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteTable.put("repeated_days", new TableInfo.Column("repeated_days", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteTable.put("is_trash", new TableInfo.Column("is_trash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoteTable.put("reminderFired", new TableInfo.Column("reminderFired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNoteTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNoteTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNoteTable = new TableInfo("note_table", _columnsNoteTable, _foreignKeysNoteTable, _indicesNoteTable);
        // TableInfo.read reads the live schema; equals compares columns, foreign keys and indices,
        // so an extra column, a changed type or a flipped NOT NULL fails validation.
        final TableInfo _existingNoteTable = TableInfo.read(db, "note_table");
        if (!_infoNoteTable.equals(_existingNoteTable)) {
          // Returns at the first mismatch, so a broken note_table hides any problem in
          // check_list_table; the message shows expected and found side by side.
          return new RoomOpenHelper.ValidationResult(false, "note_table(aurora.apps.noteapp.db.model.NoteObject).\n"
                  + " Expected:\n" + _infoNoteTable + "\n"
                  + " Found:\n" + _existingNoteTable);
        }
        final HashMap<String, TableInfo.Column> _columnsCheckListTable = new HashMap<String, TableInfo.Column>(3);
        _columnsCheckListTable.put("itemId", new TableInfo.Column("itemId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // noteId is checked as a nullable INTEGER with no key position, the same as in its CREATE
        // statement.
        _columnsCheckListTable.put("noteId", new TableInfo.Column("noteId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckListTable.put("itemTitle", new TableInfo.Column("itemTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckListTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCheckListTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCheckListTable = new TableInfo("check_list_table", _columnsCheckListTable, _foreignKeysCheckListTable, _indicesCheckListTable);
        final TableInfo _existingCheckListTable = TableInfo.read(db, "check_list_table");
        if (!_infoCheckListTable.equals(_existingCheckListTable)) {
          return new RoomOpenHelper.ValidationResult(false, "check_list_table(aurora.apps.noteapp.db.model.CheckList).\n"
                  + " Expected:\n" + _infoCheckListTable + "\n"
                  + " Found:\n" + _existingCheckListTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7f2dec2bcddfb2b5e51a0374af776544", "5e59d001ba3dec1300b59c02d53dc383");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so the tracker maps only the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "note_table","check_list_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share a transaction: if either throws, setTransactionSuccessful is skipped
      // and endTransaction rolls both back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `note_table`");
      _db.execSQL("DELETE FROM `check_list_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failure; the FULL checkpoint folds any write-ahead log into the main
      // file before space is reclaimed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so when clearAllTables runs within an outer
      // transaction the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by DAO class so Room can check that every converter NoteAppDao_Impl lists was supplied
    // to the builder.
    _typeConvertersMap.put(NoteAppDao.class, NoteAppDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: there are no auto-migration specs or auto-migrations, so any upgrade past version 1
    // needs migrations given to the builder or a destructive fallback.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public NoteAppDao noteDao() {
    // Double-checked locking: the unlocked fast path returns an existing DAO, and the second null
    // check inside the lock stops two threads that both saw null from building two.
    if (_noteAppDao != null) {
      return _noteAppDao;
    } else {
      synchronized(this) {
        if(_noteAppDao == null) {
          _noteAppDao = new NoteAppDao_Impl(this);
        }
        return _noteAppDao;
      }
    }
  }
}
