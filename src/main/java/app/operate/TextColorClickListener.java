/*
 * Handles clicks on the text-color swatches in the editor's color sheet. Clicking an unselected
 * swatch makes it the only selected child of the color container and passes its circle color to
 * the preview activity. The color is applied to the active text edit session, where events are
 * logged. It is also set as the reader view's edit text color whenever a reader view exists.
 */
package app.operate;

import android.view.View;

import lib.editor.pdfeditor.PDFReaderView;


import app.recycle.EventTracker;

import ads.request.StringDecoder;

import ads.request.StringDecoder.LogBuilder;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.pdfview.TextEditorController;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.AddTextColorView;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.TextEditorChangeColorBottomSheetView;

public final class TextColorClickListener implements View.OnClickListener {
    public final TextEditorChangeColorBottomSheetView colorSheetView;

    public TextColorClickListener(TextEditorChangeColorBottomSheetView sheet) {
        colorSheetView = sheet;
    }

    @Override
    public final void onClick(View v) {
        // Clicks on views that are not color swatches are ignored.
        if (v instanceof AddTextColorView) {
            AddTextColorView colorView = (AddTextColorView) v;
            TextEditorChangeColorBottomSheetView sheet = colorSheetView;
            int lightColor = TextEditorChangeColorBottomSheetView.LIGHT_COLOR;
            sheet.getClass();
            // Clicking the already selected swatch does nothing, so the same color is not applied
            // or logged again.
            if (!colorView.isSelected()) {
                int count = sheet.binding.colorContainer.getChildCount();

                // Other swatches are deselected first, so after setSelected(true) exactly one
                // swatch in the container is selected; children that are not swatches are skipped.
                for (int i = 0; i < count; i++) {
                    View child = sheet.binding.colorContainer.getChildAt(i);
                    if (child instanceof AddTextColorView) {
                        AddTextColorView item = (AddTextColorView) child;
                        if (item.isSelected()) {
                            item.setSelected(false);
                        }
                    }
                }

                colorView.setSelected(true);
                TextEditorChangeColorBottomSheetView.OnColorSelectedListener listener = sheet.colorListener;
                if (listener != null) {
                    int color = colorView.getCircleColor();
                    // The listener must be the text editor controller's ColorListener; its outer
                    // controller leads to the activity.
                    PDFPreviewActivity activity = ((TextEditorController.ColorListener) listener).outer.activity;
                    // Without an edit session, nothing is applied to a session and no events are
                    // logged, but the reader view below still receives the color.
                    if (activity.textEditSession != null) {
                        PDFPreviewActivity.applyTextColor(activity, color);
                        EventTracker.INSTANCE.logEventOnce(activity, StringDecoder.decode("VGRZdB10L3gzXwphPV8HbCNjaw==", "a1NpZ3Z7"),
                                StringDecoder.decode("UmZcbyN0", "iide4SFh"));
                        LogBuilder.log("AG9Vb3I=", "Pwc91877", EventTracker.INSTANCE);
                    }

                    PDFReaderView reader = activity.readerView;
                    if (reader != null) {
                        reader.setEditTextColor(color);
                    }
                }
            }
        }

    }
}
