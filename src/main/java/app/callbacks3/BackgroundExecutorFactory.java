package app.callbacks3;

import android.database.sqlite.SQLiteDatabase;

import com.inmobi.media.Je_2;
import com.inmobi.media.q6_2;

import java.lang.reflect.AccessibleObject;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.billing.config.BillingConfig;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.data2.ReaderSettings;
import app.function.NoArgFunction;
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;

/**
 * Creates the value selected by {@code kind} when invoked.
 */
public final class BackgroundExecutorFactory implements NoArgFunction {
    public final int kind;

    public BackgroundExecutorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                EditNoteActivity.Companion companion = EditNoteActivity.Companion;
                return ReaderSettings.load();
            }
            case 1: return Je_2.h();
            case 2: return q6_2.d();
            case 3: return com.inmobi.media.y3_2.b();
            case 4: {
                BillingConfig.INSTANCE.getClass();
                return FlowKt.asStateFlow((MutableStateFlow) BillingConfig.INSTANCE.getOffers().getValue());
            }
            case 5: {
                // Hidden SQLiteDatabase method, or null where it cannot be reached
                AccessibleObject methodGetaThreadSession;
                try {
                    methodGetaThreadSession = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    methodGetaThreadSession.setAccessible(true);
                } catch (Throwable e) {
                    methodGetaThreadSession = null;
                }
                return methodGetaThreadSession;
            }
            default: return new ThreadPoolExecutor(1, 2, 1L, TimeUnit.MINUTES, new LinkedBlockingQueue(), new ThreadPoolExecutor.CallerRunsPolicy());
        }
    }
}
