// Stands in for Play services' GoogleApi.Settings.
package com.google.android.gms.common.api;

public class i_2 {
}
