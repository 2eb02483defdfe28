package app.callbacks3;

import android.view.View;

import app.dialog2.ContentEditDialog;
import app.dialog2.GuideDialog;
import app.dialog2.ToolsGuideDialog;
import app.pdf.actions.BasePdfActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;

/**
 * Click listener that performs no action.
 */
public final class ViewClickAction implements View.OnClickListener {

    public final int kind;

    public ViewClickAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                EditNoteActivity.Companion companion = EditNoteActivity.Companion;
                return;
            }
            case 1: {
                int state = BasePdfActivity.DEFAULT_STATE;
                return;
            }
            case 2: {
                int state = GuideDialog.DEFAULT_STATE;
                return;
            }
            case 3: {
                int state = ContentEditDialog.DEFAULT_STATE;
                return;
            }
            default: {
                int state = ToolsGuideDialog.DEFAULT_STATE;
                return;
            }
        }
    }
}
