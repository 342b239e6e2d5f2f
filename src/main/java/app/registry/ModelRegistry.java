package app.registry;

import java.util.HashMap;

/** The models known to the process, by name. */
public final class ModelRegistry {
    public static final ModelRegistry INSTANCE = new ModelRegistry();

    public final HashMap<String, Object> models = new HashMap<>();

    private ModelRegistry() {
    }
}
