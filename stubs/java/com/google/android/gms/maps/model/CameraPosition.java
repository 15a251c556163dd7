package com.google.android.gms.maps.model;

/** Stand-in for the map renderer's camera position (see T3.c_2): target and zoom. */
public final class CameraPosition {
    public final LatLng target;
    /**
     * Lacks the library's tilt and bearing.
     */
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
