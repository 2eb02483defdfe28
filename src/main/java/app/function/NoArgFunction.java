package app.function;

import kotlin.jvm.functions.Function0;

/** A function of no arguments, as the code's tasks and suppliers implement it (a Kotlin () -> Any?). */
public interface NoArgFunction extends Function0<Object> {
    @Override
    Object invoke();
}
