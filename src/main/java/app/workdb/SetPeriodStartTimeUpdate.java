/*
 * Room statement setting period_start_time on one workspec row; the new time binds first and the
 * id second.
 */
package app.workdb;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetPeriodStartTimeUpdate extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE workspec SET period_start_time=? WHERE id=?";
    }

    public SetPeriodStartTimeUpdate(RoomDatabase database) {
        super(database);
    }
}
