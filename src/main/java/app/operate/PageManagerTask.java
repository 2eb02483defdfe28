/*
 * Defers one of two follow-ups, chosen by mode, to whichever thread runs it. target is held as
 * Object and cast in run, so it must match the mode or a ClassCastException is thrown.
 */
package app.operate;

import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity;

public final class PageManagerTask implements Runnable {
    public final int mode;
    public final Object target;
    public final int value;

    /**
     * The arguments arrive as id, status, target; the status becomes mode and the id becomes
     * value.
     */
    public PageManagerTask(int id, int optionStatus, Object context) {
        this.mode = optionStatus;
        this.target = context;
        this.value = id;
    }

    @Override
    public final void run() {
        // Mode 0 drives the operate panel; any other mode the page manager.
        switch (this.mode) {
            case 0:
                OperatePanel panel = (OperatePanel) this.target;
                panel.playDoneAnimation(false);
                panel.showStepState(this.value, false);
                break;
            default:
                // Page manager: refresh the pages, then run the follow-up for the given id.
                PDFPageManagerActivity activity = (PDFPageManagerActivity) this.target;
                // The pages are rebuilt from the activity's own pageItems and loading is switched
                // off before any follow-up runs.
                activity.updatePages(activity.pageItems);
                activity.updateLoadingState(false, false);
                // Only ids 1 and 5 have a follow-up; any other id just refreshes.
                switch (this.value) {
                    case 1:
                        activity.afterPrimaryAction();
                        break;
                    case 5:
                        activity.afterSecondaryAction();
                }
        }
    }
}
