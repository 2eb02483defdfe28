package app.dispatch3;

import ads.request.StringDecoder.AdHelpers;

import app.function.Callback;
import app.sqlite.SqlConnection;
import app.sqlite.SqlStatement;

import com.inmobi.media.I2_2;
import com.inmobi.media.q_2;

public final class LongResultFunction implements Callback {
    public final int kind;
    public final long value;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return q_2.a(this.value, (I2_2) obj);
            default:
                long j = this.value;
                SqlStatement prepare = ((SqlConnection) obj).prepare(AdHelpers.decodeString("", ""));
                try {
                    prepare.bindLong(1, j);
                    return prepare.hasRow() ? (int) prepare.getLong(0) : 0;
                } finally {
                    prepare.close();
                }
        }
    }

    public LongResultFunction(long value, int kind) {
        this.kind = kind;
        this.value = value;
    }
}
