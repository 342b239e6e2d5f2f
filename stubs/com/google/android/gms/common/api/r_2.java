// Stands in for Play services' Result (obfuscated).
package com.google.android.gms.common.api;

public interface r_2 {
}
