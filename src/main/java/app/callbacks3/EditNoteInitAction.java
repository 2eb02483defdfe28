package app.callbacks3;

import ads.request.StringDecoder.AdHelpers;
import app.analytics2.TrackingHelper;
import app.dialog2.EditNoteQuitDialog;
import app.function.NoArgFunction;
import app.pdfviewer.ViewUtils;
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;

public final class EditNoteInitAction implements NoArgFunction {
    public final EditNoteActivity activity;
    public final EditNoteQuitDialog scope;

    public EditNoteInitAction(EditNoteActivity editNoteActivity, EditNoteQuitDialog editNoteQuitDialog) {
        this.activity = editNoteActivity;
        this.scope = editNoteQuitDialog;
    }

    @Override
    public final Object invoke() {
        EditNoteActivity.Companion companion = EditNoteActivity.Companion;
        String str = AdHelpers.decodeString("", "");
        String str2 = AdHelpers.decodeString("", "");
        String str3 = AdHelpers.decodeString("", "");
        EditNoteActivity editNoteActivity = this.activity;
        TrackingHelper.logInternal(editNoteActivity, str, str2, str3);
        kotlinx.coroutines.BuildersKt.launch(ViewUtils.getOrCreateScope(this.scope), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, editNoteActivity.discardAndLeave());
        return kotlin.Unit.INSTANCE;
    }
}
