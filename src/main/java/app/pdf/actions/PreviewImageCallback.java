/*
 * Decrypt listener that, when at least one entry was decrypted, opens Pdf2ImagePicPreviewActivity.
 * It passes the record's path, the flag, a fixed encoded action label and the name of the first
 * entry.
 */
package app.pdf.actions;

import android.content.Context;

import java.util.ArrayList;

import ads.request.StringDecoder.AdHelpers;
import decrypt.FileEntry;
import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImagePicPreviewActivity;

public final class PreviewImageCallback implements DecryptTask.DecryptListener {
    public final BaseFragment.MenuCallback owner;
    public final FileItem file;
    public final boolean flag;

    public PreviewImageCallback(BaseFragment.MenuCallback owner, FileItem file, boolean flag) {
        this.owner = owner;
        this.file = file;
        this.flag = flag;
    }

    @Override
    public final void onDecrypted(ArrayList files) {
        if (!files.isEmpty()) {
            BaseFragment frag = owner.fragment;
            int code = Pdf2ImagePicPreviewActivity.convertRequestCode;
            Context ctx = frag.getContext();
            // Without a context the preview is not started; an empty list starts nothing either.
            if (ctx == null) {
                return;
            }
            String path = file.path;
            boolean flag = this.flag;
            String action = AdHelpers.decodeString("V2kjZQ==", "YL1ODipq");
            // Only the first entry is used and the rest are ignored; the cast fails if the list
            // holds another type.
            String dest = ((FileEntry) files.get(0)).name;
            Pdf2ImagePicPreviewActivity.Companion.start(ctx, path, flag, action, dest);
        }
    }
}
