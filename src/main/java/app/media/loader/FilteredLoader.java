/*
 * Wraps another parser so that whatever it parses is passed through a key-based transform before
 * being returned. parse delegates to the wrapped parser first and only then filters.
 */
package app.media.loader;

import datasource.DataStream;

import loading.Loadable;

import android.net.Uri;

import java.io.IOException;
import java.util.List;

import media.FilterKey;

public final class FilteredLoader<T extends ListTransform<T>> implements Loadable.Parser<T> {
    public final Loadable.Parser<? extends T> loader;
    /**
     * This may be null or empty, in which case parse returns the wrapped parser's result
     * untouched.
     */
    public final List<FilterKey> filters;
    public FilteredLoader(Loadable.Parser<? extends T> loader, List<FilterKey> filters) {
        this.loader = loader;
        this.filters = filters;
    }

    @Override
    public final T parse(Uri uri, DataStream stream) throws IOException {
        T result = this.loader.parse(uri, stream);
        List<FilterKey> keys = this.filters;
        if (keys != null && !keys.isEmpty()) {
            // Filtering runs only here, so transform never receives a null or empty key list.
            result = result.transform(keys);
        }

        return result;
    }
}
