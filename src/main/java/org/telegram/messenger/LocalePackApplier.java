/*
 * Applies a fetched language pack to a LocaleController on whichever thread runs it. When no
 * strings map is held, the status in result[0] decides whether to call loadLocaleStrings again or
 * only run onFinish. Otherwise it records the pack version. When the pack belongs to the current
 * locale, it also saves the language key, rebuilds both string tables, picks the plural rule set
 * and pushes the Java locale into the app resources. Locale listeners and the global
 * localeChangedEvent are then notified, and onFinish runs last.
 */
package org.telegram.messenger;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;

import app.strings.HashedStringMap;
import app.strings.StringResources;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.UiState;

// Processes the result of downloading the new localization from the server, updating the current localization
public final class LocalePackApplier implements Runnable {

    public final boolean fromServer;
    public final Runnable onFinish;
    public final LocaleController localeController;
    public final HashMap strings;
    public final int[] result;
    public final LocaleInfo localeInfo;
    public final String langCode;
    public final int version;
    public final int diffKind;
    public final TLRPC.TL_langPackDifference difference;

    /**
     * The constructor only stores its arguments and all work happens in run(). Only index 0 of
     * libState is read, and difference is read only when the strings map is non-null.
     */
    public LocalePackApplier(LocaleController localeController, HashMap unused, int[] libState, LocaleInfo localeInfo, String langCode, boolean fromServer, int requestId, Runnable onFinish, int flag4, TLRPC.TL_langPackDifference difference) {
        this.localeController = localeController;
        this.strings = unused;
        this.result = libState;
        this.localeInfo = localeInfo;
        this.langCode = langCode;
        this.fromServer = fromServer;
        this.version = requestId;
        this.onFinish = onFinish;
        this.diffKind = flag4;
        this.difference = difference;
    }

    @Override
    public void run() {

        LocaleController controller = this.localeController;

        HashMap unused_ = this.strings;
        int[] libState = this.result;
        LocaleInfo localeInfo = this.localeInfo;
        String langCode = this.langCode;
        boolean flag3 = this.fromServer;
        int requestId = this.version;
        Runnable onFinish = this.onFinish;
        int flag4 = this.diffKind;
        TLRPC.TL_langPackDifference difference = this.difference;

        // A null map means no pack data arrived. Status 1 and 2 retry through loadLocaleStrings,
        // with the completion flag true for status 2 or a server request, so status 1 with
        // fromServer false passes false. Any other status ends here with just onFinish and skips
        // the notifications below.
        if (unused_ == null) {
            int status = libState[0];
            if (status == 1 || status == 2) {
                boolean done = status == 2 || flag3;
                controller.loadLocaleStrings(localeInfo, langCode, done, requestId, onFinish);
                return;
            }

            if (onFinish != null) {
                onFinish.run();
            }
            return;
        }

        // Store the version of the received pack

        if (flag4 == 0) {
            // A from_version of 0 marks a full pack, whose version is taken as is. A diff can only
            // raise the stored version, so baseVersion 5 with an incoming version 3 stays 5.
            // diffKind 0 targets baseVersion and any other value targets diffVersion.
            localeInfo.baseVersion = difference.from_version == 0 ? difference.version : Math.max(localeInfo.baseVersion, difference.version);
        } else {
            localeInfo.diffVersion = difference.from_version == 0 ? difference.version : Math.max(localeInfo.diffVersion, difference.version);
        }

        // This runs before the current-locale check, so the locale lists are refreshed even when
        // the pack is for another locale.
        controller.refreshLocales();

        // Apply new localization strings

        try {
            if (controller.currentLocale == localeInfo) {
                String[] args;
                Locale locale;
                // The locale tag comes from the first non-empty of pluralCode, baseLangCode and
                // langCode. "pt_br" gives new Locale("pt", "br"), and any parts past the second
                // are ignored.
                if (!TextUtils.isEmpty(localeInfo.pluralCode)) {
                    args = localeInfo.pluralCode.split("_");
                } else if (!TextUtils.isEmpty(localeInfo.baseLangCode)) {
                    args = localeInfo.baseLangCode.split("_");
                } else {
                    args = localeInfo.langCode.split("_");
                }

                if (args.length == 1) {
                    locale = new Locale(args[0]);
                } else {
                    locale = new Locale(args[0], args[1]);
                }

                controller.currentLangCode = localeInfo.langCode;
                SharedPreferences.Editor editor = MessagesController.getGlobalMainSettings().edit();
                editor.putString("language", localeInfo.key());
                // commit() writes synchronously, so the chosen key is stored before the string
                // tables are swapped.
                editor.commit();

                HashedStringMap hashed = new HashedStringMap();
                // The hashed lookup table and the flat map are both built from the same strings
                // map, so they stay in step.
                hashed.populate(strings);

                controller.stringResources = new StringResources(hashed);
                controller.stringMap = LocaleController.flattenStrings(strings);

                controller.javaLocale = locale;
                controller.currentLocale = localeInfo;

                // When pluralCode is set, its entry replaces currentStrings, possibly with null.
                // The language lookup and then the "en" lookup run only while currentStrings is
                // still null.
                if (!TextUtils.isEmpty(localeInfo.pluralCode)) {
                    var plurals = controller.stringsByLanguage.get(localeInfo.pluralCode);
                    controller.currentStrings = plurals;
                }
                HashMap<String, LocaleStrings> stringsByLanguage = controller.stringsByLanguage;
                if (controller.currentStrings == null) {
                    LocaleStrings lang = stringsByLanguage.get(controller.javaLocale.getLanguage());
                    controller.currentStrings = lang;
                    if (controller.currentStrings == null) {
                        LocaleStrings en = stringsByLanguage.get("en");
                        controller.currentStrings = en;
                    }
                }
                // changingLocale is true only around the configuration update. The catch below
                // clears it too, so an exception thrown there cannot leave it set.
                controller.changingLocale = true;
                Locale.setDefault(controller.javaLocale);
                Configuration config = new Configuration();
                config.locale = controller.javaLocale;
                ApplicationLoader.applicationContext.getResources().updateConfiguration(config, ApplicationLoader.applicationContext.getResources().getDisplayMetrics());
                controller.changingLocale = false;
                UiState.pendingRefresh = false;
            } else {
                FileLog.d("saveRemoteLocaleStrings: currentLocaleInfo != localeInfo, do nothing");
            }
        } catch (Exception ex) {
            FileLog.e(ex);
            controller.changingLocale = false;
        }

        // This is reached after both branches and after a caught exception, so listeners and
        // onFinish are notified even when the pack was not applied.
        controller.notifyLocaleChanged();

        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.localeChangedEvent);
        if (onFinish != null) {
            onFinish.run();
        }
    }

}
