package app.pdf.ops;

import lib.editor.pdfeditor.ZjPDFCore;

import pdf.render.DrawOp;

public final class DocumentCloseOp implements DrawOp {

    @Override
    public boolean execute(ZjPDFCore.NativePage jniWrapper) {
        Boolean result = null;
        if (jniWrapper.handle != 0) result = ZjPDFCore.closeDocument(jniWrapper.core, jniWrapper.handle);
        return result == null || result;
    }

    @Override
    public void cancel() {
    }
}
