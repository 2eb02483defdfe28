package app.callbacks3;

import android.text.Editable;
import android.text.style.AbsoluteSizeSpan;

import app.font.FontSizes;
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText;

public final class ApplyTextSizeAction implements mb.a_2 {

    public final EditNoteActivity activity;
    public final int style;

    public ApplyTextSizeAction(EditNoteActivity activity, int style) {
        this.activity = activity;
        this.style = style;
    }

    @Override
    public Object invoke() {
        EditNoteActivity.Companion companion = EditNoteActivity.companionInstance;
        EditNoteActivity noteActivity = activity;
        CustomEditText editText = noteActivity.getEditText();
        Editable text = editText.getText();
        if (text != null) {
            String textStr = text.toString();
            int length = textStr.length();
            // Widen the selection to whole lines.
            int start = sb.d_2.A(noteActivity.selectionStart, 0, length);
            int lineStart = sb.d_2.A((start <= 0 ? -1 : vb.l.U(textStr, '\n', start - 1, 4)) + 1, 0, length);
            int end = sb.d_2.A(noteActivity.selectionEnd, 0, length);
            sb.d_2.A((end <= 0 ? -1 : vb.l.U(textStr, '\n', end - 1, 4)) + 1, 0, length);
            int nextNewline = vb.l.P(textStr, '\n', end, 4);
            if (nextNewline != -1) {
                length = nextNewline;
            }
            FontSizes.TextStyle textStyle = noteActivity.textStyle;
            int sizePx = (int) (textStyle.size * noteActivity.getResources().getDisplayMetrics().scaledDensity);
            editText.applySpan(lineStart, length, new AbsoluteSizeSpan(sizePx));
            if (style != 16) {
                textStyle.bold = true;
                editText.applyBooleanStyle(lineStart, length, Boolean.TRUE, null);
            } else {
                textStyle.bold = false;
                editText.applyBooleanStyle(lineStart, length, Boolean.FALSE, null);
            }
            Xa.n_2 unit = Xa.n_2.a;
        }
        return Xa.n_2.a;
    }
}
