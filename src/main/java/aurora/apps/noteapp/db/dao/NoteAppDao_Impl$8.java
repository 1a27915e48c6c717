package aurora.apps.noteapp.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes every row of note_table in one transaction. dao must be set before call runs.
 */
class NoteAppDao_Impl$8 implements Callable<Unit> {
    public NoteAppDao_Impl dao;

    @Override
    public Unit call() {
        // Acquired outside the transaction so the outer finally can always release it, even if
        // beginTransaction throws.
        final SupportSQLiteStatement _stmt = dao.__preparedStmtOfDeleteAll.acquire();
        try {
            dao.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                dao.__db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                dao.__db.endTransaction();
            }
        } finally {
            // Released after endTransaction, success or failure, so the shared statement is free
            // for the next delete-all.
            dao.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }
}
