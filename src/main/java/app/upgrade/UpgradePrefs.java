package app.upgrade;

import android.content.SharedPreferences;

import prefs.PrefsHelper;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

/** State of the upgrade prompt: whether a check asked for it, and how often it was shown. */
public final class UpgradePrefs {
    /** Set when a check finds the prompt due; the prompt clears it when it shows. */
    public static boolean isChecked;

    /** The plan the prompt offers (none until a check names one). */
    public static String planCode = "";

    public static void setChecked(boolean checked) {
        isChecked = checked;
    }

    public static SharedPreferences getPrefs() {
        return PrefsHelper.getPrefs(ReaderApplication.getInstance());
    }

    /** Key of the count of times the prompt was shown. */
    public static String getKeyLastShown() {
        return "upgrade_shown_count";
    }

    public static String getPlanCode() {
        return planCode;
    }
}
