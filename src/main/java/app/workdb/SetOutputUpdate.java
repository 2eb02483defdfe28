/*
 * Room statement writing a new output value into a workspec row; parameter 1 is the output and
 * parameter 2 the id.
 */
package app.workdb;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetOutputUpdate extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE workspec SET output=? WHERE id=?";
    }

    public SetOutputUpdate(RoomDatabase database) {
        super(database);
    }
}
