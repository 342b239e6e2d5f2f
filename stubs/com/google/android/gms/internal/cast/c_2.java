// Stands in for the Cast SDK's analytics config holder passed to the analytics codec.
package com.google.android.gms.internal.cast;

public class c_2 {
}
