package app.callbacks2;

import app.analytics2.TrackingHelper;
import app.data.PdfHelper;
import encoding.Decoder;
import encoding.Entry;
import app.func.Mapper;
import listeners.ActionRunnable;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import app.pdf.actions.BaseFragment;
import reader.ReaderController;
import reader.ReaderState;
import ads.request.StringDecoder.AdHelpers;
import decrypt.FileEntry;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask;
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfChooserActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity;

/**
 * Callback shared by several listener contracts; {@code kind} selects the behaviour where it differs.
 */
public final class ListenerAdapter2 implements ListenerSet.Event, DecryptTask.ResultListener,
        DecryptTask.DecryptListener, Continuation, Mapper {
    public final int kind;
    public final Object owner;

    public ListenerAdapter2(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onResult(boolean match) {
        ReaderController controller = (ReaderController) owner;
        if (match) {
            controller.viewModel.matched = true;
        } else {
            ReaderState viewModel = controller.viewModel;
            if (viewModel.pending != null) {
                viewModel.mismatched = true;
            }
        }
        controller.mainHandler.post(new ActionRunnable(controller, 8));
    }

    @Override
    public Object apply(Object encodedItem) {
        Entry entry = (Entry) encodedItem;
        ((Decoder) owner).getClass();
        return entry;
    }

    @Override
    public void onDecrypted(ArrayList paths) {
        switch (kind) {
            case 1: {
                PdfAndFolderSearchActivity.MenuCallback listener = (PdfAndFolderSearchActivity.MenuCallback) owner;
                listener.getClass();
                ArrayList previewItems = new ArrayList();
                Iterator it = paths.iterator();
                while (it.hasNext()) {
                    previewItems.add(PdfHelper.toPreviewItem((FileEntry) it.next()));
                }
                TrackingHelper.logInternal(listener.outer, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
                MergePdfChooserActivity.Companion.getClass();
                MergePdfChooserActivity.Companion.start(listener.outer, AdHelpers.decodeString("", ""), previewItems);
                return;
            }
            default: {
                BaseFragment.MenuCallback listener = (BaseFragment.MenuCallback) owner;
                listener.getClass();
                ArrayList previewItems = new ArrayList();
                Iterator it = paths.iterator();
                while (it.hasNext()) {
                    previewItems.add(PdfHelper.toPreviewItem((FileEntry) it.next()));
                }
                androidx.fragment.app.Fragment fragment = listener.fragment;
                TrackingHelper.logInternal(fragment.requireContext(), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
                MergePdfChooserActivity.Companion.getClass();
                MergePdfChooserActivity.Companion.start(fragment.requireContext(), AdHelpers.decodeString("", ""), previewItems);
                return;
            }
        }
    }

    @Override
    public Object then(Task task) throws Exception {
        return (Task) ((Callable) owner).call();
    }

    @Override
    public void invoke(Object p) {
        ((Player.Listener) p).onVideoSizeChanged((VideoSize) owner);
    }
}
