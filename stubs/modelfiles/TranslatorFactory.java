// Stands in for ML Kit's translator factory handed to model downloads (which re-open translators once a model is in place).
package modelfiles;

public class TranslatorFactory {
}
