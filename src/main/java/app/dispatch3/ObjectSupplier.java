package app.dispatch3;


import android.content.Context;
import app.analytics2.StatsReporter;
import app.operate.OperatePanel;
import app.function.NoArgFunction;

import com.inmobi.media.Je_2;
import com.inmobi.media.M4_2;

import java.util.HashMap;
import java.util.LinkedHashSet;

public final class ObjectSupplier implements NoArgFunction {
    public final int kind;

    public ObjectSupplier(final int kind) { this.kind = kind; }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: return Je_2.a();
            case 1: return M4_2.b();
            case 2: return new OperatePanel();
            case 3: return StatsReporter.appContext.getValue().getSharedPreferences(StatsReporter.prefsName, Context.MODE_PRIVATE);
            case 4: return new HashMap<>();
            case 5:
            default: return new LinkedHashSet<>();
        }
    }
}
