package app.callbacks3;

import android.content.Context;
import android.view.View;

import app.crash.CrashCore;
import app.crashlog.CrashReport;
import app.dispatch3.KeyboardShower;
import app.filewatch.FileListObserver;
import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;

public final class TaskRunnable implements Runnable {

    public final int type;
    public final Object object1;
    public final Object object2;

    public TaskRunnable(int type, Object object1, Object object2) {
        this.type = type;
        this.object1 = object1;
        this.object2 = object2;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                EditNoteActivity.Companion companion = EditNoteActivity.Companion;
                EditNoteActivity editNoteActivity = (EditNoteActivity) object1;
                if (editNoteActivity.isPageActive() && !editNoteActivity.getEditorState().panelOpen && !editNoteActivity.getEditorState().dialogOpen) {
                    View view = (View) object2;
                    view.postDelayed(new KeyboardShower(1, view, editNoteActivity), 200L);
                }
                return;
            case 1:
                com.inmobi.media.D1_2.a((Context) object1, (com.inmobi.media.D1_2) object2);
                return;
            case 2:
                ((CrashCore) object1).record((CrashReport) object2);
                return;
            default:
                ((FileListObserver) object1).onFileChanged((FileItem) object2);
                return;
        }
    }
}
