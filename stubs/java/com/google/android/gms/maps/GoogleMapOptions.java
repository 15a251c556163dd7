package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

/** Stand-in for the map renderer's map options (see T3.c_2): each setter keeps its value in a field. */
public final class GoogleMapOptions {
    public Boolean tiltGesturesEnabled;
    public Boolean zoomControlsEnabled;
    public Integer mapType;
    public Float minZoom;
    public Float maxZoom;
    public Boolean compassEnabled;
    public LatLngBounds cameraTargetBounds;
    public Boolean liteMode;
    public Boolean zoomGesturesEnabled;
    public Boolean mapToolbarEnabled;
    public Boolean rotateGesturesEnabled;
    public CameraPosition camera;
    public Boolean scrollGesturesEnabled;
    public String mapId;

    public GoogleMapOptions r0(boolean enabled) {
        tiltGesturesEnabled = enabled;
        return this;
    }

    public GoogleMapOptions s0(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }

    public GoogleMapOptions m0(int type) {
        mapType = type;
        return this;
    }

    public GoogleMapOptions o0(float zoom) {
        minZoom = zoom;
        return this;
    }

    public GoogleMapOptions n0(float zoom) {
        maxZoom = zoom;
        return this;
    }

    public GoogleMapOptions O(boolean enabled) {
        compassEnabled = enabled;
        return this;
    }

    public GoogleMapOptions i0(LatLngBounds bounds) {
        cameraTargetBounds = bounds;
        return this;
    }

    public GoogleMapOptions j0(boolean enabled) {
        liteMode = enabled;
        return this;
    }

    public GoogleMapOptions t0(boolean enabled) {
        zoomGesturesEnabled = enabled;
        return this;
    }

    public GoogleMapOptions l0(boolean enabled) {
        mapToolbarEnabled = enabled;
        return this;
    }

    public GoogleMapOptions p0(boolean enabled) {
        rotateGesturesEnabled = enabled;
        return this;
    }

    public GoogleMapOptions J(CameraPosition position) {
        camera = position;
        return this;
    }

    public GoogleMapOptions q0(boolean enabled) {
        scrollGesturesEnabled = enabled;
        return this;
    }

    public GoogleMapOptions k0(String id) {
        mapId = id;
        return this;
    }
}
