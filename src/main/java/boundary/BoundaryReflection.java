package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryReflection {
    private BoundaryReflection() {
    }

    /** A proxy of the boundary interface that calls the WebView's invocation handler; null stays null. */
    public static Object cast(Class<?> boundaryInterface, Object invocationHandler) {
        if (invocationHandler == null) {
            return null;
        }
        return Proxy.newProxyInstance(BoundaryReflection.class.getClassLoader(), new Class<?>[]{boundaryInterface}, (InvocationHandler) invocationHandler);
    }
}
