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

    public TaskRunnable(int i10, Object obj, Object obj2) {
        type = i10;
        object1 = obj;
        object2 = obj2;
    }

    @Override
    public final void run() {
        Object obj1 = object2;
        Object obj2 = object1;
        switch (type) {
            case 0:
                EditNoteActivity.Companion companion = EditNoteActivity.Companion;
                EditNoteActivity editNoteActivity = (EditNoteActivity) obj2;
                if (editNoteActivity.isPageActive() && !editNoteActivity.getEditorState().panelOpen && !editNoteActivity.getEditorState().dialogOpen) {
                    View view = (View) obj1;
                    view.postDelayed(new KeyboardShower(1, view, editNoteActivity), 200L);
                }
                return;
            case 1:
                com.inmobi.media.D1_2.a((Context) obj2, (com.inmobi.media.D1_2) obj1);
                return;
            case 2:
                ((CrashCore) obj2).record((CrashReport) obj1);
                return;
            default:
                ((FileListObserver) obj2).onFileChanged((FileItem) obj1);
                return;
        }
    }
}
