package app.callbacks2;

import android.content.Context;

public final class ApplicationContextRef {
    public final Context appContext;

    public ApplicationContextRef(Context context) {
        this.appContext = context.getApplicationContext();
    }
}
