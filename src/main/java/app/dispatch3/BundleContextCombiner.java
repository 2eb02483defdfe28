package app.dispatch3;

import android.os.Bundle;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CopyableThreadContextElement;
import kotlin.jvm.functions.Function2;

import com.inmobi.media.Bc_2;

public final class BundleContextCombiner implements Function2 {
    public final int kind;

    public BundleContextCombiner(final int kind) { this.kind = kind; }

    @Override
    public Object invoke(final Object acc, final Object item) {
        switch (kind) {
            case 0: return Bc_2.a((Bundle) acc, (String) item);
            case 1:
            default: final CoroutineContext context = (CoroutineContext) acc;
                final CoroutineContext.Element element = (CoroutineContext.Element) item;
                /* Holder elements contribute their copy instead of themselves. */
                return element instanceof CopyableThreadContextElement ? context.plus(((CopyableThreadContextElement) element).copyForChild()) : context.plus(element);
        }
    }
}
