package app.callbacks3;

import android.text.StaticLayout;
import android.view.View;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.my.target.d9_2;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import ads.request.StringDecoder.AdHelpers;
import app.analytics2.TrackingHelper;
import app.data.PdfHelper;
import app.dispatch.EventCallback;
import decrypt.FileEntry;
import app.model2.PreviewSettings;
import app.dialog2.SecurityQuestionDialog;
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask;
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfChooserActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchResultListener;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SwitchButton;

public final class HomeCallback implements SecurityQuestionDialog.SecurityAnswerListener, DecryptTask.DecryptListener, EventCallback, Continuation {
    public final Object target;

    public HomeCallback(Object target) {
        this.target = target;
    }

    public void onItemClick(int position, View view) {
        d9_2 owner = (d9_2) target;
        owner.getClass();
        if (view.isEnabled()) {
            com.my.target.U_2.a_2 listener = owner.s;
            if (listener != null) {
                ((com.my.target.D_2.b_2) listener).a(position);
            }
        }
    }

    public void applyBreakStrategy(StaticLayout.Builder builder) {
        builder.setBreakStrategy(((TextInputLayout) target).getEditText().getBreakStrategy());
    }

    @Override
    public void onResult(boolean hasChanged, boolean isLocked) {
        PdfReaderHomeActivity pdfReaderHomeActivity = (PdfReaderHomeActivity) target;
        SwitchButton switchButton = pdfReaderHomeActivity.previewSwitch;
        if (switchButton != null) {
            PreviewSettings.getInstance(pdfReaderHomeActivity).getClass();
            switchButton.setChecked(PreviewSettings.getPreferredMode(pdfReaderHomeActivity) == 1);
        }
    }

    @Override
    public void onDecrypted(ArrayList entries) {
        PdfSearchResultListener pdfSearchResultListener = (PdfSearchResultListener) target;
        pdfSearchResultListener.getClass();
        ArrayList previewItems = new ArrayList<>();
        for (FileEntry entry : (ArrayList<FileEntry>) entries) {
            previewItems.add(PdfHelper.toPreviewItem(entry));
        }
        String str = AdHelpers.decodeString("", "");
        String str2 = AdHelpers.decodeString("", "");
        String str3 = AdHelpers.decodeString("", "");
        PdfSearchActivity pdfSearchActivity = pdfSearchResultListener.activity;
        TrackingHelper.logInternal(pdfSearchActivity, str, str2, str3);
        MergePdfChooserActivity.Companion companion = MergePdfChooserActivity.Companion;
        String str4 = AdHelpers.decodeString("", "");
        companion.getClass();
        MergePdfChooserActivity.Companion.start(pdfSearchActivity, str4, previewItems);
    }

    @Override
    public Object then(Task task) {
        ((CountDownLatch) target).countDown();
        return null;
    }
}
