// Stands in for ML Kit's LanguageIdentification.getClient() (com.google.mlkit:language-id).
package helpers;

import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;

public final class LanguageIdentifierFactory {
    public static LanguageIdentifierImpl create() {
        return new LanguageIdentifierImpl();
    }
}
