// Stands in for ML Kit's component registry (com.google.mlkit:common).
package com.google.mlkit.common.sdkinternal;

import java.util.HashMap;
import java.util.Map;

public final class MlKitContext {
    private static final MlKitContext instance = new MlKitContext();
    private final Map<Class<?>, Object> components = new HashMap<>();

    /**
     * This always returns an instance; the library throws IllegalStateException until MlKitContext
     * is initialized.
     */
    public static MlKitContext getInstance() {
        return instance;
    }

    /** The app's context, which ML Kit is initialised with. */
    public android.content.Context getApplicationContext() {
        return org.telegram.messenger.ApplicationLoader.applicationContext;
    }

    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                component = type.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            components.put(type, component);
        }
        return type.cast(component);
    }
}
