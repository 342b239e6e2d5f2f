package org.telegram.messenger;

import java.util.HashMap;
import java.util.Locale;

/** Display names of code languages (as the code-language menu shows them). */
public final class CodeLanguageNames {
    private static final HashMap<String, String> names = new HashMap<>();

    static {
        names.put("cpp", "C++");
        names.put("csharp", "C#");
        names.put("css", "CSS");
        names.put("javascript", "JavaScript");
        names.put("json", "JSON");
        names.put("markup", "HTML");
        names.put("sql", "SQL");
        names.put("typescript", "TypeScript");
        names.put("yaml", "YAML");
    }

    private CodeLanguageNames() {
    }

    /** The language's display name: a known name, else the key with its first letter upper-cased. */
    public static String displayName(String language) {
        if (language == null || language.isEmpty()) {
            return "";
        }
        String name = names.get(language.toLowerCase(Locale.ROOT));
        return name != null ? name : language.substring(0, 1).toUpperCase(Locale.ROOT) + language.substring(1);
    }
}
