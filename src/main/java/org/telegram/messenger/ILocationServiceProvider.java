package org.telegram.messenger;

import android.content.Context;

import functional.ValueConsumer;

/**
 * Where locations come from: the last known one, updates for a listener, and whether the device
 * settings allow them (the callback gets 0 ok, 1 resolvable, 2 not changeable).
 */
public interface ILocationServiceProvider {
    void init(Context context);

    void getLastLocation(ValueConsumer callback);

    void requestLocationUpdates(LocationRequestSpec request, StateSource listener);

    void removeLocationUpdates(StateSource listener);

    void checkLocationSettings(LocationRequestSpec request, ValueConsumer callback);

    LocationRequestSpec onCreateLocationRequest();

    MapApiClient onCreateLocationServicesAPI(Context context, ConnectionCallback connectionCallback,
            ConnectionFailedListener failedListener);

    boolean checkServices();
}
