package app.dispatch3;

import android.os.Handler;
import android.os.Looper;

import app.function.NoArgFunction;

import com.inmobi.media.bk;
import com.inmobi.media.p6_2;

import java.util.ArrayList;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

public final class AppSupplier implements NoArgFunction {
    public final int kind;

    public AppSupplier(final int kind) { this.kind = kind; }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: return bk.c();
            case 1: return p6_2.a();
            case 2: return new Handler(Looper.getMainLooper());
            case 3: return ReaderApplication.getInstance();
            case 4:
            default: return new ArrayList<>();
        }
    }
}
