/*
 * Wraps one V3.q_2 polygon on the map and passes each setting change to it, scaling stroke width
 * by density. Its own id and local tap-consume flag let PolygonManager route taps to it and remove
 * it.
 */
package maps;

import java.util.List;

/** Controller of a single polygon on the map. */
class PolygonController implements PolygonSink {
  private final V3.q_2 polygon;
  private final float density;
  private final String id;
  private boolean consumeTapEvents;

  PolygonController(V3.q_2 polygon, boolean consumeTapEvents, float density) {
    this.polygon = polygon;
    this.density = density;
    this.consumeTapEvents = consumeTapEvents;
    // Read once here; PolygonManager uses it to drop the reverse map entry on removal.
    id = polygon.a();
  }

  @Override
  public void setConsumeTapEvents(boolean consumes) {
    this.consumeTapEvents = consumes;
    polygon.c(consumes);
  }

  @Override
  public void setGeodesic(boolean geodesic) {
    polygon.e(geodesic);
  }

  @Override
  public void setStrokeWidth(float width) {
    // For example, width 4 at density 2.5 sends 10.
    polygon.i(width * density);
  }

  @Override
  public void setStrokeColor(int color) {
    polygon.h(color);
  }

  @Override
  public void setFillColor(int color) {
    polygon.d(color);
  }

  @Override
  public void setHoles(List holes) {
    // The whole list goes to the polygon in one call, whereas PolygonOptionsBuilder passes holes
    // one at a time.
    polygon.f(holes);
  }

  @Override
  public void setZIndex(float zIndex) {
    polygon.k(zIndex);
  }

  boolean consumeTapEvents() {
    return consumeTapEvents;
  }

  String getId() {
    return id;
  }

  void remove() {
    polygon.b();
  }

  @Override
  public void setVisible(boolean visible) {
    polygon.j(visible);
  }

  @Override
  public void setPoints(List points) {
    polygon.g(points);
  }
}
