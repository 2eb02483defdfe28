/*
 * Room statement deleting the workspec row whose id is bound to its only parameter.
 */
package app.workdb;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WorkSpecDelete extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM workspec WHERE id=?";
    }

    public WorkSpecDelete(RoomDatabase database) {
        super(database);
    }
}
