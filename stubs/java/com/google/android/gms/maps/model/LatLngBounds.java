package com.google.android.gms.maps.model;

/** Stand-in for the map renderer's bounds (see T3.c_2): south-west and north-east corners. */
public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        // Unchecked, while the library rejects a northeast below the southwest.
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
