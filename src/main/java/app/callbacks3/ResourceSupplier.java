package app.callbacks3;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.inmobi.media.Je_2;
import com.inmobi.media.q6_2;
import com.inmobi.media.z5_2;

import java.util.concurrent.Executors;

import app.function.NoArgFunction;
import app.helpers.ThreadConfig;
import kotlinx.coroutines.flow.StateFlowKt;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import app.ui3.BaseActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;

/**
 * Creates the value selected by {@code kind} when invoked.
 */
public final class ResourceSupplier implements NoArgFunction {
    public final int kind;

    public ResourceSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                EditNoteActivity.Companion companion = EditNoteActivity.Companion;
                return ReaderApplication.isNightMode ? -1 : -16777216;
            }
            case 1: {
                String tag = BaseActivity.TAG;
                return Executors.newSingleThreadExecutor();
            }
            case 2: return com.inmobi.media.E0_2.b();
            case 3: return Je_2.g();
            case 4: return q6_2.b();
            case 5: return z5_2.b();
            case 6: return StateFlowKt.MutableStateFlow(Boolean.TRUE);
            default: {
                HandlerThread thread = new HandlerThread(ThreadConfig.handlerThreadName);
                thread.start();
                Looper looper = thread.getLooper();
                return new Handler(looper);
            }
        }
    }
}
