package post;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

/** A step posted to the viewer's handler; kind 2 goes on searching the search bar's text (way, wrap), as the Next button does. */
public final class PostedAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;
    public final boolean flag;

    public PostedAction(int kind, Object target, Object arg, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((PDFPreviewActivity) target).searchFrom((Integer) arg, flag);
                break;
            default:
                break;
        }
    }
}
