package app.callbacks3;

import android.text.Editable;
import android.text.style.AbsoluteSizeSpan;

import app.font.FontSizes;
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText;

public final class ApplyTextSizeAction implements kotlin.jvm.functions.Function0 {

    public final EditNoteActivity activity;
    public final int style;

    public ApplyTextSizeAction(EditNoteActivity activity, int style) {
        this.activity = activity;
        this.style = style;
    }

    @Override
    public Object invoke() {
        EditNoteActivity.Companion companion = EditNoteActivity.Companion;
        EditNoteActivity noteActivity = activity;
        CustomEditText editText = noteActivity.getEditText();
        Editable text = editText.getText();
        if (text != null) {
            String textStr = text.toString();
            int length = textStr.length();
            // Widen the selection to whole lines.
            int start = kotlin.ranges.RangesKt.coerceIn(noteActivity.selectionStart, 0, length);
            int lineStart = kotlin.ranges.RangesKt.coerceIn((start <= 0 ? -1 : textStr.lastIndexOf('\n', start - 1)) + 1, 0, length);
            int end = kotlin.ranges.RangesKt.coerceIn(noteActivity.selectionEnd, 0, length);
            kotlin.ranges.RangesKt.coerceIn((end <= 0 ? -1 : textStr.lastIndexOf('\n', end - 1)) + 1, 0, length);
            int nextNewline = textStr.indexOf('\n', end);
            if (nextNewline != -1) {
                length = nextNewline;
            }
            FontSizes.TextStyle textStyle = noteActivity.textStyle;
            int sizePx = (int) (textStyle.size * noteActivity.getResources().getDisplayMetrics().scaledDensity);
            editText.applySpan(lineStart, length, new AbsoluteSizeSpan(sizePx));
            if (style != 16) {
                textStyle.bold = true;
                editText.applyStyle(lineStart, length, Boolean.TRUE, null);
            } else {
                textStyle.bold = false;
                editText.applyStyle(lineStart, length, Boolean.FALSE, null);
            }
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }
}
