package app.callbacks3;

import ads.request.StringDecoder;
import app.analytics2.AnalyticsTracker;
import app.function.NoArgFunction;
import kotlin.Unit;
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;

public final class EditNoteDelayedTask implements NoArgFunction {
    public final EditNoteActivity activity;
    public final int kind;

    public EditNoteDelayedTask(EditNoteActivity getCurrentWord, int preBackDayOr) {
        this.kind = preBackDayOr;
        this.activity = getCurrentWord;
    }

    @Override // app.function.NoArgFunction
    public final Object invoke() {
        EditNoteActivity this$0 = activity;
        switch (this.kind) {
            case 0:
                if (!this$0.editEventDisabled && !this$0.editEventLogged) {
                    this$0.editEventLogged = true;
                    AnalyticsTracker.INSTANCE.trackEventOnce(StringDecoder.decodeString("", ""));
                }
                return Unit.INSTANCE;
            default:
                EditNoteActivity.Companion companion = EditNoteActivity.Companion;
                if (this$0.isAlive()) {
                    this$0.updateUi();
                }
                return Unit.INSTANCE;
        }
    }
}
