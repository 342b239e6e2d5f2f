// Stands in for ML Kit on-device translation (com.google.mlkit:translate): TranslateLanguage.fromLanguageTag, the language code when ML Kit supports it, else null.
package translate;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class Decryptor {
    private static final Set<String> SUPPORTED = new HashSet<>(Arrays.asList(
            "af", "ar", "be", "bg", "bn", "ca", "cs", "cy", "da", "de", "el", "en", "eo", "es", "et", "fa", "fi",
            "fr", "ga", "gl", "gu", "he", "hi", "hr", "ht", "hu", "id", "is", "it", "ja", "ka", "kn", "ko", "lt",
            "lv", "mk", "mr", "ms", "mt", "nl", "no", "pl", "pt", "ro", "ru", "sk", "sl", "sq", "sv", "sw", "ta",
            "te", "th", "tl", "tr", "uk", "ur", "vi", "zh"));

    public static String decrypt(String languageTag) {
        if (languageTag == null) {
            return null;
        }
        String code = languageTag.split("-")[0];
        return SUPPORTED.contains(code) ? code : null;
    }
}
