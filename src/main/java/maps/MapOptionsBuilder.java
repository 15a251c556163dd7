/*
 * Gathers map settings before the map exists, then creates a GoogleMapController from them.
 * Settings that GoogleMapOptions can hold, such as gestures, zoom limits, map type, bounds and
 * camera, go into options at once and reach the controller through its constructor. The rest, such
 * as location, traffic, buildings, indoor, padding, style, tile overlays and listeners, are kept
 * in fields and applied by build through controller setters. Because of this split, build must
 * call init before those setters.
 */
package maps;

import android.content.Context;
import android.graphics.Rect;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

/** Collects map options and builds a GoogleMapController from them. */
class MapOptionsBuilder implements MapOptionsSink {
  /**
   * Passed as-is to the GoogleMapController constructor in build.
   */
  private final GoogleMapOptions options = new GoogleMapOptions();
  private Object mapClickListener;
  private Object cameraMoveStartedListener;
  private Object cameraMoveListener;
  private Object cameraIdleListener;
  private Object cameraMoveCanceledListener;
  private List tileOverlays;
  private boolean indoorEnabled = false;
  private boolean myLocationEnabled = false;
  private boolean myLocationButtonEnabled = false;
  /**
   * These defaults apply when no setter runs: camera tracking and buildings start on, and
   * location, traffic and indoor start off.
   */
  private boolean trackCameraPosition = true;
  private boolean trafficEnabled = false;
  private boolean buildingsEnabled = true;
  private String mapStyle;
  /**
   * Zero padding by default, so build always has a Rect to send to the controller.
   */
  private Rect padding = new Rect(0, 0, 0, 0);

  @Override
  public void setTiltGesturesEnabled(boolean enabled) {
    options.r0(enabled);
  }

  @Override
  public void setZoomControlsEnabled(boolean enabled) {
    options.s0(enabled);
  }

  @Override
  public void setMapType(int type) {
    options.m0(type);
  }

  @Override
  public void setMinMaxZoomPreference(Float min, Float max) {
    // A null bound leaves that zoom limit untouched, so either limit can be set alone.
    if (min != null) {
      options.o0(min);
    }
    if (max != null) {
      options.n0(max);
    }
  }

  @Override
  public void setCompassEnabled(boolean enabled) {
    options.O(enabled);
  }

  @Override
  public void setCameraTargetBounds(LatLngBounds bounds) {
    options.i0(bounds);
  }

  @Override
  public void setLiteModeEnabled(boolean enabled) {
    options.j0(enabled);
  }

  @Override
  public void setZoomGesturesEnabled(boolean enabled) {
    options.t0(enabled);
  }

  @Override
  public void setMapStyle(String mapStyle) {
    this.mapStyle = mapStyle;
  }

  @Override
  public void setTrafficEnabled(boolean trafficEnabled) {
    this.trafficEnabled = trafficEnabled;
  }

  @Override
  public void setMapToolbarEnabled(boolean enabled) {
    options.l0(enabled);
  }

  @Override
  public void setIndoorEnabled(boolean enabled) {
    indoorEnabled = enabled;
  }

  @Override
  public void setPadding(float top, float left, float bottom, float right) {
    // Rect takes left, top, right, bottom, so the arguments are reordered; the int casts truncate,
    // so a top of 10.9 becomes 10.
    this.padding = new Rect((int) left, (int) top, (int) right, (int) bottom);
  }

  @Override
  public void setRotateGesturesEnabled(boolean rotateGesturesEnabled) {
    this.options.p0(rotateGesturesEnabled);
  }

  void setCameraPosition(CameraPosition position) {
    // Stored in options, so the starting camera reaches the controller through its constructor.
    this.options.J(position);
  }

  @Override
  public void setScrollGesturesEnabled(boolean scrollGesturesEnabled) {
    this.options.q0(scrollGesturesEnabled);
  }

  @Override
  public void setMyLocationEnabled(boolean myLocationEnabled) {
    this.myLocationEnabled = myLocationEnabled;
  }

  @Override
  public void setMyLocationButtonEnabled(boolean myLocationButtonEnabled) {
    this.myLocationButtonEnabled = myLocationButtonEnabled;
  }

  @Override
  public void setTrackCameraPosition(boolean trackCameraPosition) {
    this.trackCameraPosition = trackCameraPosition;
  }

  /**
   * Listeners are stored untyped and passed on unchanged; one that was never set goes to the
   * controller as null.
   */
  public void setMapClickListener(Object mapClickListener) {
    this.mapClickListener = mapClickListener;
  }

  public void setCameraMoveListener(Object cameraMoveListener) {
    this.cameraMoveListener = cameraMoveListener;
  }

  public void setCameraMoveStartedListener(Object cameraMoveStartedListener) {
    this.cameraMoveStartedListener = cameraMoveStartedListener;
  }

  public void setCameraIdleListener(Object cameraIdleListener) {
    this.cameraIdleListener = cameraIdleListener;
  }

  public void setCameraMoveCanceledListener(Object cameraMoveCanceledListener) {
    this.cameraMoveCanceledListener = cameraMoveCanceledListener;
  }

  public void setTileOverlays(List tileOverlays) {
    this.tileOverlays = tileOverlays;
  }

  @Override
  public void setBuildingsEnabled(boolean buildingsEnabled) {
    this.buildingsEnabled = buildingsEnabled;
  }

  public void setMapId(String mapId) {
    options.k0(mapId);
  }

  /**
   * Each call makes a new controller, and every controller built from this builder is given the
   * same options object.
   */
  GoogleMapController build(
          int id, Context context, O9.b_2 binaryMessenger, LifecycleProvider lifecycleProvider) {
    final GoogleMapController googleMapController =
        new GoogleMapController(
            id,
            context,
            binaryMessenger,
            lifecycleProvider,
            options);

    // init runs before the setters below, which then apply the stored field values to the set-up
    // controller.
    googleMapController.init();
    googleMapController.setMyLocationEnabled(myLocationEnabled);
    googleMapController.setMyLocationButtonEnabled(myLocationButtonEnabled);
    googleMapController.setTrackCameraPosition(trackCameraPosition);
    googleMapController.setTrafficEnabled(trafficEnabled);
    googleMapController.setBuildingsEnabled(buildingsEnabled);
    googleMapController.setIndoorEnabled(indoorEnabled);
    googleMapController.setCameraMoveListener(cameraMoveListener);
    googleMapController.setCameraMoveStartedListener(cameraMoveStartedListener);
    googleMapController.setCameraIdleListener(cameraIdleListener);
    googleMapController.setCameraMoveCanceledListener(cameraMoveCanceledListener);
    googleMapController.setMapClickListener(mapClickListener);
    // Passes the Rect sides back in top, left, bottom, right order, now as whole numbers.
    googleMapController.setPadding(padding.top, padding.left, padding.bottom, padding.right);
    googleMapController.setTileOverlays(tileOverlays);
    googleMapController.setMapStyle(mapStyle);
    return googleMapController;
  }
}
