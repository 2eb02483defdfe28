/*
 * Decrypt listener that, when at least one entry came back, logs a tracking event and starts
 * SplitPdfActivity. The activity receives a copy of the file record that points at the first
 * entry's path.
 */
package app.pdf.actions;

import java.util.ArrayList;

import ads.request.StringDecoder.AdHelpers;
import app.analytics2.TrackingHelper;
import app.data.PdfHelper;
import decrypt.FileEntry;
import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity;

public final class SplitPdfCallback implements DecryptTask.DecryptListener {
    public final BaseFragment.MenuCallback owner;
    public final FileItem file;

    public SplitPdfCallback(BaseFragment.MenuCallback owner, FileItem file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public final void onDecrypted(ArrayList files) {
        if (files.size() > 0) {
            // requireContext throws IllegalStateException when the fragment is not attached,
            // unlike the null check on getContext used in PreviewImageCallback.
            androidx.fragment.app.Fragment frag = owner.fragment;
            TrackingHelper.logInternal(
                    frag.requireContext(),
                    AdHelpers.decodeString("O2gNb0JlJG1n", "ppXb1MUH"),
                    AdHelpers.decodeString("GmgHbxplBG0eXx9oJHc=", "CjQNpXDO"),
                    AdHelpers.decodeString("V2lcZQ==", "BaRqbcV6"));
            // Only the first entry's path is used, and the record is copied with it rather than
            // changed in place.
            SplitPdfActivity.Companion.start(frag.requireContext(),
                    PdfHelper.copyWithPath(((FileEntry) files.get(0)).path, file),
                    AdHelpers.decodeString("V2lcZQ==", "B2AvStAq"));
        }
    }
}
