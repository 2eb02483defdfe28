package app.callbacks3;

import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText;

public final class TextEditUtils {

    public static void disableFallbackLineSpacing(CustomEditText customEditText) {
        customEditText.setFallbackLineSpacing(false);
    }
}
