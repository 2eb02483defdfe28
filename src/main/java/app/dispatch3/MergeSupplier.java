package app.dispatch3;

import android.view.View;

import com.inmobi.media.Kl;
import com.inmobi.media.xn;
import com.inmobi.media.yn;

import app.callbacks3.DispatchRunnable2;
import app.function.NoArgFunction;
import kotlin.Unit;

import org.xmlpull.v1.XmlPullParser;

import pdf.reader.pdfviewer.pdfeditor.merge.MergePdfManager;
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity;

public final class MergeSupplier implements NoArgFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    public MergeSupplier(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: return Kl.f((XmlPullParser) first, (Kl) second);
            case 1: return yn.a((View) first, (xn) second);
            case 2:
            default: final MergePdfManager manager = (MergePdfManager) first;
                final MergePdfActivity activity = manager.activity;
                if (activity != null) {
                    activity.updateProgress(100, 100);
                }
                manager.handler.getValue().postDelayed(new DispatchRunnable2(10, manager, (String) second), 200);
                return Unit.INSTANCE;
        }
    }
}
