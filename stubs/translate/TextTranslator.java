// Stands in for ML Kit on-device translation (com.google.mlkit:translate): the Translator client interface.
package translate;

import java.io.Closeable;

public interface TextTranslator extends Closeable {
    @Override
    void close();
}
