/*
 * Two-argument callback that receives a selection start and end from the note editor and stores
 * them on the activity. For a non-empty range, it reschedules the activity's selection runnable
 * 300 ms later.
 */
package app.callbacks3;

import android.os.Handler;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;

public final class EditNoteRangeListener implements Function2 {
    public final EditNoteActivity activity;

    public EditNoteRangeListener(EditNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EditNoteActivity editNoteActivity = this.activity;
        int start = ((Integer) obj).intValue();
        int end = ((Integer) obj2).intValue();
        EditNoteActivity.Companion companion = EditNoteActivity.Companion;
        if (!editNoteActivity.isAlive()) {
            return Unit.INSTANCE;
        }
        editNoteActivity.selectionStart = start;
        editNoteActivity.selectionEnd = end;
        // Removing the callback before posting keeps at most one pending run. A drag that reports
        // many ranges within 300 ms runs the runnable once, after the last report. A collapsed
        // range stores the caret position but schedules nothing.
        if (start != end) {
            Handler handler = editNoteActivity.handler;
            Runnable runnable = editNoteActivity.selectionRunnable;
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 300L);
        }
        return Unit.INSTANCE;
    }
}
