package app.dispatch3;

import android.content.Context;

import com.inmobi.media.q_2;

import app.function.NoArgFunction;
import kotlin.Unit;

import pdf.reader.pdfviewer.pdfeditor.merge.MergePdfManager;
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity;

public final class MergePdfExceptionTask implements NoArgFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return q_2.a((Context) this.first, (com.inmobi.media.k_2) this.second);
            default:
                MergePdfManager mergePdfManager = (MergePdfManager) this.first;
                MergePdfActivity mergePdfActivity = mergePdfManager.activity;
                if (mergePdfActivity != null) {
                    mergePdfActivity.onMergeFailed((Exception) this.second);
                }
                mergePdfManager.cleanup();
                return Unit.INSTANCE;
        }
    }

    public MergePdfExceptionTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
