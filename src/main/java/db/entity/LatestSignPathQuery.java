package db.entity;

import ads.request.StringDecoder.AdHelpers;
import app.function.Callback;
import app.sqlite.SqlConnection;
import app.sqlite.SqlStatement;

public final class LatestSignPathQuery implements Callback {
    public final int input;
    public final long now;

    public LatestSignPathQuery(int i, long j) {
        this.input = i;
        this.now = j;
    }

    @Override
    public final Object invoke(Object _connection) {
        try {
            int i = this.input;
            long j = this.now;
            SqlStatement prepare = ((SqlConnection) _connection).prepare(AdHelpers.decodeString("", ""));
            try {
                prepare.bindLong(1, ((long) i));
                prepare.bindLong(2, ((long) 1048576));
                prepare.bindLong(3, j);
                String retString;
                if (prepare.hasRow() && !prepare.isNull(0)) {
                    retString = prepare.getString(0);
                } else {
                    retString = null;
                }
                return retString;
            } finally {
                prepare.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
