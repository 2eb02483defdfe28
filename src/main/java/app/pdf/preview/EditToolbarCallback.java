package app.pdf.preview;

import lib.editor.pdfeditor.PDFReaderView;
import lib.editor.pdfeditor.ZjPDFCore;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.base.BaseBottomSheetView;

import app.analytics2.TrackingHelper;
import ads.request.StringDecoder.AdHelpers;
import app.support.AnalyticsTracker;
import app.model2.PreviewSettings;
import toolbar.EditToolbarListener;
import toolbar.TextToolAction;

public final class EditToolbarCallback implements EditToolbarListener {
    public final PDFPreviewActivity activity;

    public EditToolbarCallback(PDFPreviewActivity m) {
        this.activity = m;
    }

    @Override
    public final void previewTextPosition(int left, int top) {
        PDFPreviewActivity activity = this.activity;
        activity.readerView.setSelectionEnabled(false);
        if (activity.readerView.getMode() == PDFReaderView.Mode.AddText) {
            activity.readerView.setMode(PDFReaderView.Mode.AdjustText);
        }
        if (activity.readerView.getMode() == PDFReaderView.Mode.AdjustText || activity.readerView.getMode() == PDFReaderView.Mode.Editor) {
            PreviewSettings.getInstance(activity).color = left;
            PreviewSettings.getInstance(activity).size = top;
            activity.applyTextSettings();
            if (activity.textEditSheet != null) {
                ColorToolbarController controller = activity.colorToolbar;
                if (controller != null) {
                    controller.updateSelection(left, false);
                    activity.colorToolbar.setProgress(top, false);
                    activity.textEditSheet.updateState();
                }
            }
        }
    }

    @Override
    public final void commitTextPosition(int left, int top) {
        PDFPreviewActivity activity = this.activity;
        activity.readerView.setSelectionEnabled(false);
        if (activity.readerView.getMode() == PDFReaderView.Mode.AddText) {
            activity.readerView.setMode(PDFReaderView.Mode.AdjustText);
        }
        if (activity.readerView.getMode() == PDFReaderView.Mode.AdjustText || activity.readerView.getMode() == PDFReaderView.Mode.Editor) {
            PreviewSettings.getInstance(activity).color = left;
            PreviewSettings.getInstance(activity).size = top;
            activity.applyTextSettings();
            if (activity.textEditSheet != null) {
                ColorToolbarController controller = activity.colorToolbar;
                if (controller != null) {
                    controller.updateSelection(left, false);
                    activity.colorToolbar.setProgress(top, false);
                    activity.textEditSheet.updateState();
                }
            }
        }
    }

    @Override
    public final void refreshSheet() {
        PDFPreviewActivity activity = this.activity;
        BaseBottomSheetView editSheet = activity.textEditSheet;
        if (editSheet != null) {
            editSheet.hideSheet();
        }
    }

    @Override
    public final void onToolAction(TextToolAction textToolAction) {
        PDFPreviewActivity activity = this.activity;
        AnalyticsTracker.INSTANCE.logFirstOpen(activity);
        if (textToolAction == TextToolAction.Delete) {
            if (!AnalyticsTracker.INSTANCE.getEditSent()) {
                AnalyticsTracker.INSTANCE.setEditSent(true);
                TrackingHelper.logIfValid(activity, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
            }
        } else if (textToolAction == TextToolAction.Copy) {
            if (!AnalyticsTracker.INSTANCE.getPrintSent()) {
                AnalyticsTracker.INSTANCE.setPrintSent(true);
                TrackingHelper.logIfValid(activity, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
            }
        } else if (textToolAction == TextToolAction.Scale) {
            if (!AnalyticsTracker.INSTANCE.getExportSent()) {
                AnalyticsTracker.INSTANCE.setExportSent(true);
                TrackingHelper.logIfValid(activity, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
            }
        } else if (textToolAction == TextToolAction.Typeset && !AnalyticsTracker.INSTANCE.getSplitSent()) {
            AnalyticsTracker.INSTANCE.setSplitSent(true);
            TrackingHelper.logIfValid(activity, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
        }

        ZjPDFCore pdfCore = activity.pdfCore;
        if (pdfCore != null) {
            AnalyticsTracker.INSTANCE.logFileTypes(activity, pdfCore.getAddTextEditType());
        }
    }

    @Override
    public final void onLeftChanged(int left) {
        PDFPreviewActivity activity = this.activity;
        PreviewSettings.getInstance(activity).color = left;
        activity.applyTextSettings();
        ColorToolbarController controller = activity.colorToolbar;
        if (controller != null) {
            controller.updateSelection(left, true);
        }
    }

    @Override
    public final void onTopChanged(int top) {
        PDFPreviewActivity activity = this.activity;
        PreviewSettings.getInstance(activity).size = top;
        activity.applyTextSettings();
        ColorToolbarController controller = activity.colorToolbar;
        if (controller != null) {
            controller.setProgress(top, true);
        }
    }

    @Override
    public final void resetAddTextMode() {
        PDFPreviewActivity activity = this.activity;
        if (activity.readerView.getMode() == PDFReaderView.Mode.AdjustText) {
            activity.readerView.setMode(PDFReaderView.Mode.AddText);
        }
    }

    /** A text box's edit dialog closed (TextEditActivator): the bottom bar that the activation hid comes back. */
    public final void dismissToolbar() {
        this.activity.setBottomBarVisible(true);
    }
}
