/*
 * Holds one map view's state for the host. The constructor opens a channel named after the view id
 * and creates the circle and polygon managers with the display density. init then builds the map
 * object, hands it to both managers and routes shape taps to them. Most setters after that write
 * straight into fields of the map object. Shape lists are passed to the managers, which add,
 * change and remove shapes.
 */
package maps;

import android.content.Context;

import com.google.android.gms.maps.GoogleMapOptions;

import java.util.List;

/** Controller of one map view: its settings, its circles and polygons, and their taps. */
class GoogleMapController {
  private final GoogleMapOptions options;
  private final O9.j_2 methodChannel;
  private final CircleManager circleManager;
  private final PolygonManager polygonManager;
  private T3.c_2 googleMap;
  private boolean trackCameraPosition;
  private Object mapClickListener;
  private Object cameraMoveStartedListener;
  private Object cameraMoveListener;
  private Object cameraIdleListener;
  private Object cameraMoveCanceledListener;
  private List tileOverlays;

  GoogleMapController(
      int id,
      Context context,
      O9.b_2 binaryMessenger,
      LifecycleProvider lifecycleProvider,
      GoogleMapOptions options) {
    this.options = options;
    // Each view gets its own channel name ending in its id, for example _3 for id 3, so messages
    // for different maps stay separate.
    this.methodChannel = new O9.j_2(binaryMessenger, "plugins.flutter.dev/google_maps_android_" + id);
    // Read once here. A later density change does not reach the managers.
    float density = context.getResources().getDisplayMetrics().density;
    this.circleManager = new CircleManager(methodChannel, density);
    this.polygonManager = new PolygonManager(methodChannel, density);
  }

  /** Makes the map from the options and hands it to the shape managers. */
  void init() {
    // Until this line runs, googleMap is null, so every setter that writes a map field must come
    // after init.
    googleMap = new T3.c_2(options);
    circleManager.setGoogleMap(googleMap);
    polygonManager.setGoogleMap(googleMap);
    // A circle tap passes circle.a() to the circle manager. Polygon taps go to the polygon manager
    // the same way.
    googleMap.setOnCircleClickListener(circle -> circleManager.onCircleTap(circle.a()));
    googleMap.setOnPolygonClickListener(polygon -> polygonManager.onPolygonTap(polygon.a()));
  }

  T3.c_2 getMap() {
    return googleMap;
  }

  /** The circles the map starts with, as option maps. */
  void setInitialCircles(List initialCircles) {
    circleManager.addCircleMaps(initialCircles);
  }

  /**
   * Applied as additions, then changes, then removals, so removals from the same update run last.
   */
  void updateCircles(List toAdd, List toChange, List idsToRemove) {
    circleManager.addCircles(toAdd);
    circleManager.updateCircles(toChange);
    circleManager.removeCircles(idsToRemove);
  }

  /** The polygons the map starts with, as option maps. */
  void setInitialPolygons(List initialPolygons) {
    polygonManager.addPolygons(initialPolygons);
  }

  void updatePolygons(List toAdd, List toChange, List idsToRemove) {
    polygonManager.addPlatformPolygons(toAdd);
    polygonManager.updatePolygons(toChange);
    polygonManager.removePolygons(idsToRemove);
  }

  void setMyLocationEnabled(boolean myLocationEnabled) {
    // Writes a field on the map object directly. No call into the map is made here.
    googleMap.myLocationEnabled = myLocationEnabled;
  }

  void setMyLocationButtonEnabled(boolean myLocationButtonEnabled) {
    googleMap.myLocationButtonEnabled = myLocationButtonEnabled;
  }

  void setTrackCameraPosition(boolean trackCameraPosition) {
    this.trackCameraPosition = trackCameraPosition;
  }

  void setTrafficEnabled(boolean trafficEnabled) {
    googleMap.trafficEnabled = trafficEnabled;
  }

  void setBuildingsEnabled(boolean buildingsEnabled) {
    googleMap.buildingsEnabled = buildingsEnabled;
  }

  void setIndoorEnabled(boolean indoorEnabled) {
    googleMap.indoorEnabled = indoorEnabled;
  }

  void setCameraMoveListener(Object cameraMoveListener) {
    this.cameraMoveListener = cameraMoveListener;
  }

  void setCameraMoveStartedListener(Object cameraMoveStartedListener) {
    this.cameraMoveStartedListener = cameraMoveStartedListener;
  }

  void setCameraIdleListener(Object cameraIdleListener) {
    this.cameraIdleListener = cameraIdleListener;
  }

  void setCameraMoveCanceledListener(Object cameraMoveCanceledListener) {
    this.cameraMoveCanceledListener = cameraMoveCanceledListener;
  }

  void setMapClickListener(Object mapClickListener) {
    this.mapClickListener = mapClickListener;
  }

  void setPadding(float top, float left, float bottom, float right) {
    // Floats are truncated toward zero, so 12.9 becomes 12. The array order is top, left, bottom,
    // right, as in the parameters, not the left, top, right, bottom order of Android's setPadding.
    googleMap.padding = new int[] {(int) top, (int) left, (int) bottom, (int) right};
  }

  void setTileOverlays(List tileOverlays) {
    this.tileOverlays = tileOverlays;
  }

  void setMapStyle(String mapStyle) {
    googleMap.mapStyle = mapStyle;
  }
}
