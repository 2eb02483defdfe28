/*
 * Keeps the rate prompt's counters and flags in one private preferences file opened through
 * prefs() on every call. Writes take their key from the caller, while each typed getter reads a
 * fixed KEY_ constant. A value therefore reaches its getter only if the caller passed that same
 * constant. Missing keys read as 0, 0L or false.
 */
package app.rate;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The rate prompt's counters and flags, kept in their own preferences file. Setters write under
 * the key their caller hands in; the getters read the prompt's own keys.
 */
public final class RatePrefsStore {
    /**
     * Renaming this file makes every counter and flag read as its default, because the old file is
     * no longer opened.
     */
    public static final String FILE_NAME = "rate_prefs";

    /**
     * A setter must be given one of these constants for its getter to see the write:
     * setCount(context, 3, KEY_OPEN_COUNT) makes getOpenCount return 3.
     */
    public static final String KEY_RATED = "rated";
    public static final String KEY_DISMISS_COUNT = "dismiss_count";
    public static final String KEY_START_TIME = "start_time";
    public static final String KEY_LAUNCH_MODE = "launch_mode";
    public static final String KEY_SESSION_COUNT = "session_count";
    public static final String KEY_RATE_STATE = "rate_state";
    public static final String KEY_RATE_STEP = "rate_step";
    public static final String KEY_TIMES_SHOWN = "times_shown";
    public static final String KEY_RATE_ATTEMPTS = "rate_attempts";
    public static final String KEY_NO_THANKS = "no_thanks";
    public static final String KEY_LATER = "later";
    public static final String KEY_REMIND_LATER = "remind_later";
    public static final String KEY_STAGE = "stage";
    public static final String KEY_COUNT = "count";
    public static final String KEY_OPEN_COUNT = "open_count";
    public static final String KEY_LAUNCH_COUNT = "launch_count";
    public static final String KEY_RATING = "rating";
    public static final String KEY_RATE_STATUS = "rate_status";

    private RatePrefsStore() {
    }

    /**
     * The application context ties the file to the process, not to an activity. Within one
     * process, each call with this name returns the same SharedPreferences instance.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The default comes before the key. An absent key returns the default; a key stored as another
     * type makes getInt throw ClassCastException.
     */
    public static int getIntPref(Context context, int defaultValue, String key) {
        return prefs(context).getInt(key, defaultValue);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background. Later
     * reads see the new value, and a failed disk write is not reported here.
     */
    public static void setIntPref(Context context, int value, String key) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean isFlagSet(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    /**
     * Same answer as isFlagSet: false when the key was never written.
     */
    public static boolean hasFlag(Context context, String key) {
        return isFlagSet(context, key);
    }

    /**
     * Key comes before value here, unlike the int setters, which take value then key.
     */
    public static void setBoolPref(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * setCount, putCount, setRateStatus and record all write through setIntPref. Their names do
     * not choose the key: setRateStatus(context, 2, KEY_STAGE) writes stage, not rate_status.
     */
    public static void setCount(Context context, int value, String key) {
        setIntPref(context, value, key);
    }

    public static void putCount(Context context, int value, String key) {
        setIntPref(context, value, key);
    }

    public static void setRateStatus(Context context, int value, String key) {
        setIntPref(context, value, key);
    }

    public static void record(Context context, int value, String key) {
        setIntPref(context, value, key);
    }

    /**
     * 0 means no start time was ever stored.
     */
    public static long getStartTime(Context context) {
        return prefs(context).getLong(KEY_START_TIME, 0L);
    }

    public static void setStartTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_START_TIME, time).apply();
    }

    /**
     * Each flag getter returns false until true has been written under its key.
     */
    public static boolean isRated(Context context) {
        return isFlagSet(context, KEY_RATED);
    }

    public static boolean isNoThanks(Context context) {
        return isFlagSet(context, KEY_NO_THANKS);
    }

    public static boolean isLater(Context context) {
        return isFlagSet(context, KEY_LATER);
    }

    public static boolean isRemindLater(Context context) {
        return isFlagSet(context, KEY_REMIND_LATER);
    }

    /**
     * With a default of 0, a counter never written reads the same as one written as 0.
     */
    public static int getDismissCount(Context context) {
        return getIntPref(context, 0, KEY_DISMISS_COUNT);
    }

    public static int getLaunchMode(Context context) {
        return getIntPref(context, 0, KEY_LAUNCH_MODE);
    }

    public static int getSessionCount(Context context) {
        return getIntPref(context, 0, KEY_SESSION_COUNT);
    }

    public static int getRateState(Context context) {
        return getIntPref(context, 0, KEY_RATE_STATE);
    }

    public static int getRateStep(Context context) {
        return getIntPref(context, 0, KEY_RATE_STEP);
    }

    public static int getTimesShown(Context context) {
        return getIntPref(context, 0, KEY_TIMES_SHOWN);
    }

    public static int getRateAttempts(Context context) {
        return getIntPref(context, 0, KEY_RATE_ATTEMPTS);
    }

    public static int getStage(Context context) {
        return getIntPref(context, 0, KEY_STAGE);
    }

    public static int getCount(Context context) {
        return getIntPref(context, 0, KEY_COUNT);
    }

    public static int getOpenCount(Context context) {
        return getIntPref(context, 0, KEY_OPEN_COUNT);
    }

    public static int getLaunchCount(Context context) {
        return getIntPref(context, 0, KEY_LAUNCH_COUNT);
    }

    public static int getRating(Context context) {
        return getIntPref(context, 0, KEY_RATING);
    }

    public static int getRateStatus(Context context) {
        return getIntPref(context, 0, KEY_RATE_STATUS);
    }
}
