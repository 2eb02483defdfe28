/*
 * Wraps one signature insert as a one-argument function whose argument is the database connection;
 * the kind and both objects are fixed when it is built.
 */
package app.cancel;

import androidx.sqlite.SQLiteConnection;

import db.entity.SignPath;
import db.entity.SignPathDaoImpl;

/** A step run on a database connection; kind 2 inserts a signature (SignPathDaoImpl.insert). */
public final class ErrorConsumer implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public ErrorConsumer(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The casts need first to be a SignPathDaoImpl and connection to be a SQLiteConnection, or
     * they throw; second goes to insert uncast.
     */
    @Override
    public Object invoke(Object connection) {
        ((SignPathDaoImpl) first).inserter.insert((SQLiteConnection) connection, second);
        return kotlin.Unit.INSTANCE;
    }
}
