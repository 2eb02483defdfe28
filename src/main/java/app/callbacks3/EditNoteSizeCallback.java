package app.callbacks3;

import android.os.Handler;

import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;

public final class EditNoteSizeCallback implements mb.p_2 {
    public final EditNoteActivity activity;

    public EditNoteSizeCallback(EditNoteActivity act) {
        this.activity = act;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Xa.n_2 unit;
        int start = (Integer) first;
        int end = (Integer) second;
        EditNoteActivity.Companion companion = EditNoteActivity.companion;
        EditNoteActivity act = activity;

        unit = Xa.n_2.a;
        if (!act.isActive()) {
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

        unit = Xa.n_2.a;
        return unit;
    }
}
