package app.dispatch3;

import com.inmobi.media.Kl;

import app.function.NoArgFunction;
import kotlin.Unit;
import app.recycle.FadeTransition;

import org.xmlpull.v1.XmlPullParser;

public final class XmlTaskCallable implements NoArgFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Kl.d((XmlPullParser) first, (Kl) second);
            default:
                ((FadeTransition) first).showWhenReady((FadeTransition.TransitionPlan) second);
                return Unit.INSTANCE;
        }
    }

    public XmlTaskCallable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
