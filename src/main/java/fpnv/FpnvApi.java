/*
 * Creates the single shared Fpnv.API descriptor from an ApiClientBuilder built with 10 and a new d
 * instance.
 */
package fpnv;

import clientbuilders.ApiClientBuilder;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.d;

public abstract class FpnvApi {
    public static final Api API;

    static {
        d clientKey = new d();
        API = new Api("Fpnv.API", new ApiClientBuilder(10), clientKey);
    }
}
