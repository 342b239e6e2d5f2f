// Stands in for ML Kit on-device translation (com.google.mlkit:translate): a model language (TranslateRemoteModel's language).
package translate;

public final class Language {
    public final String code;

    public Language(String code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Language && ((Language) o).code.equals(code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }
}
