/*
 * Target for circle settings read from an option map by Convert.interpretCircleOptions. Each
 * setter is called only for keys present in the map.
 */
package maps;

import com.google.android.gms.maps.model.LatLng;

/** Receiver of circle configuration options. */
interface CircleOptionsSink {
  void setConsumeTapEvents(boolean consumetapEvents);

  void setStrokeColor(int strokeColor);

  void setFillColor(int fillColor);

  void setCenter(LatLng center);

  void setRadius(double radius);

  void setVisible(boolean visible);

  void setStrokeWidth(float strokeWidth);

  void setZIndex(float zIndex);
}
