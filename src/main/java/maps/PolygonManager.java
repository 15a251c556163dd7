/*
 * Keeps the polygons on one map in step with channel requests, in the same way CircleManager does
 * for circles. Each added option map goes through Convert into a PolygonOptionsBuilder, the map
 * creates the polygon, and a controller is stored under the caller's polygonId. A second map links
 * the map polygon's id back to that caller id. Updates and removals look up the caller's id, and
 * taps are reported on the channel under it. setGoogleMap must be called before adding.
 */
package maps;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Manages a set of polygons on the map. */
class PolygonManager {
  private final Map polygons;
  /**
   * Maps the map polygon's id to the caller's id; it is kept in step with polygons on add and
   * remove.
   */
  private final Map polygonIds;
  private final O9.j_2 channel;
  private final float density;
  private T3.c_2 googleMap;

  PolygonManager(O9.j_2 channel, float density) {
    this.polygons = new HashMap<>();
    this.polygonIds = new HashMap<>();
    this.channel = channel;
    this.density = density;
  }

  private void addPolygon(Map polygonOptions) {
    if (polygonOptions == null) {
      return;
    }
    PolygonOptionsBuilder optionsBuilder = new PolygonOptionsBuilder(density);
    // Convert returns the polygonId it reads from the option map while filling the builder.
    String polygonId = Convert.interpretPolygonOptions(polygonOptions, optionsBuilder);
    addPolygonWith(polygonId, optionsBuilder.getPolygonOptions(), optionsBuilder.consumeTapEvents());
  }

  private void addPolygonWith(String id, V3.r_2 options, boolean consumeTapEvents) {
    // Needs setGoogleMap first; with no map set, this throws NullPointerException.
    V3.q_2 polygon = this.googleMap.c(options);
    PolygonController polygonController = new PolygonController(polygon, consumeTapEvents, density);
    this.polygons.put(id, polygonController);
    polygonIds.put(polygon.a(), id);
  }

  private void updatePolygon(Map polygonOptions) {
    if (polygonOptions == null) {
      return;
    }
    String polygonId = getPolygonId(polygonOptions);
    PolygonController polygon = (PolygonController) polygons.get(polygonId);
    // Unknown ids are ignored, so updates never create polygons.
    if (polygon != null) {
      Convert.interpretPolygonOptions(polygonOptions, polygon);
    }
  }

  private static String getPolygonId(Map polygon) {
    return (String) polygon.get("polygonId");
  }

  // --- These methods all deal with lists of polygons ---
  void addPolygons(List polygonsToAdd) {
    // A null list is skipped here, unlike addPlatformPolygons and updatePolygons, which iterate
    // without that check.
    if (polygonsToAdd != null) {
      for (Object objectToAdd : polygonsToAdd) {
        addPolygon((Map) objectToAdd);
      }
    }
  }

  void addPlatformPolygons(List polygonsToAdd) {
    for (Messages.PlatformPolygon ptc : (List<Messages.PlatformPolygon>) polygonsToAdd) {
      addPolygon(ptc.getJson());
    }
  }

  void updatePolygons(List polygonsToUpdate) {
    for (Messages.PlatformPolygon ptu : (List<Messages.PlatformPolygon>) polygonsToUpdate) {
      updatePolygon(ptu.getJson());
    }
  }

  boolean onPolygonTap(String googlePolygonId) {
    String polygonId = (String) polygonIds.get(googlePolygonId);

    // Returns false, with no channel message, for ids this manager never mapped.
    if (polygonId == null) {
      return false;
    }
    channel.c("polygon#onTap", Convert.polygonIdToJson(polygonId));
    PolygonController polygonController = (PolygonController) polygons.get(polygonId);
    if (polygonController != null) {
      // The result tells the caller whether the tap is consumed.
      return polygonController.consumeTapEvents();
    } else {
      return false;
    }
  }

  void removePolygons(List polygonIdsToRemove) {
    for (String rawPolygonId : (List<String>) polygonIdsToRemove) {
      // Removing from polygons first yields the controller, whose id is needed to clear the
      // reverse entry.
      PolygonController polygonController = (PolygonController) polygons.remove(rawPolygonId);
      if (polygonController != null) {
        polygonController.remove();
        polygonIds.remove(polygonController.getId());
      }
    }
  }

  // Map on which new polygons are added
  void setGoogleMap(T3.c_2 googleMap) {
    this.googleMap = googleMap;
  }
}
