package util.tasks;

import android.content.SharedPreferences;

import com.google.firebase.components.Lazy;

/** App Check's token storage: its shared preferences, read lazily (AppCheckProvider sets them). */
public final class AppCheck {
    public Lazy<SharedPreferences> provider;
}
