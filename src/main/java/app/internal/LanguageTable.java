package app.internal;

import translate.Decryptor;

/** The languages on-device translation supports. */
public final class LanguageTable {
    public boolean contains(String code) {
        return Decryptor.decrypt(code) != null;
    }
}
