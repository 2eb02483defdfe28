package app.dispatch3;

import android.window.OnBackInvokedDispatcher;

import app.back.BackCallback;

public final class BackCallbackRegistrar {

    public static void registerBackCallback(final OnBackInvokedDispatcher dispatcher, final BackCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                callback);
    }
}
