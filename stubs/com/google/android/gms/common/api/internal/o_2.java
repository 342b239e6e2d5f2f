// Stands in for Play services' ListenerHolder.Notifier: h is called with the held listener.
package com.google.android.gms.common.api.internal;

public interface o_2 {
    void h(Object listener);
}
