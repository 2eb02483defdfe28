package pdf.convert.handlers;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import collections.CollectionUtils;
import app.function.NoArgFunction;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity;

/** Provides the value selected by {@code kind} each time it is invoked. */
public final class ResourceListProvider implements NoArgFunction {
    public final int kind;

    public ResourceListProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String tag = ConvertActivity.TAG;
                return kotlin.Unit.INSTANCE;
            case 1:
                return CollectionUtils.flatten(new List[]{CollectionUtils.asList(new Integer[]{2131952053, 2131952361, 2131951973, 2131952651, 2131951833}), CollectionUtils.asList(new Integer[]{2131952364, 2131952852, 2131951676, 2131952418, 2131951727}), CollectionUtils.asList(new Integer[]{2131952650, 2131952360, 2131952392, 2131952404, 2131952486})});
            case 2:
                return new Paint(1);
            default:
                return new Handler(Looper.getMainLooper());
        }
    }
}
