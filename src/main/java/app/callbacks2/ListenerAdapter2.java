package app.callbacks2;

import app.analytics2.TrackingHelper;
import app.data.PdfHelper;
import dialog.FileSelectDialog;
import encoding.Decoder;
import encoding.Entry;
import functions.Mapper;
import listeners.ActionRunnable;
import mediautil.ListenerList;
import player.PlaybackEvents;
import player.VideoSize;
import reader.FilesPage;
import reader.ReaderController;
import reader.ReaderState;
import ads.request.StringDecoder.AdHelpers;
import selection.SelectedFile;
import work.TaskSupplier;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Iterator;

import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask;
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfChooserActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity;

/**
 * Callback shared by several listener contracts; {@code kind} selects the behaviour where it differs.
 */
public final class ListenerAdapter2 implements ListenerList.Event, DecryptTask.ResultListener,
        FileSelectDialog.SelectionListener, Continuation, Mapper {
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
    public void onFilesSelected(ArrayList paths) {
        switch (kind) {
            case 1: {
                PdfAndFolderSearchActivity.MergeListener listener = (PdfAndFolderSearchActivity.MergeListener) owner;
                listener.getClass();
                ArrayList arrayList = new ArrayList();
                Iterator it = paths.iterator();
                while (it.hasNext()) {
                    arrayList.add(PdfHelper.toPreviewItem((SelectedFile) it.next()));
                }
                TrackingHelper.logInternal(listener.this$0, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
                MergePdfChooserActivity.LAUNCHER.getClass();
                MergePdfChooserActivity.Launcher.start(listener.this$0, AdHelpers.decodeString("", ""), arrayList);
                return;
            }
            default: {
                FilesPage.MergeListener listener = (FilesPage.MergeListener) owner;
                listener.getClass();
                ArrayList arrayList = new ArrayList();
                Iterator it = paths.iterator();
                while (it.hasNext()) {
                    arrayList.add(PdfHelper.toPreviewItem((SelectedFile) it.next()));
                }
                androidx.fragment.app.g_2 fragment = listener.this$0;
                TrackingHelper.logInternal(fragment.p(), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
                MergePdfChooserActivity.LAUNCHER.getClass();
                MergePdfChooserActivity.Launcher.start(fragment.p(), AdHelpers.decodeString("", ""), arrayList);
                return;
            }
        }
    }

    @Override
    public Object then(Task task) {
        return (Task) ((TaskSupplier) owner).call();
    }

    @Override
    public void invoke(Object p) {
        ((PlaybackEvents.Listener) p).onVideoSizeChanged((VideoSize) owner);
    }
}
