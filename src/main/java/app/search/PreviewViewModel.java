package app.search;

import feedback.FeedbackType;

/**
 * The app-wide state that the home screen's prompt chain reads (ReaderApplication.getPreviewViewModel()):
 * a pending low-memory notice and the kind of feedback just sent, each shown once by its step.
 */
public final class PreviewViewModel {
    public boolean showMemoryLowDialog;
    public FeedbackType pendingFeedbackType;
}
