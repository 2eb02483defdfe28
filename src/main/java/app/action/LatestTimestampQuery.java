package app.action;

import ads.request.StringDecoder;
import app.function.Callback;
import app.sqlite.SqlConnection;
import app.sqlite.SqlStatement;

    public final class LatestTimestampQuery implements Callback {
        @Override
        public final Object invoke(Object object) {
            SqlConnection connection = (SqlConnection) object;
            String str = StringDecoder.decodeString("", "");
            SqlStatement statement = connection.prepare(str);
            try {
                boolean valid = statement.hasRow();
                Long maxId;
                if (!valid || statement.isNull(0)) {
                    maxId = null;

                } else {
                    maxId = statement.getLong(0);
                }
                return maxId;
            } finally {
                statement.close();
            }
        }

    }
