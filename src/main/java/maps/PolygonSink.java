/*
 * Implemented by PolygonOptionsBuilder for new polygons and by PolygonController for existing
 * ones, so Convert.interpretPolygonOptions can apply one option map to either.
 */
package maps;

import java.util.List;

/** Receiver of polygon configuration options. */
interface PolygonSink {
  void setConsumeTapEvents(boolean consumes);

  void setGeodesic(boolean isGeodesic);

  void setStrokeWidth(float width);

  void setStrokeColor(int color);

  void setPoints(List points);

  void setFillColor(int color);

  void setHoles(List holes);

  void setVisible(boolean visible);

  void setZIndex(float zIndex);
}
