package app.compare;

import java.util.function.Function;

/** The sort key of an item: its name, as its text form gives it. */
public final class NameKeyExtractor implements Function<Object, String> {
    public static final NameKeyExtractor INSTANCE = new NameKeyExtractor();

    @Override
    public String apply(Object item) {
        return String.valueOf(item);
    }
}
