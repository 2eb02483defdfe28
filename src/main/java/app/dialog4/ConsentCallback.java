package app.dialog4;

import android.app.Activity;
import android.content.Context;

import app.function.NoArgFunction;
import app.insets.PermissionExtKt;
import app.model2.PreviewSettings;
import app.support.UserPrefs;
import app.ui3.BaseActivity;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

public final class ConsentCallback implements NoArgFunction {
    public final Context context;

    public ConsentCallback(Context context) {
        this.context = context;
    }

    public final Object invoke() {
        PreviewSettings settings = PreviewSettings.getInstance(context);
        settings.getClass();

        // Set the flags key to true
        UserPrefs.getInstance(context).putBoolean3(PreviewSettings.FLAGS_KEY, true);

        ReaderApplication.themeChanging = true;

        Activity activity = PermissionExtKt.findActivity(context);
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).applyThemeTransition(true);
        }

        return null;
    }
}
