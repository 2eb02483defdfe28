package app.function;

import kotlin.jvm.functions.Function4;

/**
 * A text change callback of four arguments (text, start, before, count), as a Kotlin
 * (Any?, Any?, Any?, Any?) -> Any?.
 */
public interface TextChangeCallback extends Function4<Object, Object, Object, Object, Object> {
    @Override
    Object invoke(Object p1, Object p2, Object p3, Object p4);
}
