/*
 * Wraps one V3.f_2 map circle and forwards each option change straight to it, scaling stroke width
 * by screen density. It also keeps the circle's own id and a local copy of the tap-consume flag,
 * which CircleManager reads to route and answer taps.
 */
package maps;

import com.google.android.gms.maps.model.LatLng;

/** Controller of a single Circle on the map. */
class CircleController implements CircleOptionsSink {

  private final V3.f_2 circle;
  private final float density;
  /**
   * Read once from the circle at construction; CircleManager uses it as the key of its reverse id
   * map when removing.
   */
  private final String id;
  private boolean consumeTapEvents;

  CircleController(V3.f_2 circle, boolean consumeTapEvents, float density) {
    this.circle = circle;
    this.consumeTapEvents = consumeTapEvents;
    this.density = density;
    id = circle.a();
  }

  @Override
  public void setZIndex(float zIndex) {
    circle.j(zIndex);
  }

  @Override
  public void setConsumeTapEvents(boolean consumeTapEvents) {
    this.consumeTapEvents = consumeTapEvents;
    circle.d(consumeTapEvents);
  }

  boolean consumeTapEvents() {
    return consumeTapEvents;
  }

  @Override
  public void setStrokeWidth(float width) {
    // Width is multiplied by density, so width 2 at density 3 sends 6; radius and centre are
    // passed on unscaled.
    circle.h(width * density);
  }

  @Override
  public void setStrokeColor(int color) {
    circle.g(color);
  }

  String getId() {
    return id;
  }

  @Override
  public void setFillColor(int color) {
    circle.e(color);
  }

  @Override
  public void setRadius(double radius) {
    circle.f(radius);
  }

  @Override
  public void setCenter(LatLng position) {
    circle.c(position);
  }

  void remove() {
    circle.b();
  }

  @Override
  public void setVisible(boolean visible) {
    circle.i(visible);
  }
}
