// Stands in for Play services' Api.ApiOptions.NoOptions.
package com.google.android.gms.common.api;

public final class a_2 extends b_2 {
}
