package V3;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for the map renderer's circle options (see T3.c_2). */
public final class g_2 {
    float zIndex;
    boolean clickable;
    float strokeWidth = 10;
    int strokeColor = 0xff000000;
    int fillColor;
    double radius;
    LatLng center;
    boolean visible = true;

    public g_2 o0(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public g_2 O(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public g_2 m0(float width) {
        strokeWidth = width;
        return this;
    }

    public g_2 l0(int color) {
        strokeColor = color;
        return this;
    }

    public g_2 Z(int color) {
        fillColor = color;
        return this;
    }

    public g_2 k0(double radius) {
        this.radius = radius;
        return this;
    }

    public g_2 J(LatLng center) {
        this.center = center;
        return this;
    }

    public g_2 n0(boolean visible) {
        this.visible = visible;
        return this;
    }
}
