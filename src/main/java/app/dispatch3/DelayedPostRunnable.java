package app.dispatch3;

import android.view.KeyEvent;

import com.inmobi.media.Hi;
import com.inmobi.media.ni;
import com.inmobi.media.oi;

import app.pdf.actions.BasePdfActivity;
import app.pdf.actions.DeferredActionTask;

import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils;

public final class DelayedPostRunnable implements Runnable {
    public final int kind;
    public final KeyEvent.Callback callback;
    public final Object payload;
    public final boolean flag;

    @Override
    public final void run() {
        Object payload = this.payload;
        KeyEvent.Callback callback = this.callback;
        boolean flag = this.flag;
        switch (this.kind) {
            case 0:
                Hi hi = (Hi) payload;
                ni.a((oi) callback, hi, flag);
                return;
            default:
                BasePdfActivity basePdfActivity = (BasePdfActivity) callback;
                String path = (String) payload;
                try {
                    FileUtils.initStorage();
                    FileUtils.processFile(basePdfActivity, path);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    basePdfActivity.lazyHandler.getValue().postDelayed(new DeferredActionTask(basePdfActivity, path, flag, 0), 100L);
                }
                return;
        }
    }

    public DelayedPostRunnable(KeyEvent.Callback callback, Object payload, boolean flag, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.payload = payload;
        this.flag = flag;
    }
}
