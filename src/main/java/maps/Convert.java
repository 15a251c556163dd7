/*
 * Turns the loosely typed option maps the host sends into setter calls on a sink, and builds the
 * one-entry maps that carry ids back. Each option is applied only if its key holds a non-null
 * value, so an update map can carry just the changed fields. Values are cast without checks.
 * Numbers may arrive as any Number subclass and are narrowed, while a wrong type raises
 * ClassCastException.
 */
package maps;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Reads the host's option maps into sinks, and writes ids back for the Dart side. */
class Convert {
  /** Applies each option present in the map to the sink; returns the caller's "circleId". */
  static String interpretCircleOptions(Map<String, ?> data, CircleOptionsSink sink) {
    Object consumeTapEvents = data.get("consumeTapEvents");
    if (consumeTapEvents != null) {
      sink.setConsumeTapEvents((Boolean) consumeTapEvents);
    }
    Object fillColor = data.get("fillColor");
    if (fillColor != null) {
      // Colors are narrowed with intValue. For example, the long 4278190335 (0xFF0000FF) becomes
      // the int -16776961, which has the same 32 bits.
      sink.setFillColor(((Number) fillColor).intValue());
    }
    Object strokeColor = data.get("strokeColor");
    if (strokeColor != null) {
      sink.setStrokeColor(((Number) strokeColor).intValue());
    }
    Object visible = data.get("visible");
    if (visible != null) {
      sink.setVisible((Boolean) visible);
    }
    Object strokeWidth = data.get("strokeWidth");
    if (strokeWidth != null) {
      sink.setStrokeWidth(((Number) strokeWidth).floatValue());
    }
    Object zIndex = data.get("zIndex");
    if (zIndex != null) {
      sink.setZIndex(((Number) zIndex).floatValue());
    }
    Object center = data.get("center");
    if (center != null) {
      sink.setCenter(toLatLng(center));
    }
    Object radius = data.get("radius");
    if (radius != null) {
      sink.setRadius(((Number) radius).doubleValue());
    }
    // Read even when absent, so a map without circleId returns null. A non-String id throws
    // ClassCastException.
    return (String) data.get("circleId");
  }

  /** Applies each option present in the map to the sink; returns the caller's "polygonId". */
  static String interpretPolygonOptions(Map<String, ?> data, PolygonSink sink) {
    Object consumeTapEvents = data.get("consumeTapEvents");
    if (consumeTapEvents != null) {
      sink.setConsumeTapEvents((Boolean) consumeTapEvents);
    }
    Object geodesic = data.get("geodesic");
    if (geodesic != null) {
      sink.setGeodesic((Boolean) geodesic);
    }
    Object visible = data.get("visible");
    if (visible != null) {
      sink.setVisible((Boolean) visible);
    }
    Object fillColor = data.get("fillColor");
    if (fillColor != null) {
      sink.setFillColor(((Number) fillColor).intValue());
    }
    Object strokeColor = data.get("strokeColor");
    if (strokeColor != null) {
      sink.setStrokeColor(((Number) strokeColor).intValue());
    }
    Object strokeWidth = data.get("strokeWidth");
    if (strokeWidth != null) {
      sink.setStrokeWidth(((Number) strokeWidth).floatValue());
    }
    Object zIndex = data.get("zIndex");
    if (zIndex != null) {
      sink.setZIndex(((Number) zIndex).floatValue());
    }
    Object points = data.get("points");
    if (points != null) {
      sink.setPoints(toPoints(points));
    }
    Object holes = data.get("holes");
    if (holes != null) {
      List<List<LatLng>> holeList = new ArrayList<>();
      // Each hole is its own point list, converted in turn, so the holes keep the order the host
      // sent.
      for (Object hole : (List<?>) holes) {
        holeList.add(toPoints(hole));
      }
      sink.setHoles(holeList);
    }
    return (String) data.get("polygonId");
  }

  static Map<String, Object> circleIdToJson(String circleId) {
    // singletonMap is immutable, so callers cannot add further fields to the returned map.
    return Collections.singletonMap("circleId", circleId);
  }

  static Map<String, Object> polygonIdToJson(String polygonId) {
    return Collections.singletonMap("polygonId", polygonId);
  }

  /** A point is [latitude, longitude]. */
  private static LatLng toLatLng(Object point) {
    List<?> pair = (List<?>) point;
    // Only the first two entries are read and extra ones are ignored. Fewer than two throws
    // IndexOutOfBoundsException. For example, [35.6, 139.7] gives LatLng(35.6, 139.7).
    return new LatLng(((Number) pair.get(0)).doubleValue(), ((Number) pair.get(1)).doubleValue());
  }

  private static List<LatLng> toPoints(Object points) {
    List<LatLng> result = new ArrayList<>();
    // An empty list yields an empty result. Each element goes through toLatLng.
    for (Object point : (List<?>) points) {
      result.add(toLatLng(point));
    }
    return result;
  }
}
