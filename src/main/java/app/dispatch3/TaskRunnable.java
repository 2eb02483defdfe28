package app.dispatch3;

import app.crash.CrashController;
import app.crash.CrashCore;
import app.pdf.actions.BasePdfActivity;
import app.pdffiles.FileItem;

import android.content.Context;
import android.graphics.RectF;

import com.inmobi.media.Tk;
import com.inmobi.media.xa_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;

import org.json.JSONObject;

import pdf.reader.pdfviewer.pdfeditor.decrypt.EncryptionAndDecryptionHelper;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable(final int kind, final Object first, final Object second, final Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: Tk.b((InMobiUnifiedIdInterface) first, (JSONObject) second, (Error) third); return;
            case 1: xa_2.e((xa_2) first, (String) second, (String) third); return;
            case 2: new EncryptionAndDecryptionHelper((BasePdfActivity) first, (BasePdfActivity) first).process(((FileItem) second).path, (String) third); return;
            case 3:
                final app.pdf.tasks.SelectWordTask sw = (app.pdf.tasks.SelectWordTask) first; final RectF r = (RectF) second;
                sw.editor.startSelection(r, r, r);
                final app.pdf.tasks.TouchController tc = (app.pdf.tasks.TouchController) ((app.callbacks2.ListenerAdapter2) third).owner;
                if (tc.editingActive) tc.refocusNeeded = true;
                sw.editor.view.invalidate(); return;
            case 4:
            default: final CrashController controller = ((CrashCore) first).controller; final String key = (String) second; final String value = (String) third;
                try {
                    controller.metadata.customKeys.setKey(key, value);
                    return;
                } catch (final IllegalArgumentException exception) {
                    /* Invalid keys are only rethrown in debuggable builds. */
                    final Context context = controller.context;
                    if (context == null || (context.getApplicationInfo().flags & 2) == 0) {
                        return;
                    }
                    throw exception;
                }
        }
    }
}
