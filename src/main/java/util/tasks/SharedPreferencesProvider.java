package util.tasks;

import android.content.Context;

import com.google.firebase.inject.Provider;

public final class SharedPreferencesProvider implements Provider {
    public final Context context;
    public final String prefsName;

    public SharedPreferencesProvider(final Context context, final String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    @Override
    public final Object get() {
        return this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
    }
}
