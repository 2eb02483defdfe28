/*
 * One adapter serves several unrelated callbacks, and target is cast differently in each. A
 * security-question result re-syncs the home screen's mode switch, a view command expands or
 * collapses a bottom sheet, and a decrypt result opens the page manager for the first selected
 * file. commitContent turns content committed by a keyboard into a content payload delivered to an
 * EditText. Each path needs target to be the matching type, so an instance only works for the
 * callback it was built for.
 */
package app.callbacks3;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import java.util.ArrayList;

import ads.request.StringDecoder.AdHelpers;
import app.contentcompat.ContentPayload;
import app.contentcompat.InsetsControllerCompat;
import app.dialog2.SecurityQuestionDialog2;
import decrypt.FileEntry;
import app.inputcompat.DocumentSummary;
import app.model2.PreviewSettings;
import app.pdf.actions.BaseDocumentActivity;
import app.pdffiles.FileItem;
import app.viewcompat.ViewCommand;
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask;
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SwitchButton;

public final class ListenerAdapter implements DecryptTask.DecryptListener, SecurityQuestionDialog2.ResultCallback, ViewCommand {
    public final Object target;

    public ListenerAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onResult(boolean z) {
        // The boolean result is not used. Either way the switch is set from the stored preference,
        // and it is checked exactly when the preferred mode is 1.
        final PdfReaderHomeActivity activity = ((PdfReaderHomeActivity.SecurityResultCallback) target).outer;
        SwitchButton modeSwitch = activity.modeSwitch;
        if (modeSwitch != null) {
            PreviewSettings.getInstance(activity);
            modeSwitch.setChecked(PreviewSettings.getPreferredMode(activity) == 1);
        }
    }

    @Override
    public boolean perform(View view) {
        return ((BottomSheetDragHandleView) target).expandOrCollapseBottomSheetIfPossible();
    }

    public boolean commitContent(DocumentSummary documentSummary, int flags, Bundle opts) {
        // On API 25 and above, when the lowest flag bit is set, read permission on the content is
        // requested first. If that request throws, false is returned and nothing is delivered.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                documentSummary.impl.requestPermission();
            } catch (Exception e) {
                return false;
            }
            Parcelable parcelable = (Parcelable) documentSummary.impl.unwrap();
            // The wrapped info goes into a copy of opts, so the bundle the caller passed in is not
            // changed. A null opts gets a new empty bundle.
            opts = opts == null ? new Bundle() : new Bundle(opts);
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ClipData clip = new ClipData(documentSummary.impl.getDescription(), new ClipData.Item(documentSummary.impl.getContentUri()));
        ContentPayload.Builder info;
        // From API 31 the platform builder is used; below that the default builder's fields are
        // set directly. Both use the same clip and source value.
        if (Build.VERSION.SDK_INT >= 31) {
            info = new ContentPayload.PlatformBuilder(clip, 2);
        } else {
            ContentPayload.DefaultBuilder defaultBuilder = new ContentPayload.DefaultBuilder();
            info = defaultBuilder;
            defaultBuilder.clip = clip;
            defaultBuilder.source = 2;
        }
        info.setLinkUri(documentSummary.impl.getLinkUri());
        info.setExtras(opts);
        // Reports true only when receiveContent returns null for the payload.
        return InsetsControllerCompat.receiveContent((EditText) target, info.build()) == null;
    }

    @Override
    public void onDecrypted(ArrayList fileEntries) {
        BaseDocumentActivity pdfAndFolderSearchActivity = (PdfAndFolderSearchActivity) target;
        // An empty list does nothing. Otherwise the first entry's password is set on the first
        // selected file, and that same object is passed to the page manager.
        if (!fileEntries.isEmpty()) {
            FileItem fileItem = (FileItem) pdfAndFolderSearchActivity.viewModel.getSelectedFiles().get(0);
            fileItem.password = ((FileEntry) fileEntries.get(0)).password;
            PDFPageManagerActivity.Companion.start(pdfAndFolderSearchActivity, AdHelpers.decodeString("V21fcmU=", "O08ciUHa"), fileItem);
        }
    }
}
