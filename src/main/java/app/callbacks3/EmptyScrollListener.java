package app.callbacks3;

import android.view.View;

import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;

public final class EmptyScrollListener implements View.OnScrollChangeListener {
    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        EditNoteActivity.Companion companion = EditNoteActivity.Companion;
    }
}
