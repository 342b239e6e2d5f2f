package org.telegram.messenger;

/** Gives the point a map view centres on. */
public interface CenterSource {
    MapPoint getCenter();
}
