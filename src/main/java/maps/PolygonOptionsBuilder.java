/*
 * Collects polygon settings into a fresh V3.r_2 for PolygonManager, scaling stroke width by
 * density. It also keeps a local copy of the tap-consume flag for the controller created
 * afterwards.
 */
package maps;

import java.util.List;

/** Builds V3.r_2 objects. */
class PolygonOptionsBuilder implements PolygonSink {
  private final V3.r_2 options;
  private final float density;
  private boolean consumeTapEvents;

  PolygonOptionsBuilder(float density) {
    options = new V3.r_2();
    this.density = density;
  }

  @Override
  public void setConsumeTapEvents(boolean value) {
    this.consumeTapEvents = value;
    this.options.Z(value);
  }

  @Override
  public void setGeodesic(boolean geodesic) {
    this.options.c0(geodesic);
  }

  @Override
  public void setStrokeWidth(float width) {
    // For example, width 3 at density 2 stores 6.
    options.o0(width * this.density);
  }

  @Override
  public void setStrokeColor(int color) {
    options.n0(color);
  }

  @Override
  public void setFillColor(int color) {
    options.b0(color);
  }

  @Override
  public void setHoles(List holes) {
    // Each element must itself be a List; holes go to options.O one at a time, so two holes make
    // two calls.
    for (List hole : (List<List>) holes) {
      options.O(hole);
    }
  }

  @Override
  public void setZIndex(float zIndex) {
    options.q0(zIndex);
  }

  /**
   * Returns the live options object, which PolygonManager passes to the map.
   */
  V3.r_2 getPolygonOptions() {
    return options;
  }

  boolean consumeTapEvents() {
    return consumeTapEvents;
  }

  @Override
  public void setVisible(boolean visible) {
    options.p0(visible);
  }

  @Override
  public void setPoints(List points) {
    options.J(points);
  }
}
