/*
 * Implements z9.d with an a method that never returns normally; class loading wraps new h0_2(1) in
 * a8.h.w with k0_2.class, then alternately in a8.h.k with 2, 3, 4 and a8.h.w again, and passes the
 * result to q2.s_2.w.
 */
package app.ui.helpers;

import app.ui.helpers.h0_2;
import app.ui.helpers.k0_2;

public final class FourStepEncoderA implements z9.d {
    public static final FourStepEncoderA INSTANCE = new FourStepEncoderA();

    // Always fails: a null value throws NullPointerException, anything else ClassCastException.
    @Override
    public final void a(Object value, Object context) {
        if (value == null) {
            z9.e encoderContext = (z9.e) context;
            throw null;
        }
        throw new ClassCastException();
    }

    // Property chain numbered 1 to 4.
    static {
        Class<k0_2> firstType = k0_2.class;
        Class<k0_2> secondType = k0_2.class;
        Class<k0_2> thirdType = k0_2.class;
        q2.s_2.w(a8.h.w(k0_2.class, a8.h.k(a8.h.w(thirdType, a8.h.k(a8.h.w(secondType, a8.h.k(a8.h.w(firstType, new h0_2(1)), 2)), 3)), 4)));
    }
}
