package app.callbacks3;

import ads.request.StringDecoder.AdHelpers;
import app.analytics2.TrackingHelper;
import app.cache.ListMode;
import app.dialog2.ToolsPageFragment;
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity;

/**
 * The home's tools sheet (ToolsPageFragment) listener. Its methods carry the sheet's names (the decompiler gave this file
 * others: onShown, onToolsClick, onNoteClick (here onSplitRequested, the note entry as FolderMenuListener has it), onImportClick, onMoreToolsClick, onModeChanged, onImageToPdfClick,
 * onMoreClick, onClosed); import, note, image-to-PDF and the close flag are pinned by what they do, the rest by order.
 */
public final class HomeActionListener implements ToolsPageFragment.ToolsPageListener {

    public final PdfReaderHomeActivity activity;

    public HomeActionListener(PdfReaderHomeActivity pdfReaderHomeActivity) {
        this.activity = pdfReaderHomeActivity;
    }

    @Override
    public final void onScanRequested() {
        PdfReaderHomeActivity pdfReaderHomeActivity = this.activity;
        if (pdfReaderHomeActivity.pageBadgePending && !AppPrefs.getInstance().prefs.getBoolean(AppPrefs.KEY_PAGE_BADGE, false)) {
            pdfReaderHomeActivity.pageBadgePending = false;
            pdfReaderHomeActivity.refreshBadges();
        }
    }

    @Override
    public final void onConvertRequested() {
        PdfReaderHomeActivity pdfReaderHomeActivity = this.activity;
        if (pdfReaderHomeActivity.toolBadgePending) {
            pdfReaderHomeActivity.toolBadgePending = false;
            AppPrefs.getInstance().putBoolean(AppPrefs.KEY_TOOL_BADGE, false);
            pdfReaderHomeActivity.refreshBadges();
        }
        pdfReaderHomeActivity.applyListMode(ListMode.TOOLS, true);
    }

    @Override
    public final void onSplitRequested() {
        PdfReaderHomeActivity pdfReaderHomeActivity = this.activity;
        if (pdfReaderHomeActivity.noteBadgePending) {
            pdfReaderHomeActivity.noteBadgePending = false;
            AppPrefs.getInstance().putBoolean(AppPrefs.KEY_NOTE_BADGE, false);
            pdfReaderHomeActivity.refreshBadges();
        }
        String str = AdHelpers.decodeString("", "");
        EditNoteActivity.Companion.getClass();
        EditNoteActivity.Companion.start(pdfReaderHomeActivity.editNoteLauncher, pdfReaderHomeActivity, null, str);
    }

    @Override
    public final void onImportPdf() {
        String str = AdHelpers.decodeString("", "");
        String str2 = AdHelpers.decodeString("", "");
        String str3 = AdHelpers.decodeString("", "");
        PdfReaderHomeActivity pdfReaderHomeActivity = this.activity;
        TrackingHelper.logInternal(pdfReaderHomeActivity, str, str2, str3);
        String str4 = AdHelpers.decodeString("", "");
        boolean coldStart = PdfReaderHomeActivity.coldStart;
        pdfReaderHomeActivity.startImport(str4);
    }

    @Override
    public final void onCompressRequested() {
        PdfReaderHomeActivity pdfReaderHomeActivity = this.activity;
        if (pdfReaderHomeActivity.toolBadgePending) {
            pdfReaderHomeActivity.toolBadgePending = false;
            AppPrefs.getInstance().putBoolean(AppPrefs.KEY_TOOL_BADGE, false);
            pdfReaderHomeActivity.refreshBadges();
        }
        pdfReaderHomeActivity.applyListMode(ListMode.MORE_TOOLS, true);
    }

    @Override
    public final void onCloseRequested(boolean fromUser) {
        PdfReaderHomeActivity pdfReaderHomeActivity = this.activity;
        if (fromUser) {
            pdfReaderHomeActivity.applyListMode(ListMode.ON, true);
        } else {
            pdfReaderHomeActivity.applyListMode(ListMode.OFF, true);
        }
    }

    @Override
    public final void onAddPdf() {
        boolean coldStart = PdfReaderHomeActivity.coldStart;
        PdfReaderHomeActivity pdfReaderHomeActivity = this.activity;
        if (app.insets.PermissionExtKt.hasStoragePermission(pdfReaderHomeActivity)) {
            Img2PDFChooseActivity.Companion companion = Img2PDFChooseActivity.Companion;
            companion.getClass();
            Img2PDFChooseActivity.Companion.start(pdfReaderHomeActivity);
        } else {
            // Remembered so the screen opens once permission is granted
            pdfReaderHomeActivity.pendingImageToPdf = true;
            Img2PDFChooseActivity.requestAccess(pdfReaderHomeActivity, null);
        }
    }

    @Override
    public final void onCreateFolder() {
        this.activity.handleHomeAction();
    }

    @Override
    public final void onMergeRequested() {
    }
}
