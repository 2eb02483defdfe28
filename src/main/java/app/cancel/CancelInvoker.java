package app.cancel;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.sync.Semaphore;


// Cancellation handler: releases the target
public final class CancelInvoker implements Function3 {
    public final Semaphore target;

    public CancelInvoker(Semaphore target) {
        this.target = target;
    }

    @Override
    public final Object invoke(Object throwable, Object result, Object arguments) {
        Throwable error = (Throwable) throwable;
        Unit ignored = (Unit) result;
        CoroutineContext args = (CoroutineContext) arguments;
        Semaphore font = target;
        font.release();
        return Unit.INSTANCE;
    }
}
