// Stands in for ML Kit's ModelFileManager: where a model's downloaded file is kept (models.ModelManagers.modelDir).
package modelfiles;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import java.io.File;

import models.TranslationModel;

public class ModelFileManager {
    public static final Object SHARED = new Object();

    public final MlKitContext context;
    public final TranslationModel model;
    public final TranslatorFactory translatorFactory;
    public final Object locator;

    public ModelFileManager(MlKitContext context, TranslationModel model, TranslatorFactory translatorFactory, Object locator) {
        this.context = context;
        this.model = model;
        this.translatorFactory = translatorFactory;
        this.locator = locator;
    }

    public File getModelDir() {
        return new File(models.ModelManagers.modelDir, model.language);
    }
}
