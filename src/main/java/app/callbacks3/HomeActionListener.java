package app.callbacks3;

import ads.request.StringDecoder.AdHelpers;
import app.analytics2.TrackingHelper;
import app.cache.ListMode;
import app.dialog2.ToolsPageFragment;
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity;

public final class HomeActionListener implements ToolsPageFragment.ToolsPageListener {

    public final PdfReaderHomeActivity activity;

    public HomeActionListener(PdfReaderHomeActivity pdfReaderHomeActivity) {
        this.activity = pdfReaderHomeActivity;
    }

    @Override
    public final void onShown() {
        PdfReaderHomeActivity pdfReaderHomeActivity = this.activity;
        if (pdfReaderHomeActivity.pageBadgePending && !AppPrefs.getInstance().prefs.getBoolean(AppPrefs.KEY_PAGE_BADGE, false)) {
            pdfReaderHomeActivity.pageBadgePending = false;
            pdfReaderHomeActivity.refreshBadges();
        }
    }

    @Override
    public final void onToolsClick() {
        PdfReaderHomeActivity pdfReaderHomeActivity = this.activity;
        if (pdfReaderHomeActivity.toolBadgePending) {
            pdfReaderHomeActivity.toolBadgePending = false;
            AppPrefs.getInstance().putBoolean(AppPrefs.KEY_TOOL_BADGE, false);
            pdfReaderHomeActivity.refreshBadges();
        }
        pdfReaderHomeActivity.switchMode(ListMode.TOOLS, true);
    }

    @Override
    public final void onNoteClick() {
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
    public final void onImportClick() {
        String str = AdHelpers.decodeString("", "");
        String str2 = AdHelpers.decodeString("", "");
        String str3 = AdHelpers.decodeString("", "");
        PdfReaderHomeActivity pdfReaderHomeActivity = this.activity;
        TrackingHelper.logInternal(pdfReaderHomeActivity, str, str2, str3);
        String str4 = AdHelpers.decodeString("", "");
        boolean z = PdfReaderHomeActivity.coldStart;
        pdfReaderHomeActivity.startImport(str4);
    }

    @Override
    public final void onMoreToolsClick() {
        PdfReaderHomeActivity pdfReaderHomeActivity = this.activity;
        if (pdfReaderHomeActivity.toolBadgePending) {
            pdfReaderHomeActivity.toolBadgePending = false;
            AppPrefs.getInstance().putBoolean(AppPrefs.KEY_TOOL_BADGE, false);
            pdfReaderHomeActivity.refreshBadges();
        }
        pdfReaderHomeActivity.switchMode(ListMode.MORE_TOOLS, true);
    }

    @Override
    public final void onModeChanged(boolean z) {
        PdfReaderHomeActivity pdfReaderHomeActivity = this.activity;
        if (z) {
            pdfReaderHomeActivity.switchMode(ListMode.ON, true);
        } else {
            pdfReaderHomeActivity.switchMode(ListMode.OFF, true);
        }
    }

    @Override
    public final void onImageToPdfClick() {
        boolean z = PdfReaderHomeActivity.coldStart;
        PdfReaderHomeActivity pdfReaderHomeActivity = this.activity;
        if (pdfReaderHomeActivity.hasStoragePermission()) {
            Img2PDFChooseActivity.Companion companion = Img2PDFChooseActivity.companion;
            companion.getClass();
            Img2PDFChooseActivity.Companion.start(pdfReaderHomeActivity);
        } else {
            // Remembered so the screen opens once permission is granted
            pdfReaderHomeActivity.pendingImageToPdf = true;
        }
    }

    @Override
    public final void onMoreClick() {
        this.activity.showMoreMenu();
    }

    @Override
    public final void onClosed() {
    }
}
