package app.pdf.preview;

import android.view.View;

import java.util.concurrent.ExecutorService;

import signmodel.SignBounds;
import ads.request.StringDecoder;
import db.entity.SignPath;
import app.support.DebouncedClickListener;
import app.recycle.OnceEventLogger;
import undo.SignActionInfo;
import undo.SignActionType;
import undo.SignUndoManager;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class ClearFilterClickListener extends DebouncedClickListener {

    public final PDFPreviewActivity activity;

    public ClearFilterClickListener(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    @Override public final void onSafeClick(View view) {
        OnceEventLogger eventStore = OnceEventLogger.INSTANCE;
        OnceEventLogger.INSTANCE.logOnce(StringDecoder.decodeString("", ""));
        ExecutorService service = PDFPreviewActivity.EXECUTOR;
        activity.closeSignPopup();
        SignActionInfo currentSignActionInfo = new SignActionInfo(activity.currentSignAction);
        currentSignActionInfo.setType(SignActionType.CLEAR_BEFORE);
        SignActionInfo lastSignActionInfo = new SignActionInfo(activity.currentSignAction);
        lastSignActionInfo.setType(SignActionType.CLEAR_AFTER);
        SignUndoManager.Holder.INSTANCE.add(currentSignActionInfo, lastSignActionInfo);
        activity.currentSignAction = new SignActionInfo(lastSignActionInfo);

        SignPath tempPath = lastSignActionInfo.getPath();
        SignBounds tempBounds = lastSignActionInfo.getBounds();
        if (tempPath != null && tempBounds != null) {
            activity.signaturePaths.remove(Long.valueOf(tempBounds.id));
            activity.signatureEntries.remove(Long.valueOf(tempBounds.id));
        }

        activity.redrawSignatures();
        activity.updateSignState(activity.signContainer);
    }
}
