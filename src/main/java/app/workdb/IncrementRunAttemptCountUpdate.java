/*
 * Room statement that adds one to run_attempt_count on the workspec row whose id is bound to its
 * single parameter.
 */
package app.workdb;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class IncrementRunAttemptCountUpdate extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
    }

    public IncrementRunAttemptCountUpdate(RoomDatabase database) {
        super(database);
    }
}
