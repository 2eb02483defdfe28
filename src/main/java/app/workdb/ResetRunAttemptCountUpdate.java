/*
 * Room statement that sets run_attempt_count back to 0 for the workspec row matching the bound id.
 */
package app.workdb;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResetRunAttemptCountUpdate extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
    }

    public ResetRunAttemptCountUpdate(RoomDatabase database) {
        super(database);
    }
}
