package app.callbacks3;

import app.pdfviewer.DialogCallbackBase;

public final class ClickActionListener extends DialogCallbackBase {
    public ClickActionListener(int i10) {
        super(i10);
    }
}
