// Stands in for Play services' Api.ApiOptions.
package com.google.android.gms.common.api;

public class b_2 {
    /** NoOptions: the options of an API that takes none. */
    public static final a_2 j = new a_2();
}
