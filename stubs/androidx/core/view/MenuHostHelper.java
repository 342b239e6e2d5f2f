// Stands in for androidx.core's MenuHostHelper: c holds the registered menu providers.
package androidx.core.view;

import java.util.concurrent.CopyOnWriteArrayList;

public class MenuHostHelper {
    public final CopyOnWriteArrayList<androidx.fragment.app.u_2> c = new CopyOnWriteArrayList<>();
}
