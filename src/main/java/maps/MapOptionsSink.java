/*
 * Target for map-wide settings, the map's counterpart to CircleOptionsSink. GoogleMapController
 * has several methods with the same signatures but does not implement this interface.
 */
package maps;

import com.google.android.gms.maps.model.LatLngBounds;

/** Receiver of map configuration options. */
interface MapOptionsSink {
  void setCameraTargetBounds(LatLngBounds bounds);

  void setCompassEnabled(boolean compassEnabled);

  void setMapToolbarEnabled(boolean setMapToolbarEnabled);

  void setMapType(int mapType);

  /**
   * Boxed Floats, so a caller can pass null for either bound.
   */
  void setMinMaxZoomPreference(Float min, Float max);

  /**
   * Same top, left, bottom, right order as GoogleMapController.setPadding.
   */
  void setPadding(float top, float left, float bottom, float right);

  void setRotateGesturesEnabled(boolean rotateGesturesEnabled);

  void setScrollGesturesEnabled(boolean scrollGesturesEnabled);

  void setTiltGesturesEnabled(boolean tiltGesturesEnabled);

  void setTrackCameraPosition(boolean trackCameraPosition);

  void setZoomGesturesEnabled(boolean zoomGesturesEnabled);

  void setLiteModeEnabled(boolean liteModeEnabled);

  void setMyLocationEnabled(boolean myLocationEnabled);

  void setZoomControlsEnabled(boolean zoomControlsEnabled);

  void setMyLocationButtonEnabled(boolean myLocationButtonEnabled);

  void setIndoorEnabled(boolean indoorEnabled);

  void setTrafficEnabled(boolean trafficEnabled);

  void setBuildingsEnabled(boolean buildingsEnabled);

  void setMapStyle(String mapStyle);
}
