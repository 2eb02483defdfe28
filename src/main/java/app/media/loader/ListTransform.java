/*
 * Contract for a value that can produce another value of its own type from a list of filter keys;
 * FilteredLoader uses it after parsing.
 */
package app.media.loader;

import java.util.List;

import media.FilterKey;

public interface ListTransform<T> {
    T transform(List<FilterKey> keys);
}
