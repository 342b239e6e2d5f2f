package app.maps;

import android.os.IBinder;

import app.ui.helpers.BinderProxy;

/** The map view's remote delegate in Play services Maps. */
public final class MapDelegate extends BinderProxy {
    public MapDelegate(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IMapViewDelegate");
    }
}
