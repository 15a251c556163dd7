package T3;

import com.google.android.gms.maps.GoogleMapOptions;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the map renderer's map (a renderer, not rebuilt): it draws nothing. It keeps the
 * options it was made with, its settings, and its circles and polygons by the ids it gives them
 * ("c0", "c1", ... and "pg0", ...); a run taps a shape with {@link #tapCircle} or {@link #tapPolygon}.
 */
public final class c_2 {
    /** Answers a tap on a shape: whether the tap was consumed. */
    public interface TapListener<S> {
        boolean onTap(S shape);
    }

    public final GoogleMapOptions options;
    public final Map<String, V3.f_2> circles = new LinkedHashMap<>();
    public final Map<String, V3.q_2> polygons = new LinkedHashMap<>();
    public boolean myLocationEnabled;
    public boolean myLocationButtonEnabled;
    public boolean trafficEnabled;
    public boolean buildingsEnabled;
    public boolean indoorEnabled;
    public int[] padding = new int[4];
    public String mapStyle;
    private TapListener<V3.f_2> circleTapListener;
    private TapListener<V3.q_2> polygonTapListener;
    private int nextId;

    public c_2(GoogleMapOptions options) {
        this.options = options;
    }

    /** Adds a circle. */
    public V3.f_2 a(V3.g_2 options) {
        V3.f_2 circle = new V3.f_2("c" + nextId++, options, circles);
        circles.put(circle.a(), circle);
        return circle;
    }

    /** Adds a polygon. */
    public V3.q_2 c(V3.r_2 options) {
        V3.q_2 polygon = new V3.q_2("pg" + nextId++, options, polygons);
        polygons.put(polygon.a(), polygon);
        return polygon;
    }

    public void setOnCircleClickListener(TapListener<V3.f_2> listener) {
        circleTapListener = listener;
    }

    public void setOnPolygonClickListener(TapListener<V3.q_2> listener) {
        polygonTapListener = listener;
    }

    /** A tap on a clickable circle of this map reaches the listener; returns its answer. */
    public boolean tapCircle(String id) {
        V3.f_2 circle = circles.get(id);
        return circle != null && circle.clickable && circleTapListener != null && circleTapListener.onTap(circle);
    }

    /** A tap on a clickable polygon of this map reaches the listener; returns its answer. */
    public boolean tapPolygon(String id) {
        V3.q_2 polygon = polygons.get(id);
        return polygon != null && polygon.clickable && polygonTapListener != null && polygonTapListener.onTap(polygon);
    }
}
