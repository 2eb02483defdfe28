package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

/** The guides' settings: whether the signature guide at the viewer's Sign button is still to show. */
public final class GuidePrefs {
    public static final String KEY_SIGN_GUIDE = "sign_guide";
    private static GuidePrefs instance;

    public final SharedPreferences preferences;

    private GuidePrefs(Context context) {
        this.preferences = context.getSharedPreferences("guide_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized GuidePrefs getInstance() {
        if (instance == null) {
            instance = new GuidePrefs(ReaderApplication.getAppContext());
        }
        return instance;
    }
}
