package io.stub;

import java.io.Closeable;
import java.io.IOException;

public final class StubCloseable implements Closeable {

    @Override
    public final void close() {
        throw null;
    }

    @Override
    public final void finalize() {
        try {
            super.finalize();
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        try {
            // never taken; keeps the IOException handler valid
            if (false) {
                throw (IOException) null;
            }
            synchronized (this) {
                throw null;
            }
        } catch (IOException e) {
            return new StringBuilder().append("(null - ").append(e.getMessage()).append(')').toString();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
