package com.my.target.common;

import android.content.Context;

/** Stand-in for myTarget's (not served) start-up provider: the context it runs in. */
public class MyTargetContentProvider {
    private final Context context;

    public MyTargetContentProvider(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
