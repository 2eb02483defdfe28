/*
 * Kotlin-style callback that saves a switch state under ReaderSettings.switchKey and calls
 * CoreRuntime.update(0) only when the switch is turned off. It returns Unit.INSTANCE so it can
 * stand in for a function returning Unit.
 */
package app.debug;

import app.runtime.CoreRuntime;
import app.function.Callback;
import app.data2.ReaderSettings;
import kotlin.Unit;

public final class BooleanSettingFunction implements Callback {
    @Override
    public final Object invoke(Object value) {
        // The argument must be a non-null Boolean, because any other value fails the cast or the
        // unboxing.
        boolean enabled = ((Boolean) value).booleanValue();
        ReaderSettings.INSTANCE.getClass();
        String key = ReaderSettings.switchKey;
        ReaderSettings.INSTANCE.putBoolean2(key, enabled);
        if (!enabled) {
            CoreRuntime.INSTANCE.update(0);
        }
        return Unit.INSTANCE;
    }
}
