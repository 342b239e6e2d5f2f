package app.multiplex;

import com.google.mlkit.common.sdkinternal.MlKitContext;

/** Finds a model by its name in ML Kit's model storage. */
public final class ModelLocator {
    public static final Object SHARED = new Object();

    public final MlKitContext context;
    public final String modelName;

    public ModelLocator(MlKitContext context, String modelName) {
        this.context = context;
        this.modelName = modelName;
    }
}
