/*
 * Each setter here only changes its field and nothing is drawn, unlike the maps library's polygon,
 * whose changes show on the map.
 */
package V3;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for the map renderer's polygon (see T3.c_2): its current state in fields. */
public final class q_2 {
    private final String id;
    private final Map<String, q_2> map;
    public boolean clickable;
    public boolean geodesic;
    public float strokeWidth;
    public int strokeColor;
    public int fillColor;
    public List<List<LatLng>> holes;
    public float zIndex;
    public boolean visible;
    public List<LatLng> points;

    public q_2(String id, r_2 options, Map<String, q_2> map) {
        this.id = id;
        this.map = map;
        clickable = options.clickable;
        geodesic = options.geodesic;
        strokeWidth = options.strokeWidth;
        strokeColor = options.strokeColor;
        fillColor = options.fillColor;
        holes = new ArrayList<>(options.holes);
        zIndex = options.zIndex;
        visible = options.visible;
        points = new ArrayList<>(options.points);
    }

    public String a() {
        return id;
    }

    /** Removes the polygon from its map. */
    public void b() {
        map.remove(id);
    }

    public void c(boolean clickable) {
        this.clickable = clickable;
    }

    public void d(int color) {
        fillColor = color;
    }

    public void e(boolean geodesic) {
        this.geodesic = geodesic;
    }

    public void f(List<List<LatLng>> holes) {
        this.holes = holes;
    }

    public void g(List<LatLng> points) {
        this.points = points;
    }

    public void h(int color) {
        strokeColor = color;
    }

    public void i(float width) {
        strokeWidth = width;
    }

    public void j(boolean visible) {
        this.visible = visible;
    }

    public void k(float zIndex) {
        this.zIndex = zIndex;
    }
}
