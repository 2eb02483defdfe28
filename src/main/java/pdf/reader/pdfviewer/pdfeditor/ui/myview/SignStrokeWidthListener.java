package pdf.reader.pdfviewer.pdfeditor.ui.myview;

import android.view.View;

import app.preview.listener.SeekBarListener;

import app.binding.UndoRunnable;

import app.pdf.preview.SignColorListener;

import app.recycle.OnceEventLogger;

import ads.request.StringDecoder;

import db.entity.SignPath;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

import signmodel.SignBounds;

import undo.SignActionInfo;
import undo.SignActionType;
import undo.SignHistory;
import undo.SignUndoManager;

public final class SignStrokeWidthListener implements SeekBarListener {
    public final SignStyleBottomSheetView signStyleView;

    public SignStrokeWidthListener(SignStyleBottomSheetView signStyleView) {
        this.signStyleView = signStyleView;
    }

    @Override
    public void onViewSelected(View view) {
    }

    @Override
    public void onProgressChanged(int progress, boolean fromUser) {
        SignStyleBottomSheetView.StyleCallback listener = signStyleView.callback;
        if (listener != null) {
            SignColorListener colorListener = (SignColorListener) listener;
            OnceEventLogger.INSTANCE.logOnce(StringDecoder.decodeString("", ""));
            PDFPreviewActivity activity = colorListener.activity;
            SignatureImageView signatureView = activity.signatureImageView;
            if (signatureView != null) {
                // Remember the size before the drag so one undo step covers the whole change
                if (colorListener.startSize == -1) {
                    colorListener.startSize = signatureView.getCurrentPathSignSize();
                }
                SignatureImageView currentView = activity.signatureImageView;
                SignPath path = currentView.currentPath;
                if (path != null) {
                    path.top = progress;
                    SignBounds sign = currentView.signPath;
                    if (sign != null) {
                        SignHistory cache = SignHistory.Holder.INSTANCE;
                        long signId = sign.id;
                        cache.items.put(signId, path);
                    }
                }
                currentView.invalidate();
                if (fromUser) {
                    int startSize = colorListener.startSize;
                    if (startSize != -1 && startSize != progress) {
                        SignActionInfo before = new SignActionInfo(activity.lastSignAction);
                        SignActionInfo after = new SignActionInfo(activity.lastSignAction);
                        after.copyFrom(activity.signatureImageView.getSignPathActionInfo());
                        after.type = SignActionType.SIZE;
                        SignUndoManager.Holder.INSTANCE.push(before, after);
                        activity.lastSignAction = new SignActionInfo(after);
                    }
                    colorListener.startSize = -1;
                }
            }
        }
        ((UndoRunnable) signStyleView.binding).sizeText.setText(String.valueOf(progress));
    }
}
