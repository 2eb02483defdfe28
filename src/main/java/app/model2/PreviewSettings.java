package app.model2;

import CrashReporting.Analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;

import org.json.JSONObject;

import app.data2.ReaderSettings;
import app.support.UserPrefs;
import ads.request.StringDecoder;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;

public final class PreviewSettings {
    public static final String SETTINGS_KEY;
    public static final String PREF_KEY_1;
    public static final String PREF_KEY_2;
    public static final String PREF_KEY_3;
    public static final String PREF_KEY_4;

    public static final String PREF_KEY_5;
    public static final String PREF_KEY_6;
    public static final String PREF_KEY_7;
    public static final String PREF_KEY_8;
    public static final String PREF_KEY_9;
    public static final String PREF_KEY_10;
    public static final String PREF_KEY_11;
    public static final String PREF_KEY_12;
    public static final String PREF_KEY_13;
    public static final String PREF_KEY_14;
    public static final String PREF_KEY_15;
    public static final String PREFERRED_MODE_KEY;
    public static final String READ_MODE_KEY;
    public static final String PREF_KEY_16;
    public static final String PREF_KEY_17;
    public static final String FEATURE_ENABLED_KEY;
    public static final String PREF_KEY_18;
    public static final String PREF_KEY_19;
    public static final String PREF_KEY_20;
    public static final String PREF_KEY_21;
    public static final String PREF_KEY_22;
    public static final String PREF_KEY_23;
    public static final String FLAGS_KEY;
    /** Whether the dark-mode offer (ConsentDialogStep) was made: a plain key name. */
    public static final String COUNT_KEY_PREFIX = "dark_mode_tip_shown";
    /** The app's launches counted (BackgroundTaskRunnable kind 2): a key chosen here. */
    public static final String KEY_APP_LAUNCH_COUNT = "app_launch_count";
    /** The streak reminder's level reached (6, 13, 14 days away) and the launches it counts (ReminderHelper): keys chosen here. */
    public static final String CONTROL_KEY = "streak_reminder_level";
    public static final String ZOOM_KEY = "streak_launch_count";
    /** Set false once the reflow guide was shown (PreviewPageListener); a key chosen here. */
    public static final String FIRST_OPEN_EBOOK = "first_open_ebook";
    /** Where the analytics bucket is kept. */
    public static final String EXTRA_KEY = "analytics_bucket";
    /** The security question's answer and hint (SecurityQuestionDialog): plain key names. */
    public static final String KEY_ANSWER = "security_answer";
    public static final String SECURITY_HINT_KEY = "security_hint";
    /** The preview flag that PrefResetTask clears: a plain key name. */
    public static final String PREVIEW_FLAG_KEY = "preview_flag";
    /** DailyRefreshTask's minute stamp, mode and run count: plain key names. */
    public static final String KEY_LAST_TIME = "daily_refresh_last_minute";
    public static final String KEY_MODE = "daily_refresh_mode";
    public static final String LAYOUT_KEY = "daily_refresh_count";
    public static PreviewSettings instance = null;
    public boolean firstFlag;
    public boolean legacyCheckDisabled;
    public boolean secondFlag;
    public boolean thirdFlag;
    public boolean fourthFlag;
    public boolean fifthFlag;
    public boolean sixthFlag;
    public boolean seventhFlag;
    public boolean flagsLoaded;
    public boolean firstOption = false;
    public boolean secondOption = false;
    public boolean thirdOption = false;
    public boolean fourthOption = false;
    public boolean fifthOption = true;
    public int firstValue = 0;
    /** Keep the screen on while reading (SecureWindowHelper); kept in memory only. */
    public boolean autoScroll = false;
    public final LayoutConfig primaryLayout = new LayoutConfig();
    public final LayoutConfig secondaryLayout = new LayoutConfig();
    public final LayoutConfig customLayout = new LayoutConfig();
    public boolean hasCustomLayout = false;
    public boolean sixthOption = false;
    public int color = -14737157;
    public int size = 20;
    public int secondValue;
    public String firstText = "";
    public String secondText = "";
    public String thirdText = "";
    public String fourthText = "";
    public int selectedIndex = -1;
    public String fifthText = "";
    public boolean seventhOption = true;
    public final SparseArray<LinkedHashSet<Integer>> pageSets = new SparseArray<>();
    public boolean eighthOption = true;
    public final HashSet<Integer> favorites = new HashSet<>();
    public final SparseIntArray counts = new SparseIntArray();
    public boolean ninthOption = false;
    // Named by the tools page (the permission steps already logged) and the debug ad page; the saved
    // settings have no key for them, so they last for the run.
    public String titleText = "";
    public boolean showToolbar;
    // Read by TaggedHolder.initViewModelOnce (open the thumbnails of a new file type); no saved key.
    public boolean showThumbnails = true;

    static {
        SETTINGS_KEY = StringDecoder.decodeString("", "");
        PREF_KEY_1 = StringDecoder.decodeString("", "");
        PREF_KEY_2 = StringDecoder.decodeString("", "");
        PREF_KEY_3 = StringDecoder.decodeString("", "");
        PREF_KEY_4 = StringDecoder.decodeString("", "");
        PREF_KEY_5 = StringDecoder.decodeString("", "");
        PREF_KEY_6 = StringDecoder.decodeString("", "");
        PREF_KEY_7 = StringDecoder.decodeString("", "");
        PREF_KEY_8 = StringDecoder.decodeString("", "");
        PREF_KEY_9 = StringDecoder.decodeString("", "");
        PREF_KEY_10 = StringDecoder.decodeString("", "");
        PREF_KEY_11 = StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        PREF_KEY_12 = StringDecoder.decodeString("", "");
        PREF_KEY_13 = StringDecoder.decodeString("", "");
        PREF_KEY_14 = StringDecoder.decodeString("", "");
        PREF_KEY_15 = StringDecoder.decodeString("", "");
        PREFERRED_MODE_KEY = StringDecoder.decodeString("", "");
        READ_MODE_KEY = StringDecoder.decodeString("", "");
        PREF_KEY_16 = StringDecoder.decodeString("", "");
        PREF_KEY_17 = StringDecoder.decodeString("", "");
        FEATURE_ENABLED_KEY = StringDecoder.decodeString("", "");
        PREF_KEY_18 = StringDecoder.decodeString("", "");
        PREF_KEY_19 = StringDecoder.decodeString("", "");
        PREF_KEY_20 = StringDecoder.decodeString("", "");
        PREF_KEY_21 = StringDecoder.decodeString("", "");
        PREF_KEY_22 = StringDecoder.decodeString("", "");
        PREF_KEY_23 = StringDecoder.decodeString("", "");
        FLAGS_KEY = StringDecoder.decodeString("", "");
    }

    public PreviewSettings(Context context) {
        String json = UserPrefs.getInstance(context).getString(SETTINGS_KEY, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject root = new JSONObject(json);

                this.firstOption = root.optBoolean(StringDecoder.decodeString("", ""), false);
                this.secondOption = root.optBoolean(StringDecoder.decodeString("", ""), false);
                this.thirdOption = root.optBoolean(StringDecoder.decodeString("", ""), false);

                String primaryJson = root.optString(StringDecoder.decodeString("", ""), "");
                this.primaryLayout.copyFrom(Analytics.decode(primaryJson));

                String secondaryJson = root.optString(StringDecoder.decodeString("", ""), "");
                this.secondaryLayout.copyFrom(Analytics.decode(secondaryJson));

                String customJson = root.optString(StringDecoder.decodeString("", ""), "");
                if (!TextUtils.isEmpty(customJson)) {
                    this.hasCustomLayout = true;
                    this.customLayout.copyFrom(Analytics.decode(customJson));
                    this.hasCustomLayout = true;
                } else {
                    this.hasCustomLayout = false;
                }

                this.size = root.optInt(StringDecoder.decodeString("", ""), 20);
                this.color = root.optInt(StringDecoder.decodeString("", ""), -14737157);
                this.secondValue = root.optInt(StringDecoder.decodeString("", ""), 0);
                this.fourthText = root.optString(StringDecoder.decodeString("", ""), "");
                this.firstText = root.optString(StringDecoder.decodeString("", ""), "");
                this.secondText = root.optString(StringDecoder.decodeString("", ""), "");
                this.thirdText = root.optString(StringDecoder.decodeString("", ""), "");

                this.fourthOption = root.optBoolean(StringDecoder.decodeString("", ""), false);
                this.firstValue = root.optInt(StringDecoder.decodeString("", ""), 0);
                this.fifthOption = root.optBoolean(StringDecoder.decodeString("", ""), true);

                this.selectedIndex = root.optInt(StringDecoder.decodeString("", ""), -1);

                this.fifthText = root.optString(StringDecoder.decodeString("", ""), "");
                this.seventhOption = root.optBoolean(StringDecoder.decodeString("", ""), true);
                this.sixthOption = root.optBoolean(StringDecoder.decodeString("", ""), true);

                for (int idx = 0; idx < 3; idx++) {
                    String joined = root.optString(StringDecoder.decodeString("", "") + idx, null);
                    if (joined != null) {
                        this.pageSets.put(idx, parseIntSet(joined));
                    } else {
                        int val = root.optInt(StringDecoder.decodeString("", "") + idx, 0);
                        LinkedHashSet<Integer> set = new LinkedHashSet<>();
                        if (val == 1 || val == 2 || val == 3 || val == 4 || val == 5 || val == 6) {
                            set.add(val);
                        }
                        this.pageSets.put(idx, set);
                    }
                }

                this.ninthOption = root.optBoolean(StringDecoder.decodeString("", ""), false);
                this.eighthOption = root.optBoolean(StringDecoder.decodeString("", ""), true);

                String favStr = root.optString(StringDecoder.decodeString("", ""), "");
                this.favorites.clear();
                if (!TextUtils.isEmpty(favStr)) this.favorites.addAll(parseIntSet(favStr));

                for (int k = 0; k < 3; k++) {
                    this.counts.put(k, root.optInt(StringDecoder.decodeString("", "") + k, 0));
                }
                this.counts.put(999, root.optInt(StringDecoder.decodeString("", ""), 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static LinkedHashSet<Integer> parseIntSet(String s) {
        LinkedHashSet<Integer> result = new LinkedHashSet<>();

        if (TextUtils.isEmpty(s)) return result;

        for (String part : s.split(StringDecoder.decodeString("", ""))) {
            part = part.trim();

            if (part.isEmpty()) continue;
            try {
                result.add(Integer.parseInt(part));
            } catch (NumberFormatException ignored) {
            }
        }

        return result;
    }

    public static String join(Collection<Integer> values) {
        if (values == null || values.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Integer v : values) {
            if (!first) sb.append(StringDecoder.decodeString("", ""));
            first = false;
            sb.append(v);
        }
        return sb.toString();
    }

    /** The security question chosen (SecurityQuestionDialog), kept as its place in the dialog's list under READ_MODE_KEY. */
    public static String getLabel(Context context) {
        int mode = UserPrefs.getInstance(context).getInt(READ_MODE_KEY, 0);
        if (mode == 0) {
            return context.getString(R.string.security_question_city);
        } else if (mode == 1) return context.getString(R.string.security_question_number);
        else if (mode == 2) return context.getString(R.string.security_question_pet);
        else if (mode == 3) return context.getString(R.string.security_question_school);
        else if (mode == 4) return context.getString(R.string.security_question_friend);

        return context.getString(R.string.security_question_city);
    }

    public static int getPreferredMode(Context context) {
        return UserPrefs.getInstance(context).getInt(PREFERRED_MODE_KEY, -1);
    }

    public static PreviewSettings getInstance(Context context) {
        if (instance == null) instance = new PreviewSettings(context.getApplicationContext());
        return instance;
    }

    public static boolean isFeatureEnabled(PDFPreviewActivity activity) {
        return UserPrefs.getInstance(activity).getBoolean(FEATURE_ENABLED_KEY, true) && AppPrefs.getStoredCount(activity) <= 29 && ReaderSettings.INSTANCE.hasEnoughMemory();
    }

    public static void savePreferredMode(int mode, Context context) {
        UserPrefs.getInstance(context).putInt3(mode, PREFERRED_MODE_KEY);
    }

    public static void saveLabel(Context context, String label) {
        // Resolve the question to its stored index
        int mode;

        if (label.equals(context.getString(R.string.security_question_city))) {
            mode = 0;
        } else {
            if (!label.equals(context.getString(R.string.security_question_number))) {
                if (!label.equals(context.getString(R.string.security_question_pet))) {
                    if (label.equals(context.getString(R.string.security_question_school))) {
                        mode = 3;
                    } else {
                        mode = 4; // Fallback
                    }
                } else {
                    mode = 2;
                }
            } else {
                mode = 1;
            }
        }

        UserPrefs.getInstance(context).putInt3(mode, READ_MODE_KEY);
    }

    public final LinkedHashSet<Integer> getPageSet(int mode) {
        LinkedHashSet<Integer> set = this.pageSets.get(mode);
        if (set == null) {
            set = new LinkedHashSet<>();
            this.pageSets.put(mode, set);
        }

        return new LinkedHashSet<>(set);
    }

    public final void putPageSet(int mode, LinkedHashSet<Integer> set) {
        LinkedHashSet<Integer> copy = new LinkedHashSet<>();
        copy.addAll(set);
        this.pageSets.put(mode, copy);
    }

    public final int getCount(int mode) {
        if (mode == 999) {
            int value = this.counts.get(mode, -1);
            if (value == -1)
                return this.counts.get(0, 0);
            return value;
        } else {
            return this.counts.get(mode, 0);
        }
    }

    public final void putCount(int mode, int count) {
        this.counts.put(mode, count);
    }

    public final void saveSettings(Context context) {
        String key;
        try {
            JSONObject root = new JSONObject();

            key = StringDecoder.decodeString("", "");
            root.put(key, this.firstOption);

            key = StringDecoder.decodeString("", "");
            root.put(key, this.secondOption);

            key = StringDecoder.decodeString("", "");
            root.put(key, this.thirdOption);


            key = StringDecoder.decodeString("", "");
            root.put(key, Analytics.encode(this.primaryLayout));

            key = StringDecoder.decodeString("", "");
            root.put(key, Analytics.encode(this.secondaryLayout));

            key = StringDecoder.decodeString("", "");
            root.put(key, Analytics.encode(this.customLayout));


            key = StringDecoder.decodeString("", "");
            root.put(key, this.size);

            key = StringDecoder.decodeString("", "");
            root.put(key, this.color);

            key = StringDecoder.decodeString("", "");
            root.put(key, this.secondValue);

            key = StringDecoder.decodeString("", "");
            root.put(key, this.fourthText);

            key = StringDecoder.decodeString("", "");
            root.put(key, this.firstText);

            key = StringDecoder.decodeString("", "");
            root.put(key, this.secondText);

            key = StringDecoder.decodeString("", "");
            root.put(key, this.thirdText);

            key = StringDecoder.decodeString("", "");
            root.put(key, this.fourthOption);

            key = StringDecoder.decodeString("", "");
            root.put(key, this.firstValue);

            key = StringDecoder.decodeString("", "");
            root.put(key, this.fifthOption);

            key = StringDecoder.decodeString("", "");
            root.put(key, this.selectedIndex);

            key = StringDecoder.decodeString("", "");
            root.put(key, this.fifthText);

            key = StringDecoder.decodeString("", "");
            root.put(key, this.seventhOption);

            key = StringDecoder.decodeString("", "");
            root.put(key, this.sixthOption);

            for (int i = 0; i < this.pageSets.size(); i++) {
                int modeType = this.pageSets.keyAt(i);
                LinkedHashSet<Integer> set = this.pageSets.valueAt(i);

                key = StringDecoder.decodeString("", "") + modeType;
                root.put(key, join(set));
            }

            key = StringDecoder.decodeString("", "");
            root.put(key, this.ninthOption);

            key = StringDecoder.decodeString("", "");
            root.put(key, this.eighthOption);

            key = StringDecoder.decodeString("", "");
            root.put(key, join(this.favorites));

            for (int j = 0; j < this.counts.size(); j++) {
                int type = this.counts.keyAt(j);
                int count = this.counts.valueAt(j);
                key = StringDecoder.decodeString("", "") + type;
                root.put(key, count);
            }

            UserPrefs.getInstance(context).putString2(SETTINGS_KEY, root.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isLegacyDevice(Context context) {
        loadFlags(context);
        if (this.legacyCheckDisabled) {
            return false;
        }

        return AppPrefs.getStoredCount(context) < 38;
    }

    public final void loadFlags(Context context) {
        if (this.flagsLoaded) return;

        String json = UserPrefs.getInstance(context).getString(FLAGS_KEY, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject root = new JSONObject(json);
                this.firstFlag = root.optBoolean(StringDecoder.decodeString("", ""), false);
                this.legacyCheckDisabled = root.optBoolean(StringDecoder.decodeString("", ""), false);
                this.secondFlag = root.optBoolean(StringDecoder.decodeString("", ""), false);
                this.fifthFlag = root.optBoolean(StringDecoder.decodeString("", ""), false);
                this.fourthFlag = root.optBoolean(StringDecoder.decodeString("", ""), false);
                this.thirdFlag = root.optBoolean(StringDecoder.decodeString("", ""), false);
                this.sixthFlag = root.optBoolean(StringDecoder.decodeString("", ""), false);
                this.seventhFlag = root.optBoolean(StringDecoder.decodeString("", ""), false);
                this.flagsLoaded = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void saveFlags(Context context) {
        try {
            JSONObject root = new JSONObject();
            root.put(StringDecoder.decodeString("", ""), this.firstFlag);
            root.put(StringDecoder.decodeString("", ""), this.legacyCheckDisabled);
            root.put(StringDecoder.decodeString("", ""), this.secondFlag);
            root.put(StringDecoder.decodeString("", ""), this.fifthFlag);
            root.put(StringDecoder.decodeString("", ""), this.fourthFlag);
            root.put(StringDecoder.decodeString("", ""), this.thirdFlag);
            root.put(StringDecoder.decodeString("", ""), this.sixthFlag);
            root.put(StringDecoder.decodeString("", ""), this.seventhFlag);

            UserPrefs.getInstance(context).putString2(FLAGS_KEY, root.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The settings sheet's page-by-page choice as last saved. */
    public boolean isAutoScrollEnable() {
        return this.autoScroll;
    }

    /** Whether the settings sheet still marks its reading-mode switch as new (until it is first used). */
    public boolean isReadingModeTipEnable(android.content.Context context) {
        return pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs.getBoolean(context, "reading_mode_tip", true);
    }

    public void setReadingModeTipEnable(android.content.Context context, boolean enable) {
        pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs.putBoolean(context, "reading_mode_tip", enable);
    }

    /** The view guide was shown (kept with the other flags: loadFlags/saveFlags). */
    public boolean getFlagE() {
        return fifthFlag;
    }

    public void setFlagE(boolean value) {
        fifthFlag = value;
    }

    /** How many times the extra media permission was granted without the notification one (counted up to 2). */
    public int pageCount;

    /** The security question the user saved (kept under the label key by SecurityQuestionDialog.saveQuestion). */
    public String getSecurityQuestionContent(Context context) {
        return getLabel(context);
    }

    /** The storage prompts' outcomes recorded so far (StoragePermissionFragment.finishSetup adds each once). */
    public String footerText = "";
}
