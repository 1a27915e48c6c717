/*
 * Maps NoteObject values to rows of note_table in a Room SQLite database and back. The constructor
 * builds four statement holders on one shared RoomDatabase: an insert that skips conflicting rows,
 * a delete and an update keyed on note_id, and a statement that deletes every row. The
 * suspend-style insert, delete and update run those holders inside a write transaction through
 * CoroutinesRoom.execute. Each read method repeats the same column-by-column cursor mapping, with
 * one Converters instance turning repeated_days between a stored string and a list of integers.
 * observeAllNotes and observeNotesByTrash return Flows that rerun their query when note_table is
 * invalidated, while searchNotes blocks on the calling thread.
 */
package aurora.apps.noteapp.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import aurora.apps.noteapp.db.converter.Converters;
import aurora.apps.noteapp.db.model.NoteObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every field is final and assigned once, either at declaration or in the constructor, so the
 * adapters, the shared statement and the converter live as long as this object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NoteAppDao_Impl implements NoteAppDao {
  // Database that every adapter, query and transaction in this class is bound to; begin and end
  // calls on it must pair up.
  public final RoomDatabase __db;

  // Built on INSERT OR IGNORE, so a note whose key already exists is dropped without error instead
  // of replacing the stored row.
  public final EntityInsertionAdapter<NoteObject> __insertionAdapterOfNoteObject;

  // Binds only note_id, so the other fields of the passed note play no part in which row is
  // removed.
  public final EntityDeletionOrUpdateAdapter<NoteObject> __deletionAdapterOfNoteObject;

  // Built on UPDATE OR ABORT, so a constraint conflict aborts the statement and its enclosing
  // transaction is not committed.
  public final EntityDeletionOrUpdateAdapter<NoteObject> __updateAdapterOfNoteObject;

  // Holds DELETE FROM note_table for reuse; callers must pair each acquire with a release.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Converts repeated_days in both directions; writers call toJson and readers call fromJson on
  // this same instance.
  public final Converters __converters = new Converters();

  // Only wires the adapters to the database; no SQL runs until a DAO method is called.
  public NoteAppDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoteObject = new EntityInsertionAdapter<NoteObject>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes placeholder indexes 1 to 14 used in bind below, so adding or
        // moving a column means changing both this string and every index.
        return "INSERT OR IGNORE INTO `note_table` (`note_id`,`note_title`,`note_description`,`note_date`,`note_stamp`,`note_color`,`is_checkList`,`security_code`,`is_archive`,`note_alarm`,`is_repeating`,`repeated_days`,`is_trash`,`reminderFired`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final NoteObject value) {
        // A null id is bound as SQL NULL because unboxing a null Integer for bindLong would throw
        // NullPointerException.
        if (value.getNoteId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getNoteId());
        }
        // Title, description, date and security code have no null branch, so these getters must
        // return non-null values for bindString.
        statement.bindString(2, value.getNoteTitle());
        statement.bindString(3, value.getNoteDescription());
        statement.bindString(4, value.getNoteDate());
        statement.bindLong(5, value.getNoteStamp());
        statement.bindLong(6, value.getNoteColor());
        // Booleans are stored as 1 or 0; the readers turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.getCheckList() ? 1 : 0;
        statement.bindLong(7, _tmp);
        statement.bindString(8, value.getSecurityCode());
        final int _tmp_1;
        _tmp_1 = value.getArchived() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        // Alarm time goes in as a long, and the readers take it back out with getLong, so no width
        // is lost.
        statement.bindLong(10, value.getNoteAlarm());
        final int _tmp_2;
        _tmp_2 = value.getRepeating() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        final String _tmp_3;
        // A null JSON result is bound as SQL NULL. The readers then fail on that row unless
        // fromJson turns null into a list.
        _tmp_3 = __converters.toJson(value.getRepeatedDays());
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_3);
        }
        final int _tmp_4;
        _tmp_4 = value.getTrash() ? 1 : 0;
        statement.bindLong(13, _tmp_4);
        final int _tmp_5;
        // reminderFired takes the last slot, 14, matching the last column named in the INSERT
        // text.
        _tmp_5 = value.getReminderFired() ? 1 : 0;
        statement.bindLong(14, _tmp_5);
      }
    };
    this.__deletionAdapterOfNoteObject = new EntityDeletionOrUpdateAdapter<NoteObject>(__db) {
      @Override
      public String createQuery() {
        // Matches on note_id only, and a missing row simply deletes nothing.
        return "DELETE FROM `note_table` WHERE `note_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final NoteObject value) {
        // With a null id the WHERE becomes note_id = NULL, which SQL never treats as true, so no
        // row is removed.
        if (value.getNoteId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getNoteId());
        }
      }
    };
    this.__updateAdapterOfNoteObject = new EntityDeletionOrUpdateAdapter<NoteObject>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders: 1 to 14 set every column, note_id included, and 15 is the WHERE
        // key.
        return "UPDATE OR ABORT `note_table` SET `note_id` = ?,`note_title` = ?,`note_description` = ?,`note_date` = ?,`note_stamp` = ?,`note_color` = ?,`is_checkList` = ?,`security_code` = ?,`is_archive` = ?,`note_alarm` = ?,`is_repeating` = ?,`repeated_days` = ?,`is_trash` = ?,`reminderFired` = ? WHERE `note_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final NoteObject value) {
        if (value.getNoteId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getNoteId());
        }
        statement.bindString(2, value.getNoteTitle());
        statement.bindString(3, value.getNoteDescription());
        statement.bindString(4, value.getNoteDate());
        statement.bindLong(5, value.getNoteStamp());
        statement.bindLong(6, value.getNoteColor());
        final int _tmp;
        _tmp = value.getCheckList() ? 1 : 0;
        statement.bindLong(7, _tmp);
        statement.bindString(8, value.getSecurityCode());
        final int _tmp_1;
        _tmp_1 = value.getArchived() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        statement.bindLong(10, value.getNoteAlarm());
        final int _tmp_2;
        _tmp_2 = value.getRepeating() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        final String _tmp_3;
        _tmp_3 = __converters.toJson(value.getRepeatedDays());
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_3);
        }
        final int _tmp_4;
        _tmp_4 = value.getTrash() ? 1 : 0;
        statement.bindLong(13, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getReminderFired() ? 1 : 0;
        statement.bindLong(14, _tmp_5);
        // Slot 15 comes from the same getter as slot 1, so the row updated is the one whose key
        // equals the note's current id.
        if (value.getNoteId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, value.getNoteId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so one execution removes every row in note_table.
        final String _query = "DELETE FROM note_table";
        return _query;
      }
    };
  }

  // Returns an empty list; Converters is created directly by this class rather than supplied from
  // outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final NoteObject note, final Continuation<? super Unit> $completion) {
    // With the true flag, CoroutinesRoom.execute runs the callable on Room's transaction executor
    // and suspends $completion until it ends; the Object return allows either a result or a
    // suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction in finally commits only when setTransactionSuccessful was reached first,
        // so an exception from insert rolls the write back.
        __db.beginTransaction();
        try {
          // Because conflicts are ignored, this returns normally even when no row was written.
          __insertionAdapterOfNoteObject.insert(note);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final NoteObject note, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the note's id and runs the delete; a zero-row result raises no error.
          __deletionAdapterOfNoteObject.handle(note);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final NoteObject note, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An id that matches no row leaves the table unchanged and still returns Unit.
          __updateAdapterOfNoteObject.handle(note);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<NoteObject>> observeAllNotes() {
    // No arguments are bound, so the query is acquired with zero slots; rows pass only when
    // is_archive='0' and is_trash='1' both hold.
    final String _sql = "SELECT * FROM note_table WHERE is_archive='0'AND is_trash='1'";
    // The acquired query object is released in the callable's finalize rather than after each run,
    // because the Flow reruns it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing note_table as the observed table makes Room call this callable again whenever that
    // table is invalidated, so each write through this DAO yields a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"note_table"}, new Callable<List<NoteObject>>() {
      @Override
      public List<NoteObject> call() throws Exception {
        // The cursor is read in place, without first copying it, which is why it is closed in
        // finally after each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are found by name once per run, so the order SELECT * returns them in
          // does not matter; a missing column throws here before any row is read.
          final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
          final int _cursorIndexOfNoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "note_title");
          final int _cursorIndexOfNoteDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "note_description");
          final int _cursorIndexOfNoteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "note_date");
          final int _cursorIndexOfNoteStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "note_stamp");
          final int _cursorIndexOfNoteColor = CursorUtil.getColumnIndexOrThrow(_cursor, "note_color");
          final int _cursorIndexOfCheckList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_checkList");
          final int _cursorIndexOfSecurityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "security_code");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_archive");
          final int _cursorIndexOfNoteAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "note_alarm");
          final int _cursorIndexOfRepeating = CursorUtil.getColumnIndexOrThrow(_cursor, "is_repeating");
          final int _cursorIndexOfRepeatedDays = CursorUtil.getColumnIndexOrThrow(_cursor, "repeated_days");
          final int _cursorIndexOfTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trash");
          final int _cursorIndexOfReminderFired = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderFired");
          // Presized to the row count so the list does not grow while rows are added.
          final List<NoteObject> _result = new ArrayList<NoteObject>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NoteObject _item;
            final Integer _tmpNoteId;
            // isNull is checked first because getInt on a NULL column yields 0, which would turn
            // an unset id into a real-looking key.
            if (_cursor.isNull(_cursorIndexOfNoteId)) {
              _tmpNoteId = null;
            } else {
              _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
            }
            final String _tmpNoteTitle;
            // A NULL text column comes back as null and goes to the constructor unchecked.
            _tmpNoteTitle = _cursor.getString(_cursorIndexOfNoteTitle);
            final String _tmpNoteDescription;
            _tmpNoteDescription = _cursor.getString(_cursorIndexOfNoteDescription);
            final String _tmpNoteDate;
            _tmpNoteDate = _cursor.getString(_cursorIndexOfNoteDate);
            final long _tmpNoteStamp;
            _tmpNoteStamp = _cursor.getLong(_cursorIndexOfNoteStamp);
            final int _tmpNoteColor;
            _tmpNoteColor = _cursor.getInt(_cursorIndexOfNoteColor);
            final boolean _tmpCheckList;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCheckList);
            _tmpCheckList = _tmp != 0;
            final String _tmpSecurityCode;
            _tmpSecurityCode = _cursor.getString(_cursorIndexOfSecurityCode);
            final boolean _tmpArchived;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfArchived);
            _tmpArchived = _tmp_1 != 0;
            final long _tmpNoteAlarm;
            _tmpNoteAlarm = _cursor.getLong(_cursorIndexOfNoteAlarm);
            final boolean _tmpRepeating;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRepeating);
            _tmpRepeating = _tmp_2 != 0;
            final List<Integer> _tmpRepeatedDays;
            final String _tmp_3;
            // A NULL repeated_days reaches fromJson as null rather than an empty string.
            if (_cursor.isNull(_cursorIndexOfRepeatedDays)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRepeatedDays);
            }
            // The null check below turns a null from fromJson into IllegalStateException. That
            // fails the whole emission, not just the one row.
            _tmpRepeatedDays = __converters.fromJson(_tmp_3);
            if (_tmpRepeatedDays == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
            }
            final boolean _tmpTrash;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfTrash);
            _tmpTrash = _tmp_4 != 0;
            // The constructor takes thirteen values; reminderFired is not among them and is set
            // through its setter right after.
            _item = new NoteObject(_tmpNoteId,_tmpNoteTitle,_tmpNoteDescription,_tmpNoteDate,_tmpNoteStamp,_tmpNoteColor,_tmpCheckList,_tmpSecurityCode,_tmpArchived,_tmpNoteAlarm,_tmpRepeating,_tmpRepeatedDays,_tmpTrash);
            final boolean _tmpReminderFired;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfReminderFired);
            _tmpReminderFired = _tmp_5 != 0;
            _item.setReminderFired(_tmpReminderFired);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query object stays alive for the next rerun.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<NoteObject> searchNotes(final String date) {
    // The date must match the stored string exactly. GROUP BY note_stamp yields one row per
    // distinct stamp: two notes on that date with stamp 100 come back as a single note, its
    // columns taken from one row of the group.
    final String _sql = "SELECT * FROM note_table WHERE note_date=? AND is_archive='0' AND is_trash='0' GROUP BY note_stamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, date);
    // Room's guard against running this blocking query from inside a suspending transaction's
    // coroutine context.
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread and blocks until every row is mapped.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
      final int _cursorIndexOfNoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "note_title");
      final int _cursorIndexOfNoteDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "note_description");
      final int _cursorIndexOfNoteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "note_date");
      final int _cursorIndexOfNoteStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "note_stamp");
      final int _cursorIndexOfNoteColor = CursorUtil.getColumnIndexOrThrow(_cursor, "note_color");
      final int _cursorIndexOfCheckList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_checkList");
      final int _cursorIndexOfSecurityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "security_code");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_archive");
      final int _cursorIndexOfNoteAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "note_alarm");
      final int _cursorIndexOfRepeating = CursorUtil.getColumnIndexOrThrow(_cursor, "is_repeating");
      final int _cursorIndexOfRepeatedDays = CursorUtil.getColumnIndexOrThrow(_cursor, "repeated_days");
      final int _cursorIndexOfTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trash");
      final int _cursorIndexOfReminderFired = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderFired");
      // Same mapping as the Flow readers, but the whole list is built within this one call.
      final List<NoteObject> _result = new ArrayList<NoteObject>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NoteObject _item;
        final Integer _tmpNoteId;
        if (_cursor.isNull(_cursorIndexOfNoteId)) {
          _tmpNoteId = null;
        } else {
          _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
        }
        final String _tmpNoteTitle;
        _tmpNoteTitle = _cursor.getString(_cursorIndexOfNoteTitle);
        final String _tmpNoteDescription;
        _tmpNoteDescription = _cursor.getString(_cursorIndexOfNoteDescription);
        final String _tmpNoteDate;
        _tmpNoteDate = _cursor.getString(_cursorIndexOfNoteDate);
        final long _tmpNoteStamp;
        _tmpNoteStamp = _cursor.getLong(_cursorIndexOfNoteStamp);
        final int _tmpNoteColor;
        _tmpNoteColor = _cursor.getInt(_cursorIndexOfNoteColor);
        final boolean _tmpCheckList;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCheckList);
        _tmpCheckList = _tmp != 0;
        final String _tmpSecurityCode;
        _tmpSecurityCode = _cursor.getString(_cursorIndexOfSecurityCode);
        final boolean _tmpArchived;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfArchived);
        _tmpArchived = _tmp_1 != 0;
        final long _tmpNoteAlarm;
        _tmpNoteAlarm = _cursor.getLong(_cursorIndexOfNoteAlarm);
        final boolean _tmpRepeating;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRepeating);
        _tmpRepeating = _tmp_2 != 0;
        final List<Integer> _tmpRepeatedDays;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRepeatedDays)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfRepeatedDays);
        }
        _tmpRepeatedDays = __converters.fromJson(_tmp_3);
        if (_tmpRepeatedDays == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
        }
        final boolean _tmpTrash;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfTrash);
        _tmpTrash = _tmp_4 != 0;
        _item = new NoteObject(_tmpNoteId,_tmpNoteTitle,_tmpNoteDescription,_tmpNoteDate,_tmpNoteStamp,_tmpNoteColor,_tmpCheckList,_tmpSecurityCode,_tmpArchived,_tmpNoteAlarm,_tmpRepeating,_tmpRepeatedDays,_tmpTrash);
        final boolean _tmpReminderFired;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfReminderFired);
        _tmpReminderFired = _tmp_5 != 0;
        _item.setReminderFired(_tmpReminderFired);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Unlike the Flow readers, the query object is released here right away, because this method
      // runs the query only once.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<NoteObject>> observeNotesByTrash(final boolean status) {
    // status is bound to is_archive while is_trash is fixed at '0'. For example, true binds 1 and
    // returns archived, non-trashed notes, and false binds 0 and returns the unarchived ones.
    final String _sql = "SELECT * FROM note_table WHERE is_archive=? AND is_trash='0'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The boolean is converted to the same 1 or 0 encoding the writers use for is_archive.
    _tmp = status ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Like observeAllNotes, this reruns whenever note_table is invalidated, always reusing the
    // status captured at the time of this call.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"note_table"}, new Callable<List<NoteObject>>() {
      @Override
      public List<NoteObject> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
          final int _cursorIndexOfNoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "note_title");
          final int _cursorIndexOfNoteDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "note_description");
          final int _cursorIndexOfNoteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "note_date");
          final int _cursorIndexOfNoteStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "note_stamp");
          final int _cursorIndexOfNoteColor = CursorUtil.getColumnIndexOrThrow(_cursor, "note_color");
          final int _cursorIndexOfCheckList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_checkList");
          final int _cursorIndexOfSecurityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "security_code");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_archive");
          final int _cursorIndexOfNoteAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "note_alarm");
          final int _cursorIndexOfRepeating = CursorUtil.getColumnIndexOrThrow(_cursor, "is_repeating");
          final int _cursorIndexOfRepeatedDays = CursorUtil.getColumnIndexOrThrow(_cursor, "repeated_days");
          final int _cursorIndexOfTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trash");
          final int _cursorIndexOfReminderFired = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderFired");
          final List<NoteObject> _result = new ArrayList<NoteObject>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NoteObject _item;
            final Integer _tmpNoteId;
            if (_cursor.isNull(_cursorIndexOfNoteId)) {
              _tmpNoteId = null;
            } else {
              _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
            }
            final String _tmpNoteTitle;
            _tmpNoteTitle = _cursor.getString(_cursorIndexOfNoteTitle);
            final String _tmpNoteDescription;
            _tmpNoteDescription = _cursor.getString(_cursorIndexOfNoteDescription);
            final String _tmpNoteDate;
            _tmpNoteDate = _cursor.getString(_cursorIndexOfNoteDate);
            final long _tmpNoteStamp;
            _tmpNoteStamp = _cursor.getLong(_cursorIndexOfNoteStamp);
            final int _tmpNoteColor;
            _tmpNoteColor = _cursor.getInt(_cursorIndexOfNoteColor);
            final boolean _tmpCheckList;
            // The temporaries are numbered one higher than in the other readers because _tmp
            // already holds the bound argument; the mapping itself is the same.
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCheckList);
            _tmpCheckList = _tmp_1 != 0;
            final String _tmpSecurityCode;
            _tmpSecurityCode = _cursor.getString(_cursorIndexOfSecurityCode);
            final boolean _tmpArchived;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfArchived);
            _tmpArchived = _tmp_2 != 0;
            final long _tmpNoteAlarm;
            _tmpNoteAlarm = _cursor.getLong(_cursorIndexOfNoteAlarm);
            final boolean _tmpRepeating;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRepeating);
            _tmpRepeating = _tmp_3 != 0;
            final List<Integer> _tmpRepeatedDays;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRepeatedDays)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRepeatedDays);
            }
            _tmpRepeatedDays = __converters.fromJson(_tmp_4);
            // A repeated_days value that fromJson maps to null aborts this emission with
            // IllegalStateException.
            if (_tmpRepeatedDays == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Integer>', but it was NULL.");
            }
            final boolean _tmpTrash;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTrash);
            _tmpTrash = _tmp_5 != 0;
            _item = new NoteObject(_tmpNoteId,_tmpNoteTitle,_tmpNoteDescription,_tmpNoteDate,_tmpNoteStamp,_tmpNoteColor,_tmpCheckList,_tmpSecurityCode,_tmpArchived,_tmpNoteAlarm,_tmpRepeating,_tmpRepeatedDays,_tmpTrash);
            final boolean _tmpReminderFired;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfReminderFired);
            _tmpReminderFired = _tmp_6 != 0;
            _item.setReminderFired(_tmpReminderFired);
            _result.add(_item);
          }
          // An empty table or no matching rows gives an empty list, not null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Frees the single-slot query once the Flow's callable is collected.
        _statement.release();
      }
    });
  }

  // Deletes every note inside a write transaction using the shared DELETE statement; dao must be
  // assigned before call, or the first dereference throws NullPointerException.
  static class DeleteAllCallable implements Callable<Unit> {
    public NoteAppDao_Impl dao;

    @Override
    public Unit call() {
      // acquire hands back the shared compiled statement or a fresh one if it is already in use,
      // so release below must always follow.
      final SupportSQLiteStatement _stmt = dao.__preparedStmtOfDeleteAll.acquire();
      try {
        // The transaction sits inside the acquire try, so the statement is released even if
        // beginTransaction or the delete throws.
        dao.__db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed; this count is discarded.
          _stmt.executeUpdateDelete();
          dao.__db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          dao.__db.endTransaction();
        }
      } finally {
        // Returns the statement to the holder so later calls can reuse it.
        dao.__preparedStmtOfDeleteAll.release(_stmt);
      }
    }
  }
}
