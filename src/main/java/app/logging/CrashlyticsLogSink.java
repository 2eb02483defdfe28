package app.logging;

import logging.LogRecord;

import android.util.Log;

public final class CrashlyticsLogSink implements LogSink {

    @Override
    public final void log(LogRecord record) {
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
    }
}
