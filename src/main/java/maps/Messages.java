/*
 * Mutable holders that each carry one shape's option map. The map is kept by reference and is null
 * until setJson is called.
 */
package maps;

import java.util.Map;

/** The shapes the host sends, each as its option map. */
class Messages {
  /** A circle: its option map, with "circleId". */
  static final class PlatformCircle {
    private Map<String, Object> json;

    Map<String, Object> getJson() {
      return json;
    }

    void setJson(Map<String, Object> json) {
      this.json = json;
    }
  }

  /** A polygon: its option map, with "polygonId". */
  static final class PlatformPolygon {
    private Map<String, Object> json;

    Map<String, Object> getJson() {
      return json;
    }

    void setJson(Map<String, Object> json) {
      this.json = json;
    }
  }
}
