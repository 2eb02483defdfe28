package app.callbacks3;

import app.pdfviewer.DialogCallbackBase;

public final class ClickActionListener extends DialogCallbackBase {
    public ClickActionListener(int kind) {
        super(kind);
    }
}
