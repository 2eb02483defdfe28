package pdf.render;

import lib.editor.pdfeditor.ZjPDFCore;

/** One drawing call recorded on a page, written into the PDF page when the page is recorded. */
public interface DrawOp {
    /** Draws into the open page; false when the engine refused it. */
    boolean execute(ZjPDFCore.NativePage page);

    /** Lets go of what the call keeps (cached files), once the page is written or dropped. */
    void cancel();
}
