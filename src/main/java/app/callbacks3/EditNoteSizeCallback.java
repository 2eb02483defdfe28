package app.callbacks3;

import android.os.Handler;

import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;

public final class EditNoteSizeCallback implements kotlin.jvm.functions.Function2 {
    public final EditNoteActivity activity;

    public EditNoteSizeCallback(EditNoteActivity act) {
        this.activity = act;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        kotlin.Unit unit;
        int start = (Integer) first;
        int end = (Integer) second;
        EditNoteActivity.Companion companion = EditNoteActivity.Companion;
        EditNoteActivity act = activity;

        unit = kotlin.Unit.INSTANCE;
        if (!act.isAlive()) {
            return unit;
        }

        act.selectionStart = start;
        act.selectionEnd = end;
        if (start != end) {
            Handler handler = act.handler;
            Runnable task = act.selectionRunnable;
            handler.removeCallbacks(task);
            handler.postDelayed(task, 300L);
        }

        unit = kotlin.Unit.INSTANCE;
        return unit;
    }
}
