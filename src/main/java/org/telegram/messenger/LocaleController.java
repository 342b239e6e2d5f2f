package org.telegram.messenger;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

import app.strings.HashedStringMap;
import app.strings.StringResources;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

/** The app's strings, read from res in the current locale. */
public class LocaleController {

    public static boolean isRTL;

    private static volatile LocaleController instance;

    /** The language shown, and the Java locale made from it. */
    public LocaleInfo currentLocale;
    public Locale javaLocale = Locale.getDefault();
    public String currentLangCode;
    public final HashMap<String, LocaleInfo> localesByKey = new HashMap<>();
    public final ArrayList<LocaleInfo> localeList = new ArrayList<>();
    public final HashMap<String, LocaleInfo> remoteLocalesByKey = new HashMap<>();
    public final ArrayList<LocaleInfo> remoteLocales = new ArrayList<>();
    public boolean loadingRemote;
    /** The applied pack's strings by key (looked up before the app's resources). */
    public StringResources stringResources = StringResources.INSTANCE;
    public HashMap<String, String> stringMap = new HashMap<>();
    /** Plural rules by language code, and the current ones. */
    public final HashMap<String, LocaleStrings> stringsByLanguage = new HashMap<>();
    public LocaleStrings currentStrings;
    public boolean changingLocale;
    /** Pack requests in flight by language code. */
    public final HashMap<String, Object> pendingRequests = new HashMap<>();
    public boolean patchingLangPack;
    /** Downloaded pack strings by pack language code. */
    private final HashMap<String, HashMap<String, String>> packStrings = new HashMap<>();

    public static LocaleController getInstance() {
        if (instance == null) {
            synchronized (LocaleController.class) {
                if (instance == null) {
                    instance = new LocaleController();
                }
            }
        }
        return instance;
    }

    private LocaleController() {
        LocaleInfo info = new LocaleInfo();
        info.langCode = javaLocale.getLanguage();
        info.pluralCode = info.langCode;
        info.name = javaLocale.getDisplayLanguage(Locale.ENGLISH);
        info.nativeName = javaLocale.getDisplayLanguage(javaLocale);
        info.source = "builtin";
        localeList.add(info);
        localesByKey.put(info.key(), info);
        currentLocale = info;
        currentLangCode = info.langCode;
        for (String language : new String[]{"en", info.langCode}) {
            stringsByLanguage.put(language, new LocaleStrings(language));
        }
        currentStrings = stringsByLanguage.get(info.langCode);
        notifyLocaleChanged();
    }

    public LocaleInfo findLocale(String key) {
        return key == null ? null : localesByKey.get(key);
    }

    /** Orders the known languages: server-listed ones in the server's order, then the rest by name. */
    public void refreshLocales() {
        Comparator<LocaleInfo> order = Comparator.<LocaleInfo>comparingInt(i -> "remote".equals(i.source) ? i.sortIndex : Integer.MAX_VALUE)
                .thenComparing(i -> i.name == null ? "" : i.name);
        Collections.sort(remoteLocales, order);
        Collections.sort(localeList, order);
    }

    /** Follows a change of the current language: text direction. */
    public void notifyLocaleChanged() {
        isRTL = android.text.TextUtils.getLayoutDirectionFromLocale(javaLocale) == android.view.View.LAYOUT_DIRECTION_RTL;
    }

    /** The pack strings as plain key/value text, entries that are not text left out. */
    public static HashMap<String, String> flattenStrings(HashMap<?, ?> strings) {
        HashMap<String, String> result = new HashMap<>();
        for (java.util.Map.Entry<?, ?> e : strings.entrySet()) {
            if (e.getKey() instanceof String && e.getValue() instanceof String) {
                result.put((String) e.getKey(), (String) e.getValue());
            }
        }
        return result;
    }

    /** Asks the server for the changes to a language's pack since the version held, and applies them. */
    public void reloadLocale(LocaleInfo info, boolean force, boolean fromFile, int account) {
        if (info == null || !force && pendingRequests.containsKey(info.langCode)) {
            return;
        }
        TLRPC.TL_langpack_getDifference req = new TLRPC.TL_langpack_getDifference();
        req.lang_pack = "android";
        req.lang_code = info.langCode;
        req.from_version = info.diffVersion;
        PendingQueue queue = new PendingQueue();
        queue.pending = new ArrayList();
        pendingRequests.put(info.langCode, queue);
        ConnectionsManager.getInstance(account).sendRequest(req, new ResultDispatcher(this, info.langCode, queue, info, account, new DualRunTask(() -> { }, queue, 0), 0));
    }

    /** With no pack strings at hand: fetches them unless the load is already done, then runs onFinish. */
    public void loadLocaleStrings(LocaleInfo info, String langCode, boolean done, int requestId, Runnable onFinish) {
        if (!done) {
            reloadLocale(info, true, false, AccountRegistry.selectedAccount);
        }
        if (onFinish != null) {
            onFinish.run();
        }
    }

    /**
     * Merges a pack difference into the strings held for its language (a from_version 0 difference
     * replaces them), then applies the language's strings, its base pack's first, on the main thread.
     */
    public void applyLangPackDifference(LocaleInfo info, TLRPC.TL_langPackDifference difference, int account, boolean fromServer, Runnable onDone) {
        if (info == null || difference == null || difference.strings == null) {
            if (onDone != null) {
                onDone.run();
            }
            return;
        }
        String code = difference.lang_code == null ? info.langCode : difference.lang_code.replace('-', '_').toLowerCase();
        HashMap<String, String> pack = difference.from_version == 0 || !packStrings.containsKey(code) ? new HashMap<>() : new HashMap<>(packStrings.get(code));
        for (TLRPC.LangPackString string : difference.strings) {
            if (string instanceof TLRPC.TL_langPackStringDeleted) {
                pack.remove(string.key);
            } else if (string instanceof TLRPC.TL_langPackStringPluralized) {
                String[] forms = {"zero", "one", "two", "few", "many", "other"};
                String[] values = {string.zero_value, string.one_value, string.two_value, string.few_value, string.many_value, string.other_value};
                for (int i = 0; i < forms.length; i++) {
                    if (values[i] != null) {
                        pack.put(string.key + "_" + forms[i], values[i]);
                    }
                }
            } else if (string.value != null) {
                pack.put(string.key, string.value);
            }
        }
        packStrings.put(code, pack);
        HashMap<String, String> strings = new HashMap<>();
        if (info.baseLangCode != null && packStrings.containsKey(info.baseLangCode)) {
            strings.putAll(packStrings.get(info.baseLangCode));
        }
        if (packStrings.containsKey(info.langCode)) {
            strings.putAll(packStrings.get(info.langCode));
        }
        int kind = code.equals(info.baseLangCode) ? 0 : 1;
        AndroidUtilities.runOnUIThread(new LocalePackApplier(this, strings, new int[]{0}, info, code, fromServer, 0, onDone, kind, difference));
    }

    private static final String[] CYRILLIC_LATIN = {
            "a", "b", "v", "g", "d", "e", "zh", "z", "i", "i", "k", "l", "m", "n", "o", "p",
            "r", "s", "t", "u", "f", "h", "ts", "ch", "sh", "sch", "", "i", "", "e", "yu", "ya"};

    /**
     * The text with each Russian Cyrillic letter written in Latin letters ("иван" gives "ivan"); every other
     * character is kept. The callers pass (true, false): Latin output, no reverse mapping.
     */
    public String transliterate(String src, boolean toLatin, boolean reverse) {
        if (src == null) {
            return null;
        }
        StringBuilder dst = new StringBuilder(src.length());
        for (int a = 0; a < src.length(); a++) {
            char ch = src.charAt(a);
            char lower = Character.toLowerCase(ch);
            String mapped = null;
            if (lower >= '\u0430' && lower <= '\u044f') {
                mapped = CYRILLIC_LATIN[lower - '\u0430'];
            } else if (lower == '\u0451') {
                mapped = "yo";
            }
            if (mapped == null) {
                dst.append(ch);
            } else if (ch != lower && mapped.length() > 0) {
                dst.append(Character.toUpperCase(mapped.charAt(0))).append(mapped, 1, mapped.length());
            } else {
                dst.append(mapped);
            }
        }
        return dst.toString();
    }

    /**
     * The string with id {@code res}; {@code key} names it where the code knows its key, and then the
     * applied language pack's string of that key comes first.
     */
    public static String getString(int res, String key) {
        String value = key != null ? getInstance().stringResources.lookupByKey(key) : null;
        if (value != null) {
            return value;
        }
        try {
            return ApplicationLoader.applicationContext.getString(res);
        } catch (Resources.NotFoundException e) {
            FileLog.e(e);
            return key != null ? key : "LOC_ERR:" + res;
        }
    }

    /** The string named key: the applied language pack's first, then the app's string resource of that name, else key. */
    public static String getStringForKey(int account, String key) {
        String value = getInstance().stringResources.lookupByKey(key);
        if (value != null) {
            return value;
        }
        android.content.Context context = ApplicationLoader.applicationContext;
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? key : context.getString(id);
    }

    /** The plural string resource named key for count, formatted with count. */
    public static String formatPluralString(String key, int count) {
        android.content.Context context = ApplicationLoader.applicationContext;
        int id = context.getResources().getIdentifier(key, "plurals", context.getPackageName());
        if (id == 0) {
            return key;
        }
        return context.getResources().getQuantityString(id, count, count);
    }

    /**
     * The plurals resource named pluralKey for count when there is one, else the string res (or
     * the pack's key) formatted with count.
     */
    public static String formatPluralString(String key, String pluralKey, int res, int count) {
        if (pluralKey != null) {
            String plural = formatPluralString(pluralKey, count);
            if (!pluralKey.equals(plural)) {
                return plural;
            }
        }
        return formatString(key, null, res, count);
    }

    /** The plural string named key for count, formatted with count. */
    public static String getPluralString(int count, String key) {
        return formatPluralString(key, count);
    }

    /** The plural string named key for count, with count's digits grouped by separator. */
    public static String getPluralStringSeparated(char separator, String key, int count) {
        android.content.Context context = ApplicationLoader.applicationContext;
        int id = context.getResources().getIdentifier(key, "plurals", context.getPackageName());
        if (id == 0) {
            return key;
        }
        return context.getResources().getQuantityString(id, count, formatNumber(count, separator));
    }

    /** The number with its digits grouped by threes, e.g. 12345 and ',' give "12,345". */
    /** Dates with the year, e.g. "5 Mar 2026", in the current language. */
    public java.text.DateFormat getFormatterYear() {
        return new java.text.SimpleDateFormat("d MMM yyyy", javaLocale);
    }

    /** Times of day, e.g. "14:05". */
    public java.text.DateFormat getFormatterDay() {
        return new java.text.SimpleDateFormat("HH:mm", javaLocale);
    }

    public static String formatNumber(long number, char separator) {
        String digits = Long.toString(Math.abs(number));
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && (digits.length() - i) % 3 == 0) {
                builder.append(separator);
            }
            builder.append(digits.charAt(i));
        }
        return number < 0 ? "-" + builder : builder.toString();
    }

    /** An error's text: the string res, with the server's error text after it when there is one. */
    public static String errorText(int res, org.telegram.tgnet.TLRPC.TL_error error) {
        String text = getString(res, null);
        return error != null && error.text != null ? text + "\n" + error.text : text;
    }

    public static String getString(int res) {
        return getString(res, null);
    }

    /** "online" while the user's status has not expired, else when they were last seen. */
    public static String formatUserStatus(int account, org.telegram.tgnet.TLRPC.User user, boolean[] isOnline, boolean[] madeShorter) {
        org.telegram.tgnet.TLRPC.UserStatus status = user == null ? null : user.status;
        if (status == null || status.expires == 0) {
            return getString(com.rovegram.messenger.R.string.LastSeenRecently);
        }
        if (status.expires > System.currentTimeMillis() / 1000) {
            if (isOnline != null) {
                isOnline[0] = true;
            }
            return getString(com.rovegram.messenger.R.string.Online);
        }
        String date = java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.SHORT, java.text.DateFormat.SHORT, getInstance().javaLocale)
                .format(new java.util.Date(status.expires * 1000L));
        return formatString("LastSeenDate", null, com.rovegram.messenger.R.string.LastSeenDate, date);
    }

    public static String formatString(String key, String format, int res, Object... args) {
        try {
            return String.format(getInstance().javaLocale, getString(res, key), args);
        } catch (Exception e) {
            FileLog.e(e);
            return "LOC_ERR:" + res;
        }
    }
}
