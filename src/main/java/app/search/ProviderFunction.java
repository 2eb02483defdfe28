/*
 * Each invoke returns a value chosen by kind: 0 gives a new empty ArrayList, 1 a new ElapsedTimer,
 * 2 the result of MediaFactory.create, and any other kind a read-only shared-flow view of
 * BillingConfig.promoFlow. Kinds 0 and 1 build a new object on every call.
 */
package app.search;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import app.billing.config.BillingConfig;
import app.function.NoArgFunction;
import app.model2.ElapsedTimer;

import com.inmobi.media.MediaFactory;

import java.util.ArrayList;

import pdf.reader.pdfviewer.pdfeditor.ui.act.SplashActivity;

public final class ProviderFunction implements NoArgFunction {
    public final int kind;

    public ProviderFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new ArrayList();
            case 1:
                SplashActivity.Companion companion = SplashActivity.Companion;
                return new ElapsedTimer();
            case 2:
                return MediaFactory.create();
            default:
                return FlowKt.asSharedFlow((MutableSharedFlow) BillingConfig.promoFlow.getValue());
        }
    }
}
