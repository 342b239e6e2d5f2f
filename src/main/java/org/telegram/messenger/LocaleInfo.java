package org.telegram.messenger;

/** One language the app can show: its names, codes and the versions of its downloaded packs. */
public class LocaleInfo {

    public String name;
    public String nativeName;
    /** Lower case with '_', e.g. "pt_br". */
    public String langCode;
    /** The pack this one is based on, "" when none. */
    public String baseLangCode = "";
    /** The language whose plural rules apply. */
    public String pluralCode;
    public boolean rtl;
    /** "remote" for languages listed by the server, "builtin" for the one the app starts with. */
    public String source;
    public int sortIndex;
    public int baseVersion;
    public int diffVersion;

    public String key() {
        return langCode;
    }

    /** BCP 47 form of langCode, e.g. "pt-br". */
    public String toLanguageTag() {
        return langCode.replace('_', '-');
    }
}
