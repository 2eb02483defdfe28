package app.dispatch3;

import android.window.OnBackInvokedDispatcher;

import ui.backnav.BackInvokeCallback;

public final class BackCallbackRegistrar {

    public static void registerBackCallback(final OnBackInvokedDispatcher dispatcher, final BackInvokeCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                callback);
    }
}
