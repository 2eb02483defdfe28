package app.pdf.preview;

import ads.request.StringDecoder.AdHelpers;
import app.color.ColorFilters;
import colormode.ColorMode;
import app.recycle.OnceEventLogger;
import signmodel.SignBounds;
import signstore.SignItem;
import undo.SignActionInfo;
import undo.SignActionType;
import undo.SignHistory;
import undo.SignUndoManager;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SignStyleBottomSheetView;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SignatureImageView;

public final class SignColorListener implements SignStyleBottomSheetView.ColorListener {
    public final PDFPreviewActivity activity;
    public int selectedColor;

    public SignColorListener(PDFPreviewActivity m) {
        this.activity = m;
        this.selectedColor = -1;
    }

    public final void onColorSelected(int color) {
        OnceEventLogger.logOnce(AdHelpers.decodeString("", ""));

        PDFPreviewActivity activity = this.activity;

        if (activity.signImageView == null) return;

        int oldSignColor = activity.signImageView.getCurrentPathSignColor();

        SignatureImageView mSignImageView = activity.signImageView;

        SignItem mSignItem = mSignImageView.signItem;
        if (mSignItem != null) {
            mSignItem.color = color;
            ColorMode mode = ColorMode.TINT;
            mSignImageView.setColorFilter(ColorFilters.create(mode, Integer.valueOf(color)));

            SignBounds bounds = mSignImageView.signPath;
            if (bounds != null) {
                SignHistory mSignHistory = SignHistory.Holder.INSTANCE;
                long key = bounds.id;
                SignItem mSignItem2 = mSignImageView.signItem;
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
            newActionInfo.copyFrom(activity.signImageView.getSignPathActionInfo());
            newActionInfo.type = SignActionType.COLOR_CHANGED;
            SignUndoManager.Holder.INSTANCE.push(oldActionInfo, newActionInfo);
            activity.lastSignAction = new SignActionInfo(newActionInfo);
        }
    }
}
