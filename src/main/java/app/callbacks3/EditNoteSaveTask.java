package app.callbacks3;

import app.ads.banner.BannerAds;
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;

public final class EditNoteSaveTask implements Runnable {
    public final EditNoteActivity activity;
    public final boolean flag;

    public EditNoteSaveTask(EditNoteActivity getCurrentWord, boolean result) {
        this.activity = getCurrentWord;
        this.flag = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EditNoteActivity.Companion companion = EditNoteActivity.Companion;
        EditNoteActivity this$0 = activity;
        if (this$0.isAlive()) {
            boolean show = flag;
            if (show && (this$0.hideBanner || this$0.shouldHideBanner())) {
                return;
            }
            this$0.setBannerShown(show);
            BannerAds.getInstance().showBanner(show, true);
        }
    }
}
