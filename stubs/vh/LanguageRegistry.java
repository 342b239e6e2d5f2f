// Stand-in for the bundled code highlighter's language registry (obfuscated package vh): the names of the languages it can highlight.
package vh;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class LanguageRegistry {
    public static final LanguageRegistry instance = new LanguageRegistry();

    public final Set<String> languages = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
            "bash", "c", "cpp", "csharp", "css", "go", "java", "javascript", "json", "kotlin",
            "markup", "python", "ruby", "rust", "sql", "swift", "typescript", "yaml")));

    private LanguageRegistry() {
    }
}
