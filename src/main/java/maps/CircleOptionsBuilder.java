/*
 * Collects circle settings into a fresh V3.g_2, which CircleManager then hands to the map, scaling
 * stroke width by density. The tap-consume flag is written into the options and also kept here,
 * because CircleManager needs it to create the matching CircleController.
 */
package maps;

import com.google.android.gms.maps.model.LatLng;

/** Builds V3.g_2 objects. */
class CircleOptionsBuilder implements CircleOptionsSink {
  private final V3.g_2 options;

  private final float density;

  private boolean consumeTapEvents;

  CircleOptionsBuilder(float density) {
    options = new V3.g_2();
    this.density = density;
  }

  @Override
  public void setZIndex(float zIndex) {
    options.o0(zIndex);
  }

  @Override
  public void setConsumeTapEvents(boolean consumeTapEvents) {
    this.consumeTapEvents = consumeTapEvents;
    options.O(consumeTapEvents);
  }

  /**
   * Returns the live options object, not a copy, so later setter calls still change it.
   */
  V3.g_2 getCircleOptions() {
    return options;
  }

  @Override
  public void setStrokeWidth(float width) {
    // Uses the same density scaling as CircleController, so a width means the same when adding as
    // when updating; for example, 1.5 at density 2 gives 3.
    options.m0(width * density);
  }

  @Override
  public void setStrokeColor(int color) {
    options.l0(color);
  }

  boolean consumeTapEvents() {
    return consumeTapEvents;
  }

  @Override
  public void setFillColor(int color) {
    options.Z(color);
  }

  @Override
  public void setRadius(double radius) {
    options.k0(radius);
  }

  @Override
  public void setCenter(LatLng position) {
    options.J(position);
  }

  @Override
  public void setVisible(boolean visible) {
    options.n0(visible);
  }
}
