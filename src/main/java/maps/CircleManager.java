/*
 * Keeps the circles on one map in step with requests from the channel side. Each added option map
 * is run through Convert into a CircleOptionsBuilder, the map set by setGoogleMap creates the
 * circle, and a controller is stored under the caller's circle id. Updates and removals look that
 * id up. A second map, from the map circle's own id back to the caller's id, lets onCircleTap
 * report taps on the channel under the caller's id. setGoogleMap must run before any circle is
 * added.
 */
package maps;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Manages a set of Circles on the map. */
class CircleManager {
  /**
   * Maps the caller's circle id to its CircleController.
   */
  final Map circles;

  private T3.c_2 googleMap;

  private final float density;
  /**
   * Maps the circle id reported by the map back to the caller's id; it is written together with
   * circles on add and cleared together with it on remove.
   */
  private final Map circleIds;
  private final O9.j_2 channel;

  CircleManager(O9.j_2 channel, float density) {
    this.circles = new HashMap<>();
    this.circleIds = new HashMap<>();
    this.channel = channel;
    this.density = density;
  }

  private void addCircle(String id, V3.g_2 options, boolean consumeTapEvents) {
    // With no map set yet, this dereference throws NullPointerException.
    V3.f_2 circle = googleMap.a(options);
    CircleController circleController = new CircleController(circle, consumeTapEvents, density);
    this.circles.put(id, circleController);
    circleIds.put(circle.a(), id);
  }

  private void addCircleFromMap(Map circleOptions) {
    if (circleOptions == null) {
      return;
    }
    // 将 Map 转为 CircleOptionsBuilder
    CircleOptionsBuilder optionsBuilder = new CircleOptionsBuilder(density);
    // Convert fills the builder and returns the circleId it finds in the option map.
    String id = Convert.interpretCircleOptions(circleOptions, optionsBuilder);
    // 将构建好的 CircleOptionsBuilder 添加到 circles 中
    addCircle(id, optionsBuilder.getCircleOptions(), optionsBuilder.consumeTapEvents());
  }

  private void updateCircleFromMap(Map circleOptions) {
    if (circleOptions == null) {
      return;
    }
    String id = getCircleId(circleOptions);
    // Ids with no controller are ignored, so an update never creates a circle.
    CircleController circleController = (CircleController) circles.get(id);
    // 存在就更新
    if (circleController != null) {
      Convert.interpretCircleOptions(circleOptions, circleController);
    }
  }

  private static String getCircleId(Map circleOptions) {
    return (String) circleOptions.get("circleId");
  }

  // --- These methods are all the ones to do with lists of circles ---
  void addCircles(List circlesToAdd) {
    for (Messages.PlatformCircle circleToAdd : (List<Messages.PlatformCircle>) circlesToAdd) {
      addCircleFromMap(circleToAdd.getJson());
    }
  }

  void addCircleMaps(List circleMaps) {
    // A null list does nothing here; each element must be a Map.
    if (circleMaps == null) {
      return;
    }
    for (Object circleMap : circleMaps) {
      addCircleFromMap((Map) circleMap);
    }
  }

  void updateCircles(List circlesToChange) {
    for (Messages.PlatformCircle circleToChange : (List<Messages.PlatformCircle>) circlesToChange) {
      updateCircleFromMap(circleToChange.getJson());
    }
  }

  // 当 circle 被点击时调用
  boolean onCircleTap(String googleCircleId) {
    // Taps on circles this manager did not add resolve to null, and the method returns false
    // without sending anything.
    String circleId = (String) circleIds.get(googleCircleId);

    // 验证 circleId 是否有效
    if (circleId == null) {
      return false;
    }

    // 通过 channel 通知 circle 被点击
    channel.c("circle#onTap", Convert.circleIdToJson(circleId));
    CircleController circle = (CircleController) circles.get(circleId);
    if (circle != null) {
      // Tells the caller whether the tap is consumed; a circle added with consumeTapEvents true
      // returns true after the event is sent.
      return circle.consumeTapEvents();
    } else {
      return false;
    }
  }

  void removeCircles(List circleIdsToRemove) {
    for (String rawCircleId : (List<String>) circleIdsToRemove) {
      // Unknown ids are skipped; a known circle is taken off the map and out of both lookup maps.
      CircleController circleController = (CircleController) circles.remove(rawCircleId);
      if (circleController != null) {
        // 移除圆
        circleController.remove();
        circleIds.remove(circleController.getId());
      }
    }
  }

  // 设置用于添加 circle 的地图
  void setGoogleMap(T3.c_2 googleMap) {
    this.googleMap = googleMap;
  }
}
