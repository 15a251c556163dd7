/*
 * Builds a map controller with id 7 through MapOptionsBuilder, then checks that its options reach
 * the map and drives circles and polygons through the controller's initial-set and update calls.
 * Every message sent toward Dart on the channel ending in that id is decoded with the p_2 codec
 * and kept in dartReceived, so taps are checked by what arrived there. Circles and polygons are
 * keyed on the map by ids given in creation order (c0, c1, pg0), while tap messages carry the
 * Dart-side ids.
 */
package maps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import flutter.host.InMemoryMessenger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {
  private final InMemoryMessenger messenger = new InMemoryMessenger();
  /** What the Dart side received on the map's channel: [method, arguments] each. */
  private final List<Object> dartReceived = new ArrayList<>();
  private GoogleMapController controller;
  private T3.c_2 map;

  @Before
  public void buildMap() {
    // xhdpi means a density of 2, which the stroke checks rely on: a width of 2 is expected back
    // as 4f.
    RuntimeEnvironment.setQualifiers("xhdpi");
    // The suffix 7 matches the id passed to build below.
    messenger.setDartHandler("plugins.flutter.dev/google_maps_android_7",
        (message, reply) -> dartReceived.add(new O9.p_2().decodeMessage(message)));
    MapOptionsBuilder builder = new MapOptionsBuilder();
    builder.setMapType(2);
    builder.setMinMaxZoomPreference(3f, null);
    builder.setCompassEnabled(true);
    builder.setCameraPosition(new CameraPosition(new LatLng(35.6, 139.7), 12f));
    builder.setMapId("night");
    builder.setTrafficEnabled(true);
    builder.setBuildingsEnabled(false);
    // The test expects padding truncated to whole pixels and, unlike stroke widths, not scaled by
    // density: 1.9 becomes 1.
    builder.setPadding(1.9f, 2f, 3f, 4f);
    builder.setMapStyle("[]");
    controller = builder.build(7, RuntimeEnvironment.getApplication(), messenger, new LifecycleProvider() {});
    map = controller.getMap();
  }

  /**
   * Turns alternating key, value arguments into a HashMap. An odd count throws
   * ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException. As a Map it
   * equals the decoded LinkedHashMaps in dartReceived by content alone.
   */
  private static Map<String, Object> options(Object... pairs) {
    Map<String, Object> map = new HashMap<>();
    for (int i = 0; i < pairs.length; i += 2) {
      map.put((String) pairs[i], pairs[i + 1]);
    }
    return map;
  }

  @Test
  public void builtControllerHasEveryOptionApplied() {
    // Type, zoom bounds, compass, camera and map id are expected in map.options, while traffic,
    // buildings, padding and style are expected as fields of the map itself.
    assertEquals(Integer.valueOf(2), map.options.mapType);
    assertEquals(Float.valueOf(3f), map.options.minZoom);
    assertEquals(null, map.options.maxZoom);
    assertEquals(true, map.options.compassEnabled);
    assertEquals(new LatLng(35.6, 139.7), map.options.camera.target);
    assertEquals("night", map.options.mapId);
    assertTrue(map.trafficEnabled);
    assertFalse(map.buildingsEnabled);
    assertArrayEquals(new int[] {1, 2, 3, 4}, map.padding);
    assertEquals("[]", map.mapStyle);
  }

  @Test
  public void circlesAreAddedChangedRemovedAndTapped() {
    // Numbers come in mixed forms: an Integer radius and width and a Long color. The asserts
    // expect width 2 as 4f and the Long as the int with the same low 32 bits.
    controller.setInitialCircles(Collections.singletonList(options(
        "circleId", "home", "center", Arrays.asList(35.0, 139.0), "radius", 500, "strokeWidth", 2,
        "fillColor", 0x80FF0000L, "consumeTapEvents", true)));
    Messages.PlatformCircle office = new Messages.PlatformCircle();
    office.setJson(options("circleId", "office", "radius", 100.0, "consumeTapEvents", true));
    controller.updateCircles(Collections.singletonList(office), Collections.emptyList(), Collections.emptyList());
    V3.f_2 home = map.circles.get("c0");
    assertEquals(4f, home.strokeWidth, 0f);
    assertEquals(0x80FF0000, home.fillColor);
    assertEquals(new LatLng(35.0, 139.0), home.center);
    assertEquals(2, map.circles.size());

    Messages.PlatformCircle change = new Messages.PlatformCircle();
    change.setJson(options("circleId", "office", "radius", 250, "strokeWidth", 3, "consumeTapEvents", false));
    Messages.PlatformCircle unknown = new Messages.PlatformCircle();
    unknown.setJson(options("circleId", "nowhere", "radius", 1));
    // The change for nowhere, an id never added, is expected to be ignored: only c1 is left after
    // the removal below.
    controller.updateCircles(Collections.emptyList(), Arrays.asList(change, unknown), Collections.emptyList());
    V3.f_2 officeCircle = map.circles.get("c1");
    assertEquals(250.0, officeCircle.radius, 0);
    assertEquals(6f, officeCircle.strokeWidth, 0f);
    assertFalse(officeCircle.clickable);

    // The tap uses the map-side id c0, but the message Dart receives names the circle home.
    assertTrue(map.tapCircle("c0"));
    assertEquals(Collections.singletonList(Arrays.asList("circle#onTap", options("circleId", "home"))), dartReceived);

    // The unknown id gone is expected to be skipped without error. Once home is removed, tapping
    // c0 returns false and sends nothing, so dartReceived keeps one entry.
    controller.updateCircles(Collections.emptyList(), Collections.emptyList(), Arrays.asList("home", "gone"));
    assertEquals(Collections.singleton("c1"), map.circles.keySet());
    assertFalse(map.tapCircle("c0"));
    assertEquals(1, dartReceived.size());
  }

  @Test
  public void polygonsAreAddedChangedRemovedAndTapped() {
    List<Object> square = Arrays.asList(Arrays.asList(0.0, 0.0), Arrays.asList(0.0, 1.0), Arrays.asList(1.0, 1.0));
    List<Object> hole = Arrays.asList(Arrays.asList(0.2, 0.2), Arrays.asList(0.2, 0.4), Arrays.asList(0.4, 0.4));
    // The null element is expected to be skipped, since adding lake gives exactly two polygons;
    // 1.5 at density 2 is expected as 3f.
    controller.setInitialPolygons(Arrays.asList(options(
        "polygonId", "park", "points", square, "holes", Collections.singletonList(hole), "geodesic", true,
        "strokeWidth", 1.5, "consumeTapEvents", true), null));
    Messages.PlatformPolygon lake = new Messages.PlatformPolygon();
    lake.setJson(options("polygonId", "lake", "points", square));
    controller.updatePolygons(Collections.singletonList(lake), Collections.emptyList(), Collections.emptyList());
    V3.q_2 park = map.polygons.get("pg0");
    assertEquals(Arrays.asList(new LatLng(0, 0), new LatLng(0, 1), new LatLng(1, 1)), park.points);
    assertEquals(Collections.singletonList(Arrays.asList(new LatLng(0.2, 0.2), new LatLng(0.2, 0.4), new LatLng(0.4, 0.4))), park.holes);
    assertTrue(park.geodesic);
    assertEquals(3f, park.strokeWidth, 0f);
    assertEquals(2, map.polygons.size());

    Messages.PlatformPolygon change = new Messages.PlatformPolygon();
    // This change carries only some keys. Because the park object fetched above is checked again,
    // the change is expected to update that polygon in place.
    change.setJson(options("polygonId", "park", "holes", Collections.emptyList(), "consumeTapEvents", false, "visible", false));
    controller.updatePolygons(Collections.emptyList(), Collections.singletonList(change), Collections.emptyList());
    assertEquals(Collections.emptyList(), park.holes);
    assertFalse(park.visible);
    // With consumeTapEvents false the tap is not consumed and nothing is sent.
    assertFalse(map.tapPolygon("pg0"));

    Messages.PlatformPolygon clickable = new Messages.PlatformPolygon();
    clickable.setJson(options("polygonId", "park", "consumeTapEvents", true));
    controller.updatePolygons(Collections.emptyList(), Collections.singletonList(clickable), Collections.singletonList("lake"));
    assertTrue(map.tapPolygon("pg0"));
    assertEquals(Collections.singletonList(Arrays.asList("polygon#onTap", options("polygonId", "park"))), dartReceived);
    assertEquals(Collections.singleton("pg0"), map.polygons.keySet());
  }
}
