package app.support;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import android.os.LocaleList;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;
import ads.request.StringDecoder;
import ads.request.StringDecoder.TextFormatter;

public final class LocaleUtils {

    public static final String[] strings = new String[]{
            StringDecoder.decodeString("", ""),
            StringDecoder.decodeString("", ""),
            StringDecoder.decodeString("", ""),
            StringDecoder.decodeString("", ""),
            StringDecoder.decodeString("", ""),
            StringDecoder.decodeString("", ""),
            StringDecoder.decodeString("", ""),
            StringDecoder.decodeString("", ""),
            StringDecoder.decodeString("", ""),
            StringDecoder.decodeString("", ""),
            StringDecoder.decodeString("", ""),
            StringDecoder.decodeString("", ""),
            StringDecoder.decodeString("", ""),
            StringDecoder.decodeString("", ""),
            StringDecoder.decodeString("", "")
    };
    public static final HashMap<String, String> translations = new HashMap<>(15);

    static {
        translations.put(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
        translations.put(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
        translations.put(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
        translations.put(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
        translations.put(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
        translations.put(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
        translations.put(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
        translations.put(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
        translations.put(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
        translations.put(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
        translations.put(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
        translations.put(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
        translations.put(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
        translations.put(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
        translations.put(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
    }

    public static WeakReference<Locale> cachedLocale;

    public static Context applyLocale(Context context, boolean resourcesOnly) {
        String lan = getSavedLanguage(context);
        if (TextUtils.isEmpty(lan)) {
            Locale systemLocale = getSystemLocale();
            lan = systemLocale.getLanguage();
            String country = systemLocale.getCountry();
            if (!TextUtils.isEmpty(country)) {
                if (TextUtils.equals(lan, StringDecoder.decodeString("", "")) && TextUtils.equals(country, StringDecoder.decodeString("", ""))) {
                    lan = StringDecoder.decodeString("", "");
                } else if (TextUtils.equals(lan, StringDecoder.decodeString("", "")) && TextUtils.equals(country, StringDecoder.decodeString("", "")) || TextUtils.equals(lan, StringDecoder.decodeString("", "")) && TextUtils.equals(country, StringDecoder.decodeString("", "")) || TextUtils.equals(lan, StringDecoder.decodeString("", "")) && TextUtils.equals(country, StringDecoder.decodeString("", "")) || TextUtils.equals(lan, StringDecoder.decodeString("", "")) && TextUtils.equals(country, StringDecoder.decodeString("", ""))) {
                    lan = TextFormatter.builderOf(lan).append(StringDecoder.decodeString("", "")).append(country).toString();
                }
            }
        }

        // Falls back to English when the language is not one of the supported ones
        Locale locale = Locale.ENGLISH;
        switch (lan.hashCode()) {
            case 3121:
                if (lan.equals(StringDecoder.decodeString("", ""))) {
                    locale = new Locale(StringDecoder.decodeString("", ""));
                }
                break;
            case 3201:
                if (lan.equals(StringDecoder.decodeString("", ""))) {
                    locale = Locale.GERMANY;
                }
                break;
            case 3246:
                if (lan.equals(StringDecoder.decodeString("", ""))) {
                    locale = new Locale(StringDecoder.decodeString("", ""));
                }
                break;
            case 3259:
                if (lan.equals(StringDecoder.decodeString("", ""))) {
                    locale = new Locale(StringDecoder.decodeString("", ""));
                }
                break;
            case 3276:
                if (lan.equals(StringDecoder.decodeString("", ""))) {
                    locale = new Locale(StringDecoder.decodeString("", ""));
                }
                break;
            case 3371:
                if (lan.equals(StringDecoder.decodeString("", ""))) {
                    locale = new Locale(StringDecoder.decodeString("", ""));
                }
                break;
            case 3383:
                if (lan.equals(StringDecoder.decodeString("", ""))) {
                    locale = new Locale(StringDecoder.decodeString("", ""));
                }
                break;
            case 3428:
                if (lan.equals(StringDecoder.decodeString("", ""))) {
                    locale = Locale.KOREAN;
                }
                break;
            case 3651:
                if (lan.equals(StringDecoder.decodeString("", ""))) {
                    locale = new Locale(StringDecoder.decodeString("", ""));
                }
                break;
            case 3710:
                if (lan.equals(StringDecoder.decodeString("", ""))) {
                    locale = new Locale(StringDecoder.decodeString("", ""));
                }
                break;
            case 100340341:
                if (lan.equals(StringDecoder.decodeString("", ""))) {
                    locale = new Locale(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
                }
                break;
            case 106983531:
                if (lan.equals(StringDecoder.decodeString("", ""))) {
                    locale = new Locale(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
                }
                break;
            case 115861276:
                if (lan.equals(StringDecoder.decodeString("", ""))) {
                    locale = Locale.SIMPLIFIED_CHINESE;
                }
                break;
            case 115861812:
                if (lan.equals(StringDecoder.decodeString("", ""))) {
                    locale = Locale.TAIWAN;
                }
                break;
        }

        Locale originCached = null;
        if (cachedLocale != null) {
            originCached = cachedLocale.get();
        }

        if (originCached != locale) {
            if (locale != null) {
                cachedLocale = new WeakReference<>(locale);
                originCached = locale;
            }
        }

        if (originCached == null) {
            Locale lc = Locale.getDefault();
            cachedLocale = new WeakReference<>(lc);
        }

        // 设置默认语言
        Locale.setDefault(locale);

        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocales(new LocaleList(locale));
        }

        context.getResources().updateConfiguration(config, null);

        if (resourcesOnly) {
            return context;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    context = context.createConfigurationContext(config);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return context;
        }
    }

    public static Locale getAppLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) return context.getResources().getConfiguration().getLocales().get(0);
        return context.getResources().getConfiguration().locale;
    }

    public static Locale getSystemLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) return Resources.getSystem().getConfiguration().getLocales().get(0);
        return Resources.getSystem().getConfiguration().locale;
    }

    public static String getSavedLanguage(Context context) {
        return AppPrefs.getPrefs(context).getString(StringDecoder.decodeString("", ""), "");
    }

    public static SimpleDateFormat getDateFormat(Locale locale) {
        String pattern = StringDecoder.decodeString("", "");
        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {

            if ((locale.getCountry() + "").equals(StringDecoder.decodeString("", ""))) {
                pattern = StringDecoder.decodeString("", "");
            } else {
                pattern = StringDecoder.decodeString("", "");
            }
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        if (locale.getLanguage().equals(StringDecoder.decodeString("", ""))) {
            pattern = StringDecoder.decodeString("", "");
        }

        return new SimpleDateFormat(pattern, locale);
    }

    public static boolean isFirstLanguage(Context context) {
        try {
            String savedLanguage = getSavedLanguage(context);
            String language = savedLanguage;
            if (TextUtils.isEmpty(savedLanguage)) {
                language = getSystemLocale().getLanguage();
            }

            return StringDecoder.decodeString("", "").equalsIgnoreCase(language);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isSecondLanguage(Context context) {
        try {
            String savedLanguage = getSavedLanguage(context);
            String language = savedLanguage;
            if (TextUtils.isEmpty(savedLanguage)) {
                language = getSystemLocale().getLanguage();
            }

            return StringDecoder.decodeString("", "").equalsIgnoreCase(language);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isLanguageInGroup(Context context) {
        String lan = getSavedLanguage(context);
        String language;
        if (TextUtils.isEmpty(lan)) {
            language = LocaleUtils.getSystemLocale().getLanguage();
        } else {
            language = lan;
        }
        return StringDecoder.decodeString("", "").equals(language) || StringDecoder.decodeString("", "").equals(language);
    }

    public static boolean isThirdLanguage(Context context) {
        try {
            String savedLanguage = getSavedLanguage(context);
            if (TextUtils.isEmpty(savedLanguage)) {
                savedLanguage = getSystemLocale().getLanguage();
            }
            return StringDecoder.decodeString("", "").equalsIgnoreCase(savedLanguage);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }
    public static boolean isFourthLanguage(Context context) {
        try {
            String savedLanguage = getSavedLanguage(context);
            if (TextUtils.isEmpty(savedLanguage)) {
                savedLanguage = getSystemLocale().getLanguage();
            }

            return StringDecoder.decodeString("", "").equalsIgnoreCase(savedLanguage);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isFifthLanguage(Context context) {
        try {
            String savedLanguage = getSavedLanguage(context);
            if (TextUtils.isEmpty(savedLanguage)) {
                savedLanguage = getSystemLocale().getLanguage();
            }

            return StringDecoder.decodeString("", "").equalsIgnoreCase(savedLanguage);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Whether the more menu's "new" tags auto-size their text: the language group with long words (chosen here). */
    public static boolean needsAutoSize(Context context) {
        return isLanguageInGroup(context);
    }

    /** The app's texts are in a language whose labels run long (not English): short labels are used where a row wraps. */
    public static boolean useShortText(Context context) {
        return !Locale.ENGLISH.getLanguage().equals(context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
