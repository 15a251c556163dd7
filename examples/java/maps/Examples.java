/*
 * Builds a map controller from options, gives it one circle and taps it, printing the map's state.
 * The messenger's Dart handler decodes and prints whatever the plug-in sends on that channel.
 */
package maps;

import flutter.host.InMemoryMessenger;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The map plug-in from the host's side: a map with a circle, tapped. */
@RunWith(RobolectricTestRunner.class)
public class Examples {
  @Test
  public void mapWithCircle() {
    InMemoryMessenger messenger = new InMemoryMessenger();
    messenger.setDartHandler("plugins.flutter.dev/google_maps_android_1",
        (message, reply) -> System.out.println("Dart side got: " + new O9.p_2().decodeMessage(message)));
    MapOptionsBuilder builder = new MapOptionsBuilder();
    builder.setMapType(1);
    builder.setTrafficEnabled(true);
    GoogleMapController controller = builder.build(1, RuntimeEnvironment.getApplication(), messenger, new LifecycleProvider() {});
    Map<String, Object> circle = new HashMap<>();
    circle.put("circleId", "station");
    // The circle is a plain map keyed by name, with center as a list of two numbers.
    circle.put("center", Arrays.asList(35.681, 139.767));
    circle.put("radius", 300.0);
    circle.put("strokeWidth", 2);
    circle.put("consumeTapEvents", true);
    controller.setInitialCircles(Collections.singletonList(circle));
    T3.c_2 map = controller.getMap();
    // The map holds only this one circle, so the first value is it.
    V3.f_2 drawn = map.circles.values().iterator().next();
    System.out.println("map type " + map.options.mapType + ", traffic " + map.trafficEnabled + "; circle " + drawn.a()
        + " at " + drawn.center + " radius " + drawn.radius + " stroke " + drawn.strokeWidth);
    System.out.println("tap consumed: " + map.tapCircle(drawn.a()));
  }
}
