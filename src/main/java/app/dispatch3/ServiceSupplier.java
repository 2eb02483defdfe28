package app.dispatch3;

import static ads.request.StringDecoder.AdHelpers.decodeString;

import app.function.NoArgFunction;

import com.inmobi.media.Ab_2;
import com.inmobi.media.Rg;
import com.inmobi.media.Vi;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

public final class ServiceSupplier implements NoArgFunction {
    public final int kind;

    public ServiceSupplier(final int kind) { this.kind = kind; }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: return Ab_2.a();
            case 1: return Rg.f();
            case 2: return Vi.b();
            case 3: final File rootDir = new File(ReaderApplication.getInstance().getFilesDir(), decodeString("HGQBdDZuAnQcXwhyKmZ0", "IgL1NJoT"));
                rootDir.mkdirs();
                return rootDir;
            /* Single-thread executor; the caller runs the task itself when rejected. */
            default: return new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MICROSECONDS, new LinkedBlockingQueue<>(),
                    new ThreadPoolExecutor.CallerRunsPolicy());
        }
    }
}
