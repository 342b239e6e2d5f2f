// Stands in for androidx.dynamicanimation's SpringAnimation (obfuscated): m = the spring, a = addEndListener,
// b = addUpdateListener, h = start. Plain stand-in: start moves the property to the spring's final position at once,
// reports that value to the update listeners, then ends.
package q1;

import java.util.ArrayList;

public final class f_2 {
    public final g_2 m = new g_2();
    private final Object target;
    private final e_2 property;
    private final ArrayList<d> updateListeners = new ArrayList<>();
    private final ArrayList<c> endListeners = new ArrayList<>();

    public f_2(Object target, e_2 property, float finalPosition) {
        this.target = target;
        this.property = property;
        m.finalPosition = finalPosition;
    }

    public f_2 a(c listener) {
        endListeners.add(listener);
        return this;
    }

    public f_2 b(d listener) {
        updateListeners.add(listener);
        return this;
    }

    @SuppressWarnings("unchecked")
    public void h() {
        float value = m.finalPosition;
        property.setValue(target, value);
        for (d listener : new ArrayList<>(updateListeners)) {
            listener.a(this, value, 0f);
        }
        for (c listener : new ArrayList<>(endListeners)) {
            listener.a(this, false, value, 0f);
        }
    }
}
