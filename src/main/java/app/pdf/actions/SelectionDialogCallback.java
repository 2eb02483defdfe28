/*
 * Delete-confirm listener for a fragment's pending item. Confirming only dismisses the dialog.
 * When the option changes to checked, the pending item is taken, cleared and shown in
 * UndoManager's undo bar with MultiCallback kind 7. When it changes to unchecked, the item goes to
 * RecycleTask.recycleSingle with a PostingResultCallback, and pendingItem stays set.
 */
package app.pdf.actions;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import ads.request.StringDecoder.AdHelpers;
import app.ixmeren.MultiCallback;
import app.dialog2.DeleteConfirmDialog;
import app.pdffiles.FileItem;
import app.recycle.RecycleTask;
import app.task2.UndoManager;

public final class SelectionDialogCallback implements DeleteConfirmDialog.Listener {
    public final BaseFragment owner;

    public SelectionDialogCallback(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm(DeleteConfirmDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public final void onOptionChanged(DeleteConfirmDialog dialog, boolean checked) {
        BaseFragment frag = owner;
        if (checked) {
            // With no pending item or no activity nothing happens, and the dialog's loading is
            // left as it is.
            if (frag.pendingItem != null) {
                androidx.fragment.app.FragmentActivity activity = frag.getActivity();
                if (activity != null) {
                    FileItem item = frag.pendingItem;
                    // Cleared before the undo bar shows, so a second checked change finds no item
                    // and does nothing.
                    frag.pendingItem = null;
                    DeleteConfirmDialog dlg = frag.deleteDialog;
                    if (dlg != null) {
                        dlg.hideLoading();
                    }
                    List<FileItem> items = Collections.singletonList(item);
                    UndoManager.INSTANCE.showUndoBar(
                            new MultiCallback(frag, 7),
                            activity,
                            AdHelpers.decodeString("H2kEZW0=", "WhgJymbe"),
                            items);
                }
            }
        } else if (frag.pendingItem != null) {
            DeleteConfirmDialog dlg = frag.deleteDialog;
            if (dlg != null) {
                dlg.hideLoading();
            }
            Context ctx = frag.getContext();
            // Without a context the loading is still hidden but nothing is recycled.
            if (ctx != null) {
                RecycleTask.Companion.getInstance().recycleSingle(
                        ctx,
                        AdHelpers.decodeString("RXlAZR1yL2M-YwRl", "40T2rfTS"),
                        frag.pendingItem,
                        new PostingResultCallback(frag));
            }
        }
    }
}
