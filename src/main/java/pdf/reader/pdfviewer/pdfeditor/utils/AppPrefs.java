/*
 * Wraps one private SharedPreferences file named by FILE_NAME and reaches it two ways: static
 * methods open it through the Context they are given, and instance methods go through the shared
 * INSTANCE, whose open() fetches it again from the application object on every call. Both ways
 * write with apply(), and every put form silently skips a null or empty key. On top of plain flags
 * it records the install version and time once, counts starts, reads saved reading positions and
 * keeps the notification prompt counters. Two static helpers route a checked PDF open and a
 * confirmed folder pick.
 */
package pdf.reader.pdfviewer.pdfeditor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import androidx.core.content.pm.PackageInfoCompat;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

/**
 * The app's one preferences file: the static forms (context, key) and the instance forms
 * (getInstance().prefs, putBoolean(key, value), ...) that the code calls under the names AppPrefs.
 * Each key is the name of its constant.
 */
public final class AppPrefs {
    /**
     * Both getPreferences and open() use this name with MODE_PRIVATE, so the static and instance
     * forms read and write the same entries.
     */
    public static final String FILE_NAME = "app_prefs";

    /**
     * The stored key is the string value, not the Java name, so changing a value here leaves data
     * already saved under the old string unread.
     */
    public static final String KEY_OCR_NEW = "KEY_OCR_NEW";
    public static final String KEY_COMPRESS_NEW = "KEY_COMPRESS_NEW";
    public static final String KEY_SCAN_NEW = "KEY_SCAN_NEW";
    public static final String KEY_RECYCLE_BIN_NEW = "KEY_RECYCLE_BIN_NEW";
    public static final String KEY_ORGANIZE_NEW = "KEY_ORGANIZE_NEW";
    public static final String KEY_MODE_ENABLED = "KEY_MODE_ENABLED";
    public static final String KEY_WORD_TO_PDF_NEW = "KEY_WORD_TO_PDF_NEW";
    public static final String KEY_WORD_TO_PDF_NEW_TAG = "KEY_WORD_TO_PDF_NEW_TAG";
    public static final String KEY_TOOL_BADGE = "KEY_TOOL_BADGE";
    public static final String KEY_SWIPE_GUIDE = "KEY_SWIPE_GUIDE";
    public static final String KEY_FORCE_SWIPE_GUIDE = "KEY_FORCE_SWIPE_GUIDE";
    public static final String KEY_PDF_TO_WORD_NEW = "KEY_PDF_TO_WORD_NEW";
    public static final String KEY_MODE_TYPE = "KEY_MODE_TYPE";
    public static final String KEY_MODE = "KEY_MODE";
    public static final String KEY_EDIT_NEW = "KEY_EDIT_NEW";
    public static final String KEY_ADD_TEXT_NEW = "KEY_ADD_TEXT_NEW";
    public static final String KEY_WORD_TOOL_DOT = "KEY_WORD_TOOL_DOT";
    public static final String KEY_VISIBLE = "KEY_VISIBLE";
    public static final String KEY_UNLOCK_TOOL_DOT = "KEY_UNLOCK_TOOL_DOT";
    public static final String KEY_TOOLS_NEW = "KEY_TOOLS_NEW";
    public static final String KEY_TIP = "KEY_TIP";
    public static final String KEY_SPLIT_TOOL_USED = "KEY_SPLIT_TOOL_USED";
    public static final String KEY_SPLIT_TOOL_DOT = "KEY_SPLIT_TOOL_DOT";
    public static final String KEY_SIGN_TOOL_DOT = "KEY_SIGN_TOOL_DOT";
    public static final String KEY_SHOW_TIP = "KEY_SHOW_TIP";
    public static final String KEY_SHOW_TEXT_TO_PDF_GUIDE = "KEY_SHOW_TEXT_TO_PDF_GUIDE";
    public static final String KEY_SHOW_MENU_BADGE = "KEY_SHOW_MENU_BADGE";
    public static final String KEY_SELECTED_FORMAT = "KEY_SELECTED_FORMAT";
    public static final String KEY_SCAN_TOOL_DOT = "KEY_SCAN_TOOL_DOT";
    public static final String KEY_PAGE_BADGE = "KEY_PAGE_BADGE";
    public static final String KEY_ORGANIZE_TIP = "KEY_ORGANIZE_TIP";
    public static final String KEY_ORGANIZE_HINT = "KEY_ORGANIZE_HINT";
    public static final String KEY_NOTE_TOOL_DOT = "KEY_NOTE_TOOL_DOT";
    public static final String KEY_NOTE_TIP = "KEY_NOTE_TIP";
    public static final String KEY_NOTE_NEW = "KEY_NOTE_NEW";
    public static final String KEY_NOTE_BADGE = "KEY_NOTE_BADGE";
    public static final String KEY_NEW_TOOL_USED = "KEY_NEW_TOOL_USED";
    public static final String KEY_NEW_TAG_PDF_TO_IMAGE = "KEY_NEW_TAG_PDF_TO_IMAGE";
    public static final String KEY_NEW_TAG_COMPRESS = "KEY_NEW_TAG_COMPRESS";
    public static final String KEY_MERGE_TOOL_USED = "KEY_MERGE_TOOL_USED";
    public static final String KEY_MERGE_TOOL_DOT = "KEY_MERGE_TOOL_DOT";
    public static final String KEY_LOCK_TOOL_DOT = "KEY_LOCK_TOOL_DOT";
    public static final String KEY_IMAGE_TOOL_DOT = "KEY_IMAGE_TOOL_DOT";
    public static final String KEY_FOLDER_MENU_HINT = "KEY_FOLDER_MENU_HINT";
    public static final String KEY_FOLDER_ADD_GUIDE = "KEY_FOLDER_ADD_GUIDE";
    public static final String KEY_FLAG = "KEY_FLAG";
    public static final String KEY_FILTER = "KEY_FILTER";
    public static final String KEY_ENABLED = "KEY_ENABLED";
    public static final String KEY_EDIT_TOOL_USED = "KEY_EDIT_TOOL_USED";
    public static final String KEY_COMPRESS_TOOL_DOT = "KEY_COMPRESS_TOOL_DOT";
    public static final String KEY_COMPRESS_GUIDE = "KEY_COMPRESS_GUIDE";
    public static final String KEY_CAMERA_PINNED = "KEY_CAMERA_PINNED";
    public static final String KEY_CAMERA_OPTION = "KEY_CAMERA_OPTION";
    public static final String KEY_BADGE = "KEY_BADGE";
    public static final String KEY_AUTO_CROP = "KEY_AUTO_CROP";
    public static final String KEY_ADD_SHORTCUT_NEW_TAG = "KEY_ADD_SHORTCUT_NEW_TAG";
    public static final String KEY_SIGN_TOOL_USED = "KEY_SIGN_TOOL_USED";
    public static final String KEY_TOOL_USED = "KEY_TOOL_USED";
    public static final String KEY_CONVERT_USED = "KEY_CONVERT_USED";
    public static final String KEY_TEXT_EXPORT_FORMAT = "KEY_TEXT_EXPORT_FORMAT";
    public static final String KEY_PURCHASED = "KEY_PURCHASED";
    public static final String KEY_RATED = "KEY_RATED";
    public static final String KEY_INSTALL_VERSION = "KEY_INSTALL_VERSION";
    public static final String KEY_INSTALL_TIME = "KEY_INSTALL_TIME";
    public static final String KEY_USAGE_COUNT = "KEY_USAGE_COUNT";
    public static final String KEY_FILES_CHANGED = "KEY_FILES_CHANGED";
    public static final String KEY_DRAFT_NAMES = "KEY_DRAFT_NAMES";
    public static final String KEY_SAVED_POSITION = "KEY_SAVED_POSITION";
    public static final String TOOL_PICK_FLAG = "TOOL_PICK_FLAG";
    public static final String TOOL_PICK_EXTRA_FLAG = "TOOL_PICK_EXTRA_FLAG";
    public static final String TOOL_HINT_KEY = "TOOL_HINT_KEY";
    public static final String RECYCLE_FLAG_KEY = "RECYCLE_FLAG_KEY";
    public static final String CREATE_FOLDER_NEW_FLAG = "CREATE_FOLDER_NEW_FLAG";
    public static final String SWITCH_STATE_KEY = "SWITCH_STATE_KEY";
    public static final String PAGE_MANAGER_TIP_KEY = "PAGE_MANAGER_TIP_KEY";
    /**
     * These two camel-case keys are stored under exactly these strings, the same as the upper-case
     * ones.
     */
    public static final String homeFlagKey = "homeFlagKey";
    public static final String maxTextureSizeKey = "maxTextureSizeKey";

    /**
     * Built when the class loads; its prefs and preferences fields stay null until getInstance()
     * or an instance method calls open().
     */
    public static final AppPrefs INSTANCE = new AppPrefs();

    /**
     * Plain static fields that this class never writes to the file, so they start false in each
     * new process.
     */
    public static boolean shouldShowPrediction;
    public static boolean recycleDataRecovered;

    /** The preferences file, as of the last getInstance(). */
    public SharedPreferences prefs;
    /**
     * Always the same object as prefs, because open() assigns both together.
     */
    public SharedPreferences preferences;

    private AppPrefs() {
    }

    /** The file of the running application (the system keeps one copy of it). */
    private SharedPreferences open() {
        // Opening through the application object needs no caller context, and Android hands back
        // its cached object for the same name within a process, so reopening on every call is
        // cheap.
        prefs = ReaderApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        preferences = prefs;
        return prefs;
    }

    /**
     * Each call runs open() again, so prefs is refreshed before the instance is returned.
     */
    public static AppPrefs getInstance() {
        INSTANCE.open();
        return INSTANCE;
    }

    /**
     * The context is ignored; the file always comes from the application object.
     */
    public static AppPrefs getInstance(Context context) {
        return getInstance();
    }

    public static AppPrefs instance() {
        return getInstance();
    }

    public static AppPrefs c() {
        return getInstance();
    }

    /**
     * Every static reader and writer goes through this, so each call fetches the file from the
     * given context rather than from the cached INSTANCE fields.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences k(Context context) {
        return getPreferences(context);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    /**
     * A hidden key (StringDecoder gives "" for each) names no setting: nothing is stored under it, so
     * the values of different hidden keys (a flag, the language) don't land on one entry. UserPrefs keeps the same rule.
     */
    public static boolean isHiddenKey(String key) {
        // True for null and for "", false for anything else, e.g. "KEY_MODE".
        return key == null || key.isEmpty();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // A hidden key returns here without writing and without any error to the caller; the other
        // put forms do the same.
        if (isHiddenKey(key)) return;
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The default comes before the key here and in putInt, the reverse of getBoolean's (key,
     * default) order.
     */
    public static int getInt(Context context, int defValue, String key) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void putInt(Context context, int value, String key) {
        if (isHiddenKey(key)) return;
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        if (isHiddenKey(key)) return;
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        if (isHiddenKey(key)) return;
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void savePanelState(Context context, int state, String key) {
        putInt(context, state, key);
    }

    /**
     * Any nonzero stored int counts as set: a stored 2 gives true, while an absent key with
     * defValue 0 gives false.
     */
    public static boolean checkFlag(Context context, int defValue, String key) {
        return getPreferences(context).getInt(key, defValue) != 0;
    }

    public static void setFlag(Context context, String key, int value) {
        putInt(context, value, key);
    }

    /** Records the version code and time of the first start; later starts keep them. */
    public static void init(Context context) {
        SharedPreferences sp = getPreferences(context);
        // The contains check makes this write only once per install, and both values go into one
        // edit so they are stored together.
        if (!sp.contains(KEY_INSTALL_VERSION)) {
            sp.edit().putLong(KEY_INSTALL_VERSION, currentVersionCode(context))
                    .putLong(KEY_INSTALL_TIME, System.currentTimeMillis()).apply();
        }
    }

    /** Counts one more start. */
    public static void apply(Context context) {
        SharedPreferences sp = getPreferences(context);
        // An absent count reads as 0, so the first call stores 1 and the next stores 2.
        sp.edit().putLong(KEY_USAGE_COUNT, sp.getLong(KEY_USAGE_COUNT, 0L) + 1).apply();
    }

    private static long currentVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // PackageInfoCompat returns the full long version code on every API level; any failure
            // in the lookup yields 0.
            return PackageInfoCompat.getLongVersionCode(info);
        } catch (Exception e) {
            return 0L;
        }
    }

    /** The version code the app had when it was first started here. */
    public static long getInstallVersion(Context context) {
        // Before init has stored anything, the default is the current version code, so a fresh
        // install reports the version it is running.
        return getPreferences(context).getLong(KEY_INSTALL_VERSION, currentVersionCode(context));
    }

    public static long getVersionCode(Context context) {
        return getInstallVersion(context);
    }

    /**
     * Returns the install version code, the same value as getInstallVersion.
     */
    public static long getStoredCount(Context context) {
        return getInstallVersion(context);
    }

    public static long getUsageCount(Context context) {
        return getPreferences(context).getLong(KEY_USAGE_COUNT, 0L);
    }

    public static long getDaysSinceInstall(Context context) {
        long installed = getPreferences(context).getLong(KEY_INSTALL_TIME, System.currentTimeMillis());
        // Integer division rounds down to whole days: 36 hours is 129600000 ms, and dividing by
        // 86400000 gives 1. With no stored install time the default is now, so the result is 0.
        return (System.currentTimeMillis() - installed) / 86400000L;
    }

    /** Set only by the billing code; unpaid until then. */
    public static boolean isPremium(Context context) {
        return getPreferences(context).getBoolean(KEY_PURCHASED, false);
    }

    public static boolean hasRated(Context context) {
        return getPreferences(context).getBoolean(KEY_RATED, false);
    }

    /**
     * The saved reading position of a document (page, x, y), or null when none was saved; a null
     * path reads the last one saved.
     */
    public static long[] getSavedPosition(Context context, String path) {
        // The key is the prefix with the path appended, e.g. "KEY_SAVED_POSITION/sdcard/a.pdf"; a
        // null path reads the bare prefix.
        String value = getPreferences(context).getString(KEY_SAVED_POSITION + (path == null ? "" : path), null);
        if (value == null) {
            return null;
        }
        // The value is comma-separated longs, e.g. "3,120,450" becomes {3, 120, 450}, and the
        // array is as long as the parts, not fixed at three. String.split drops trailing empty
        // parts, so "3,4," gives {3, 4}, while an inner empty part as in "3,,4" fails to parse and
        // returns null.
        String[] parts = value.split(",");
        long[] result = new long[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                result[i] = Long.parseLong(parts[i]);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return result;
    }

    public static long[] readSearchPosition(Context context, String path) {
        return getSavedPosition(context, path);
    }

    public void putBoolean(String key, boolean value) {
        if (isHiddenKey(key)) return;
        // Instance writes call open() themselves, so they work even on an INSTANCE never fetched
        // through getInstance().
        open().edit().putBoolean(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public void set(String key, boolean value) {
        putBoolean(key, value);
    }

    public void putInt(int value, String key) {
        if (isHiddenKey(key)) return;
        open().edit().putInt(key, value).apply();
    }

    public void saveInt(int value, String key) {
        putInt(value, key);
    }

    public void putValue(String key, int value) {
        putInt(value, key);
    }

    public void save() {
        // Applies an editor with no changes, so no stored value changes.
        open().edit().apply();
    }

    /**
     * Each of these getters returns 0 when the key was never stored.
     */
    public int getMode() {
        return open().getInt(KEY_MODE, 0);
    }

    public int getCropMode() {
        return open().getInt(KEY_AUTO_CROP, 0);
    }

    public int getTextExportFormat() {
        return open().getInt(KEY_TEXT_EXPORT_FORMAT, 0);
    }

    /**
     * d and v are short forms of the text export format getter and setter.
     */
    public int d() {
        return getTextExportFormat();
    }

    public void v(int format) {
        putInt(format, KEY_TEXT_EXPORT_FORMAT);
    }

    /** Set only by the billing code; unpaid until then. */
    public boolean hasPurchase() {
        return open().getBoolean(KEY_PURCHASED, false);
    }

    public boolean isSignToolUsed() {
        return open().getBoolean(KEY_SIGN_TOOL_USED, false);
    }

    public void markToolUsed() {
        putBoolean(KEY_TOOL_USED, true);
    }

    public void markConvertUsed() {
        putBoolean(KEY_CONVERT_USED, true);
    }

    // The more menu's item listeners (app.dialog2) name this class AppSettings.
    public static final String SHARE_FLAG = "SHARE_FLAG";
    public static final String RENAME_FLAG = "RENAME_FLAG";
    public static final String KEY_SELECTION_CHANGE_USED = "KEY_SELECTION_CHANGE_USED";

    public void setFlag(String key, boolean value) {
        putBoolean(key, value);
    }

    public void markSplitUsed() {
        putBoolean(KEY_SPLIT_TOOL_USED, true);
    }

    public void markSelectionChangeUsed() {
        putBoolean(KEY_SELECTION_CHANGE_USED, true);
    }

    public void recordUse() {
        SharedPreferences sp = open();
        sp.edit().putLong(KEY_USAGE_COUNT, sp.getLong(KEY_USAGE_COUNT, 0L) + 1).apply();
    }

    public void notifyFilesChanged() {
        open().edit().putLong(KEY_FILES_CHANGED, System.currentTimeMillis()).apply();
    }

    public boolean isDraftFileName(String name) {
        // A missing set reads as an empty one, so every name is reported as not a draft until a
        // set is stored.
        return open().getStringSet(KEY_DRAFT_NAMES, new java.util.HashSet<>()).contains(name);
    }

    public void removeDraftFileName(String name) {
        SharedPreferences sp = open();
        // The stored set is copied first because the set returned by getStringSet must not be
        // changed in place. Nothing is written when the name was not in it.
        java.util.Set<String> names = new java.util.HashSet<>(sp.getStringSet(KEY_DRAFT_NAMES, new java.util.HashSet<>()));
        if (names.remove(name)) {
            sp.edit().putStringSet(KEY_DRAFT_NAMES, names).apply();
        }
    }

    /** Each clears its own tool flag. */
    public void resetFlagsA() {
        // The keys are the literal strings "flagsA" to "flagsE", not constants of this class, and
        // each reset stores false.
        putBoolean("flagsA", false);
    }

    public void resetFlagsB() {
        putBoolean("flagsB", false);
    }

    public void resetFlagsC() {
        putBoolean("flagsC", false);
    }

    public void resetFlagsD() {
        putBoolean("flagsD", false);
    }

    public void resetFlagsE() {
        putBoolean("flagsE", false);
    }

    // The notification prompt's counts (NotificationPermissionPrompt): system permission requests
    // made, retain dialogs shown, and the time of the last prompt.
    public static final String KEY_NOTIFY_PROMPT_COUNT = "KEY_NOTIFY_PROMPT_COUNT";
    public static final String KEY_NOTIFY_DISMISS_COUNT = "KEY_NOTIFY_DISMISS_COUNT";
    public static final String KEY_NOTIFY_LAST_PROMPT_TIME = "KEY_NOTIFY_LAST_PROMPT_TIME";

    /**
     * The counts read 0 when nothing is stored, and a last prompt time of 0 means no time was
     * recorded.
     */
    public int getPromptCount() {
        return open().getInt(KEY_NOTIFY_PROMPT_COUNT, 0);
    }

    public void setPromptCount(int count) {
        putInt(count, KEY_NOTIFY_PROMPT_COUNT);
    }

    public int getDismissCount() {
        return open().getInt(KEY_NOTIFY_DISMISS_COUNT, 0);
    }

    public void setDismissCount(int count) {
        putInt(count, KEY_NOTIFY_DISMISS_COUNT);
    }

    public long getLastPromptTime() {
        return open().getLong(KEY_NOTIFY_LAST_PROMPT_TIME, 0L);
    }

    public void setLastPromptTime(long time) {
        // Written directly with putLong because the instance putInt form takes only ints; the key
        // is a constant, so the hidden-key check is not needed.
        open().edit().putLong(KEY_NOTIFY_LAST_PROMPT_TIME, time).apply();
    }

    /**
     * Checks the PDF at path for a pick (app.print.ActionClickListener kind 0) and loads it; callback hears how it went; the
     * load is returned so it can be cancelled. An empty or missing file (null) is handed to the scanner to refresh its record,
     * and a tip says so, as FileAccessChecker (a mixed class, out of the build) does before every open.
     */
    public static lib.editor.pdfeditor.PdfLoadTask checkFile(android.content.Context context, String path, loader.PdfOpenCallback callback) {
        // Building a File from a null path throws NullPointerException, so path must be non-null.
        java.io.File file = new java.io.File(path);
        app.pdffiles.FileItem item = new app.pdffiles.FileItem();
        item.path = path;
        // File.length() returns 0 for a missing file, so this one test covers both a missing and
        // an empty file. In that case callback is never called, and the caller gets null and no
        // task to cancel.
        if (!file.exists() || file.length() <= 0L) {
            app.filewatch.FileScanner.getInstance().submitFileTask(context, item);
            new app.dialog2.SimpleTipDialog(context, context.getString(pdf.reader.pdfviewer.pdfeditor.R.string.dialog_title_tip), context.getString(pdf.reader.pdfviewer.pdfeditor.R.string.file_scanning)).show();
            return null;
        }
        lib.editor.pdfeditor.PdfLoadTask task = new lib.editor.pdfeditor.PdfLoadTask();
        // The task is started before it is returned, so the caller can only cancel it, not
        // configure it first.
        task.load(context, item, callback);
        return task;
    }

    /** The folder screen's pick confirmed (ActivityClickListener): one folder picked opens it, files picked are added (null). */
    public static void applySelection(android.content.Context context, picker.FolderPickListener listener, java.util.List<app.pdffiles.FileItem> files) {
        // Only a pick of exactly one item that is a folder opens it, wrapped with an empty string;
        // an empty or null list, several items, or one plain file all give null. For example, two
        // folders picked gives null.
        if (files != null && files.size() == 1 && files.get(0).isFolder()) {
            listener.onFolderSelected(new decrypt.FileEntry(files.get(0), ""));
        } else {
            listener.onFolderSelected(null);
        }
    }

    /** The folder screen's pick confirmed (ActivityClickListener): one folder picked is handed to listener, else null for the files picked. */
    public static void applySelection(android.app.Activity activity, picker.FolderPickListener listener, java.util.List<? extends app.pdffiles.FileItem> selected) {
        if (selected != null && selected.size() == 1 && selected.get(0).isFolder()) {
            // The Activity form builds the entry with the name first and the item second, the
            // reverse of the Context form; a null name becomes "".
            listener.onFolderSelected(new decrypt.FileEntry(selected.get(0).name == null ? "" : selected.get(0).name, selected.get(0)));
        } else {
            listener.onFolderSelected(null);
        }
    }
}
