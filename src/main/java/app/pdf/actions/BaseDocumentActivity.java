package app.pdf.actions;

import android.os.Handler;
import android.os.Looper;

import app.ui3.BaseActivity;

/**
 * The base of the screens that open documents (home, search, folder screens): between
 * app.ui3.BaseActivity and those screens. Holds what the document-opening tasks of
 * app.pdf.actions reach on their host.
 */
public abstract class BaseDocumentActivity extends BaseActivity {

    /** The main-thread handler that background open/password tasks post their results to. */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
}
