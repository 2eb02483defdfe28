package app.function;

import kotlin.jvm.functions.Function1;

/** A function of one argument, as the code's callbacks implement it (a Kotlin (Any?) -> Any?). */
public interface Callback extends Function1<Object, Object> {
    @Override
    Object invoke(Object obj);
}
