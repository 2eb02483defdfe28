package app.callbacks3;

import android.view.View;

import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;

public final class EmptyScrollListener implements View.OnScrollChangeListener {
    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        EditNoteActivity.Companion companion = EditNoteActivity.Companion;
    }
}
