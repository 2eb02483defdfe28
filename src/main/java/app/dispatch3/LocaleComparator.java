package app.dispatch3;

import android.os.LocaleList;

public final class LocaleComparator {

    public static boolean localeEquals(final Object a, final LocaleList b) {
        return b.equals(a);
    }
}
