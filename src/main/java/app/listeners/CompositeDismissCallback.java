/*
 * Holds two objects and serves four unrelated callbacks, each casting the two fields to its own
 * types. One dismisses a V_2 dialog if it is showing. One wraps player event flags in an EventSet
 * for a listener. One finishes a folder delete on FolderInternalActivity, and run asks a
 * FileScanner to refresh all for an activity. Which method will be called decides what the fields
 * must hold; a wrong pairing fails with ClassCastException at the cast.
 */
package app.listeners;

import app.filewatch.FileScanner;
import app.filewatch.Task2;
import app.pdffiles.FileItem;
import app.task2.UndoManager;
import app.tasks2.ClipboardListener;

import ads.request.StringDecoder;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;

import com.my.target.I_2;
import com.my.target.V_2;
import com.my.target.f1_2;

import pdf.merge.BaseMergeActivity;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeDismissCallback implements ClipboardListener.Listener, f1_2.a_2, Task2, UndoManager.ResultCallback {
    public final Object payload;
    public final Object dialogOwner;

    public CompositeDismissCallback(Object dialogOwner, Object payload) {
        this.dialogOwner = dialogOwner;
        this.payload = payload;
    }

    @Override // com.my.target.f1_2.a_2
    public final void b() {
        I_2 dialogOwner = (I_2) this.dialogOwner;
        V_2 choicesDialog = (V_2) this.payload;
        // Throws NullPointerException when the owner is null; the owner is otherwise not used.
        dialogOwner.getClass();
        if (choicesDialog.isShowing()) {
            choicesDialog.dismiss();
        }
    }

    @Override // app.tasks2.ClipboardListener.Listener
    public final void dispatchEvents(Object payload, FlagSet eventFlags) {
        PlayerEventListener listener = (PlayerEventListener) payload;
        // Event times come from the EventCollector held in dialogOwner, and each flag set in
        // eventFlags needs an entry there, or the EventSet constructor throws.
        PlayerEventListener.EventSet eventSet = new PlayerEventListener.EventSet(eventFlags, ((EventCollector) this.dialogOwner).eventTimes);
        listener.onEvents((Player) this.payload, eventSet);
    }

    @Override // app.filewatch.Task2
    public final void onResult(boolean success) {
        FolderInternalActivity activity = (FolderInternalActivity) this.dialogOwner;
        // The delete prompt (processDialog, read here as the base's progressDialog field) is closed on both outcomes before acting on the result.
        if (activity.processDialog != null && activity.processDialog.isShowing()) {
            activity.processDialog.showLoading();
            activity.processDialog.dismiss();
        }
        // On success the list is reloaded and the action finished before each FileItem in payload,
        // an ArrayList, is reported to the static onFileRemoved.
        if (success) {
            activity.reloadFiles();
            activity.finishAction();
            Iterator iterator = ((ArrayList) this.payload).iterator();
            while (iterator.hasNext()) {
                FolderInternalActivity.onFileRemoved((FileItem) iterator.next());
            }
        } else {
            // On failure an IllegalStateException with a decoded message and decoded title is
            // shown, the action still finishes, and the file list is not reloaded.
            activity.showError(new IllegalStateException(StringDecoder.decodeString("CnQJZwwgC2EQbAlk", "1ORONyVZ")), StringDecoder.decodeString("DXkYZTZkCGwcdGU=", "b2bYh6xP"), false);
            activity.finishAction();
        }
    }

    @Override
    public final void run() {
        ((FileScanner) this.dialogOwner).refreshAll((BaseMergeActivity) this.payload, false);
    }
}
