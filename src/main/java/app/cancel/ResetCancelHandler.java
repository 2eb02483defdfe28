package app.cancel;

import kotlin.jvm.functions.Function3;

import core.Unit;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import runtime.Arguments;

// Cancellation handler: clears the lock owner, then releases the lock
public final class ResetCancelHandler implements Function3 {
    public final OwnerLock owner;
    public final OwnerLock.Waiter callback;

    public ResetCancelHandler(OwnerLock owner, OwnerLock.Waiter callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object throwable, Object result, Object arguments) {
        Throwable error = (Throwable) throwable;
        Unit ignored = (Unit) result;
        Arguments args = (Arguments) arguments;
        AtomicReferenceFieldUpdater updater = OwnerLock.ownerUpdater;
        updater.set(owner, null);
        owner.unlock(null);
        return Unit.INSTANCE;
    }
}
