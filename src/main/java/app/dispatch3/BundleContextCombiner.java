package app.dispatch3;

import android.os.Bundle;

import app.billing.coroutines.AppOpenAdHolder;
import app.context.Arguments;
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
            default: final Arguments context = (Arguments) acc;
                final Arguments.Element element = (Arguments.Element) item;
                /* Holder elements contribute their copy instead of themselves. */
                return element instanceof AppOpenAdHolder ? context.plus(((AppOpenAdHolder) element).copyForChild()) : context.plus(element);
        }
    }
}
