// Stands in for Play services' Api.ApiOptions.
package com.google.android.gms.common.api;

public class b_2 {
}
