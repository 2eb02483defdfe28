package pdf.reader.pdfviewer.pdfeditor.ui.myview;

import android.view.View;

import app.preview.listener.SeekBarListener;

import app.binding.UndoRunnable;

import app.pdf.preview.SignColorListener;

import app.recycle.OnceEventLogger;

import ads.request.StringDecoder;

import db.entity.SignPath;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

import signdata.SignRecord;

import undo.SignActionState;
import undo.SignActionType;
import undo.SignPathCache;
import undo.UndoManager;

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
            OnceEventLogger.log(StringDecoder.decodeString("", ""));
            PDFPreviewActivity activity = colorListener.activity;
            SignatureImageView signatureView = activity.signatureView;
            if (signatureView != null) {
                // Remember the size before the drag so one undo step covers the whole change
                if (colorListener.startSize == -1) {
                    colorListener.startSize = signatureView.getCurrentPathSignSize();
                }
                SignatureImageView currentView = activity.signatureView;
                SignPath path = currentView.currentPath;
                if (path != null) {
                    path.size = progress;
                    SignRecord sign = currentView.currentSign;
                    if (sign != null) {
                        SignPathCache cache = SignPathCache.Holder.INSTANCE;
                        long signId = sign.id;
                        cache.paths.put(signId, path);
                    }
                }
                currentView.invalidate();
                if (fromUser) {
                    int startSize = colorListener.startSize;
                    if (startSize != -1 && startSize != progress) {
                        SignActionState before = new SignActionState(activity.lastSignAction);
                        SignActionState after = new SignActionState(activity.lastSignAction);
                        after.setPathInfo(activity.signatureView.getSignPathActionInfo());
                        after.type = SignActionType.SIZE;
                        UndoManager.Holder.INSTANCE.record(before, after);
                        activity.lastSignAction = new SignActionState(after);
                    }
                    colorListener.startSize = -1;
                }
            }
        }
        ((UndoRunnable) signStyleView.binding).sizeText.setText(String.valueOf(progress));
    }
}
