package app.dialog4;

import app.dialog2.ConfirmBottomSheetDialog;

import android.content.Context;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

import ads.request.StringDecoder.AdHelpers;
import app.analytics2.TrackingHelper;
import app.dialogchain.DialogHandler;
import app.search.PreviewViewModel;
import feedback.FeedbackType;

public final class FeedbackDialogStep extends DialogHandler<Context> {


    public ConfirmBottomSheetDialog feedbackDialog;
    public final int priority=5;

    @Override
    public int getPriority() {
        return priority;
    }

    public FeedbackDialogStep() {
    }


    @Override
    public boolean tryShow(Context context) {

        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");

        feedbackDialog = new ConfirmBottomSheetDialog(context);


        if (!feedbackDialog.isShowing() && ReaderApplication.getPreviewViewModel().pendingFeedbackType != null) {

            // Set up feedback type and show
            PreviewViewModel previewViewModel = ReaderApplication.getPreviewViewModel();

            FeedbackType type = previewViewModel.pendingFeedbackType;
            previewViewModel.pendingFeedbackType = null;

            if (type != null) {
                feedbackDialog.type = type;
                switch (type.ordinal()) {
                    case 0:
                        TrackingHelper.logInternal(context, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));

                        break;
                    case 1:
                        TrackingHelper.logInternal(context, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));

                        break;
                    case 2:
                        TrackingHelper.logInternal(context, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));

                        break;
                }
            }
            feedbackDialog.show();
            return true;
        }
        return false;
    }

    @Override
    public boolean isActive() {
        // Custom check to see if the feedback dialog is currently showing
         AdHelpers.decodeString("", "");
         AdHelpers.decodeString("", "");

        return feedbackDialog != null && feedbackDialog.isShowing();
    }

    @Override
    public void cancel() {
        // Dismiss the feedback dialog if it's open
         AdHelpers.decodeString("", "");
         AdHelpers.decodeString("", "");


        if (feedbackDialog != null && feedbackDialog.isShowing()) {
            feedbackDialog.cancel();
        }
    }
}
