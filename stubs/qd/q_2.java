// Stands in for kotlinx.coroutines' StateFlowImpl (shrunk names): e is the updater of its state, b(expect,
// update) compares and sets it; a null state is kept as rd.h.a.
package qd;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class q_2 {
    public static final AtomicReferenceFieldUpdater<q_2, Object> e =
        AtomicReferenceFieldUpdater.newUpdater(q_2.class, Object.class, "_state");

    public volatile Object _state;

    public q_2(Object initial) {
        _state = initial == null ? rd.h.a : initial;
    }

    public boolean b(Object expect, Object update) {
        return e.compareAndSet(this, expect == null ? rd.h.a : expect, update == null ? rd.h.a : update);
    }
}
