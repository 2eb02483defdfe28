/*
 * Runs one of two prepared SQL statements on a SQLiteConnection, with the stored name as the
 * parameter value, and steps it once. The kind chosen at construction picks the statement. It also
 * decides whether the call returns the connection's changed-row count or null.
 * FolderDaoImpl.deleteByName passes 0 and unboxes the result as an Integer. Each statement is
 * closed in a finally block, so it is released whether binding or stepping succeeds or throws.
 */
package app.notes;

import app.function.Callback;
import ads.request.StringDecoder.ContextHelper;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteConnectionUtil;

public final class DeleteFolderByNameTask implements Callback {
    // 0 runs the statement that binds the name twice, any other value the single-bind one
    public final int kid;
    public final String name;

    public DeleteFolderByNameTask(String name, int kid) {
        this.kid = kid;
        this.name = name;
    }

    /**
     * Expects a SQLiteConnection; anything thrown, checked or not, leaves unchanged through
     * sneakyThrow.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            int currentKind = kid;
            // The cast assumes performBlocking hands over a SQLiteConnection; any other argument
            // throws ClassCastException, which the catch below rethrows.
            SQLiteConnection connection = (SQLiteConnection) obj;
            switch (currentKind) {
                case 0:
                    SQLiteStatement sqlStatement = connection.prepare(ContextHelper.decryptValue("PUUkRT1FTUYrTyEgLW8pZBNyOWYLbB9zVFcGRQRFenAYdAAgVCBSIDZSTHAqdC0gOkktRUI_WnwIIGkvcyc=", "pN3TtNVZ"));
                    String folderName = name;
                    try {
                        // A null name is bound as SQL NULL and never reaches bindText. Both
                        // parameter slots get the same value, so for the name "Work" slots 1 and 2
                        // both hold "Work".
                        if (folderName == null) {
                            sqlStatement.bindNull(1);
                        } else {
                            sqlStatement.bindText(1, folderName);
                        }
                        if (folderName == null) {
                            sqlStatement.bindNull(2);
                        } else {
                            sqlStatement.bindText(2, folderName);
                        }
                        // One step runs the statement. The changed-row count is then read from the
                        // same connection before the finally block closes the statement.
                        sqlStatement.step();
                        return SQLiteConnectionUtil.getTotalChangedRows(connection);
                    } finally {
                        sqlStatement.close();
                    }
                default:
                    SQLiteStatement statement = connection.prepare(ContextHelper.decryptValue("PUUkRT1FTUYrTyEgO2QjXwVpAW4RIC1ILlJzIA9pBWUpYRxoST1QID8=", "2Vt1k6ii"));
                    String arg = name;
                    try {
                        if (arg == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, arg);
                        }
                        // Unlike kind 0, this branch yields null, so a caller that unboxes the
                        // result would throw NullPointerException.
                        statement.step();
                        return null;
                    } finally {
                        statement.close();
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
