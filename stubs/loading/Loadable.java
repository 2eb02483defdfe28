// Stand-in for media3's ParsingLoadable (media3 is not served): the parser type a loader wraps.
package loading;

import android.net.Uri;

import datasource.DataStream;

import java.io.IOException;

public final class Loadable {
    private Loadable() {
    }

    public interface Parser<T> {
        T parse(Uri uri, DataStream stream) throws IOException;
    }
}
