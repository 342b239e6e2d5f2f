// Stands in for Play services' GoogleApi.Settings.
package com.google.android.gms.common.api;

public class i_2 {
    /** The default settings. */
    public static final i_2 c = new i_2();
}
