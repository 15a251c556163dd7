package V3;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the map renderer's polygon options (see T3.c_2). */
public final class r_2 {
    boolean clickable;
    boolean geodesic;
    float strokeWidth = 10;
    int strokeColor = 0xff000000;
    int fillColor;
    final List<List<LatLng>> holes = new ArrayList<>();
    float zIndex;
    boolean visible = true;
    final List<LatLng> points = new ArrayList<>();

    public r_2 Z(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public r_2 c0(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    public r_2 o0(float width) {
        strokeWidth = width;
        return this;
    }

    public r_2 n0(int color) {
        strokeColor = color;
        return this;
    }

    public r_2 b0(int color) {
        fillColor = color;
        return this;
    }

    /** Adds one hole. */
    public r_2 O(Iterable<LatLng> hole) {
        List<LatLng> points = new ArrayList<>();
        hole.forEach(points::add);
        holes.add(points);
        return this;
    }

    public r_2 q0(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public r_2 p0(boolean visible) {
        this.visible = visible;
        return this;
    }

    /** Adds the outline's points. */
    public r_2 J(Iterable<LatLng> points) {
        points.forEach(this.points::add);
        return this;
    }
}
