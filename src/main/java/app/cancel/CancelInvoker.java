package app.cancel;

import kotlin.jvm.functions.Function3;

import core.Unit;

import runtime.Arguments;

// Cancellation handler: releases the target
public final class CancelInvoker implements Function3 {
    public final FontRegistry target;

    public CancelInvoker(FontRegistry target) {
        this.target = target;
    }

    @Override
    public final Object invoke(Object throwable, Object result, Object arguments) {
        Throwable error = (Throwable) throwable;
        Unit ignored = (Unit) result;
        Arguments args = (Arguments) arguments;
        FontRegistry font = target;
        font.release();
        return Unit.INSTANCE;
    }
}
