package app.dispatch3;

import android.content.Context;

public final class PreferenceDeleter {

    public static void deletePrefs(final Context ctx, final String name) {
        ctx.deleteSharedPreferences(name);
    }
}
