package app.callbacks3;

import com.inmobi.media.Kl;

import org.xmlpull.v1.XmlPullParser;

import app.analytics2.TrackingHelper;
import app.dialog2.EditNoteQuitDialog;
import app.function.NoArgFunction;
import ads.request.StringDecoder.AdHelpers;
import app.pdfviewer.ViewUtils;
import app.task2.UndoSnackBar;
import pdf.reader.pdfviewer.pdfeditor.merge.MergePdfManager;
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity;

public final class ActionRunner implements NoArgFunction {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ActionRunner(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        Object before = this.target;
        Object after = this.extra;
        switch (this.kind) {
            case 0:
                EditNoteActivity.Companion companion = EditNoteActivity.Companion;
                String category = AdHelpers.decodeString("", "");
                String action = AdHelpers.decodeString("", "");
                String label = AdHelpers.decodeString("", "");
                EditNoteActivity activity = (EditNoteActivity) before;
                TrackingHelper.logInternal(activity, category, action, label);
                EditNoteQuitDialog dialog = activity.quitDialog instanceof EditNoteQuitDialog ? (EditNoteQuitDialog) activity.quitDialog : null;
                if (dialog != null) {
                    dialog.saving = true;
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                }
                kotlinx.coroutines.BuildersKt.launch(ViewUtils.getOrCreateScope((EditNoteQuitDialog) after), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, activity.saveDraftAndLeave());
                break;
            case 1:
                UndoSnackBar snackBar = (UndoSnackBar) after;
                try {
                    if (snackBar.layout != null) {
                        snackBar.dismiss();
                    }
                } catch (Throwable e) {
                    kotlin.ResultKt.createFailure(e);
                }
                break;
            case 2:
                return Kl.a((XmlPullParser) before, (Kl) after);
            default:
                MergePdfManager manager = (MergePdfManager) before;
                MergePdfActivity tmp;
                tmp = manager.activity;
                if (tmp != null) {
                    tmp.onMergeFailed((Throwable) after);
                }

                manager.cleanup();
                break;
        }

        return kotlin.Unit.INSTANCE;
    }
}
