// Stands in for the Cast SDK's settings holder passed to the analytics codec.
package com.google.android.gms.internal.cast;

public class s_2 {
}
