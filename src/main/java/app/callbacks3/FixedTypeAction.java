package app.callbacks3;

import app.pdfviewer.DialogCallbackBase;

public final class FixedTypeAction extends DialogCallbackBase {
    public FixedTypeAction() {
        super(5);
    }
}
