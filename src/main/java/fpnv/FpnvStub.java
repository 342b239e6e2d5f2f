/*
 * Abstract binder base for FpnvService implementations, built with BaseBinder code 0.
 * DESCRIPTOR_FLAGS is 0.
 */
package fpnv;

import app.ui.helpers.BaseBinder;

public abstract class FpnvStub extends BaseBinder implements FpnvService {
    public static final int DESCRIPTOR_FLAGS;

    protected FpnvStub() {
        super(0);
    }

    static {
        DESCRIPTOR_FLAGS = 0;
    }
}
