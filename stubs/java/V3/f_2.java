/*
 * Each setter here only changes its field and nothing is drawn, unlike the maps library's circle,
 * whose changes show on the map.
 */
package V3;

import com.google.android.gms.maps.model.LatLng;

import java.util.Map;

/** Stand-in for the map renderer's circle (see T3.c_2): its current state in fields. */
public final class f_2 {
    private final String id;
    private final Map<String, f_2> map;
    public float zIndex;
    public boolean clickable;
    public float strokeWidth;
    public int strokeColor;
    public int fillColor;
    public double radius;
    public LatLng center;
    public boolean visible;

    public f_2(String id, g_2 options, Map<String, f_2> map) {
        this.id = id;
        this.map = map;
        zIndex = options.zIndex;
        clickable = options.clickable;
        strokeWidth = options.strokeWidth;
        strokeColor = options.strokeColor;
        fillColor = options.fillColor;
        radius = options.radius;
        center = options.center;
        visible = options.visible;
    }

    public String a() {
        return id;
    }

    /** Removes the circle from its map. */
    public void b() {
        map.remove(id);
    }

    public void c(LatLng center) {
        this.center = center;
    }

    public void d(boolean clickable) {
        this.clickable = clickable;
    }

    public void e(int color) {
        fillColor = color;
    }

    public void f(double radius) {
        this.radius = radius;
    }

    public void g(int color) {
        strokeColor = color;
    }

    public void h(float width) {
        strokeWidth = width;
    }

    public void i(boolean visible) {
        this.visible = visible;
    }

    public void j(float zIndex) {
        this.zIndex = zIndex;
    }
}
