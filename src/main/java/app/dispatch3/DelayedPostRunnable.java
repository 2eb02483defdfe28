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
        Object obj = this.payload;
        KeyEvent.Callback callback = this.callback;
        boolean z = this.flag;
        switch (this.kind) {
            case 0:
                Hi hi = (Hi) obj;
                ni.a((oi) callback, hi, z);
                return;
            default:
                BasePdfActivity basePdfActivity = (BasePdfActivity) callback;
                String str = (String) obj;
                try {
                    FileUtils.initStorage();
                    FileUtils.processFile(basePdfActivity, str);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    basePdfActivity.lazyHandler.getValue().postDelayed(new DeferredActionTask(basePdfActivity, str, z, 0), 100L);
                }
                return;
        }
    }

    public DelayedPostRunnable(KeyEvent.Callback callback, Object obj, boolean z, int i) {
        this.kind = i;
        this.callback = callback;
        this.payload = obj;
        this.flag = z;
    }
}
