package app.dispatch3;

import com.inmobi.media.Kl;

import app.function.NoArgFunction;
import kotlin.Unit;

import org.xmlpull.v1.XmlPullParser;

import pdf.reader.pdfviewer.pdfeditor.merge.MergePdfManager;
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity;

public final class MergePdfErrorTask implements NoArgFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Kl.e((XmlPullParser) first, (Kl) second);
            default:
                MergePdfManager mergePdfManager = (MergePdfManager) this.first;
                MergePdfActivity mergePdfActivity = mergePdfManager.activity;
                if (mergePdfActivity != null) {
                    mergePdfActivity.onMergeFailed((Error) this.second);
                }
                mergePdfManager.cleanup();
                return Unit.INSTANCE;
        }
    }

    public MergePdfErrorTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
