/*
 * Runnable that performs one of several actions chosen by its action code, using a target and a
 * value whose types depend on that code. Code 0 opens a file path from the home screen after a
 * readability check. Code 2 loads an SdkLoader with a context. Every code other than 0, 1 and 2
 * updates the tools fragment's adapter to match a runtime state. The casts in run assume that each
 * code was constructed with its matching pair of types.
 */
package app.callbacks3;

import android.content.Context;

import app.runtime.CoreRuntime;
import app.function.Callback;
import app.dialog2.SimpleTipDialog;
import app.cache.ListMode;
import app.sdk.SdkLoader;
import app.split2.ToolsFragment;
import com.inmobi.media.hh;
import com.inmobi.media.ih;

import java.io.File;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.FileOpenUtils;

public final class DeferredTaskRunner implements Runnable {

    public final int action;
    public final Object target;
    public final Object value;

    public DeferredTaskRunner(int action, Object target, Object value) {
        this.action = action;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                boolean homeFlag = PdfReaderHomeActivity.homeFlag;
                PdfReaderHomeActivity activity = (PdfReaderHomeActivity) target;
                // The home activity may be gone by the time this runs, so nothing happens unless
                // it is still alive. An unreadable path shows a tip dialog in place of opening the
                // file.
                if (activity.isActivityAlive()) {
                    String filePath = (String) value;
                    if (!new File(filePath).canRead()) {
                        new SimpleTipDialog(activity, activity.getString(2131951960), activity.getString(2131952086)).show();
                    } else {
                        FileOpenUtils.openFile(activity, filePath);
                    }
                }
                break;
            case 1:
                ih.a((Callback) target, (hh) value);
                break;
            case 2:
                ((SdkLoader) target).load((Context) value);
                break;

            default:
                ToolsFragment fragment = (ToolsFragment) target;
                if (fragment.adapter != null && fragment.isAdded()) {
                    Integer state = (Integer) value;
                    // Maps the state to an adapter mode: loading gives 1, failed gives 2, and
                    // loaded, null or any other value gives 0.
                    int mode = 0;
                    if (state != null) {
                        if (state == (CoreRuntime.STATE_LOADING)) {
                            mode = 1;
                        } else if (state == (CoreRuntime.STATE_FAILED)) {
                            mode = 2;
                        }
                    }
                    fragment.adapter.setState(mode);
                    // Only a loaded state clears wasPaused, and it then notifies the listener once
                    // for the TOOLS list. Later loaded states do nothing more until wasPaused is
                    // set again.
                    if (state != null && state == (CoreRuntime.STATE_LOADED)
                            && fragment.wasPaused) {
                        fragment.wasPaused = false;
                        if (fragment.listener != null) {
                            fragment.listener.onToolAction(ListMode.TOOLS, false);
                        }
                    }
                }
                break;
        }
    }
}
