package pdf.reader.pdfviewer.pdfeditor.ui.myview;

import android.view.View;

import androidx.core.content.ContextCompat;

import app.binding.UndoRunnable;

import app.pdf.preview.SignColorListener;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class SignColor5ClickListener implements View.OnClickListener {
    public final SignStyleBottomSheetView signStyleView;

    public SignColor5ClickListener(SignStyleBottomSheetView signStyleView) {
        this.signStyleView = signStyleView;
    }

    @Override
    public void onClick(View v) {
        SignStyleBottomSheetView.StyleCallback listener = signStyleView.callback;
        if (listener != null) {
            int color = ContextCompat.getColor(signStyleView.getContext(), R.color.sign_color_5);
            ((SignColorListener) listener).onColorSelected(color);
        }
        signStyleView.selectColorView(((UndoRunnable) signStyleView.binding).signColor5);
    }
}
