/*
 * Room statement setting schedule_requested_at on a workspec row; the value binds to parameter 1
 * and the id to parameter 2.
 */
package app.workdb;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetScheduleRequestedAtUpdate extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
    }

    public SetScheduleRequestedAtUpdate(RoomDatabase database) {
        super(database);
    }
}
