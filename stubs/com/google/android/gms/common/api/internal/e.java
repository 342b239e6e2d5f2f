// Stands in for Play services' BaseImplementation.ApiMethodImpl: one queued API call.
package com.google.android.gms.common.api.internal;

public class e {
}
