package app.pdf.preview;

import ads.request.StringDecoder.AdHelpers;
import app.color.ColorFilters;
import colormode.ColorMode;
import app.recycle.OnceEventLogger;
import signmodel.SignBounds;
import db.entity.SignPath;
import undo.SignActionInfo;
import undo.SignActionType;
import undo.SignHistory;
import undo.SignUndoManager;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SignStyleBottomSheetView;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SignatureImageView;

public final class SignColorListener implements SignStyleBottomSheetView.ColorListener {
    public final PDFPreviewActivity activity;
    public int startSize;

    public SignColorListener(PDFPreviewActivity m) {
        this.activity = m;
        this.startSize = -1;
    }

    public final void onColorSelected(int color) {
        OnceEventLogger.INSTANCE.logOnce(AdHelpers.decodeString("", ""));

        PDFPreviewActivity activity = this.activity;

        if (activity.signatureImageView == null) return;

        int oldSignColor = activity.signatureImageView.getCurrentPathSignColor();

        SignatureImageView mSignImageView = activity.signatureImageView;

        SignPath mSignItem = mSignImageView.currentPath;
        if (mSignItem != null) {
            mSignItem.left = color;
            ColorMode mode = ColorMode.TINT;
            mSignImageView.setColorFilter(ColorFilters.create(mode, Integer.valueOf(color)));

            SignBounds bounds = mSignImageView.signPath;
            if (bounds != null) {
                SignHistory mSignHistory = SignHistory.Holder.INSTANCE;
                long key = bounds.id;
                SignPath mSignItem2 = mSignImageView.currentPath;
                if (mSignItem2 != null) {
                    mSignHistory.items.put(key, mSignItem2);
                }
            }
        }
        mSignImageView.invalidate();

        // Record the color change so it can be undone
        if (oldSignColor != color) {
            SignActionInfo oldActionInfo = new SignActionInfo(activity.lastSignAction);
            SignActionInfo newActionInfo = new SignActionInfo(activity.lastSignAction);
            newActionInfo.copyFrom(activity.signatureImageView.getSignPathActionInfo());
            newActionInfo.type = SignActionType.COLOR_CHANGED;
            SignUndoManager.Holder.INSTANCE.push(oldActionInfo, newActionInfo);
            activity.lastSignAction = new SignActionInfo(newActionInfo);
        }
    }
}
