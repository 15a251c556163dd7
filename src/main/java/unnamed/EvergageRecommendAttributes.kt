/*
 * Holds 22 nullable fields and converts them to and from a list by position. fromList reads index
 * 0 through 21 and toList writes the fields in that same order, so adding, removing or reordering
 * a field means changing both at the same index. Whole-number fields accept an Int or a Long and
 * are stored as Long. Fractional fields accept only a Double or null.
 */
package unnamed

data class EvergageRecommendAttributes(
  val name: String?,
  val grade: Long?,
  val prefectureName: String?,
  val largeAreasName: String?,
  val roomMinCapacity: String?,
  val rating: Double?,
  val imageUrl: String?,
  val price: Long?,
  val greenRegularPrice: Long?,
  val goldRegularPrice: Long?,
  val platinumRegularPrice: Long?,
  val diamondRegularPrice: Long?,
  val unloginPrice: Long?,
  val greenPrice: Long?,
  val goldPrice: Long?,
  val platinumPrice: Long?,
  val diamondPrice: Long?,
  val unloginPoint: Double?,
  val greenPoint: Double?,
  val goldPoint: Double?,
  val platinumPoint: Double?,
  val diamondPoint: Double?,
) {
  companion object {
    /**
     * A list shorter than 22 entries throws IndexOutOfBoundsException, and any entries after index
     * 21 are ignored.
     */
    fun fromList(__pigeon_list: List<Any?>): EvergageRecommendAttributes {
      val name = __pigeon_list[0] as String?
      val grade = __pigeon_list[1].let { if (it is Int) it.toLong() else it as Long? }
      val prefectureName = __pigeon_list[2] as String?
      val largeAreasName = __pigeon_list[3] as String?
      val roomMinCapacity = __pigeon_list[4] as String?
      val rating = __pigeon_list[5] as Double?
      val imageUrl = __pigeon_list[6] as String?
      val price = __pigeon_list[7].let { if (it is Int) it.toLong() else it as Long? }
      val greenRegularPrice = __pigeon_list[8].let { if (it is Int) it.toLong() else it as Long? }
      val goldRegularPrice = __pigeon_list[9].let { if (it is Int) it.toLong() else it as Long? }
      val platinumRegularPrice = __pigeon_list[10].let { if (it is Int) it.toLong() else it as Long? }
      val diamondRegularPrice = __pigeon_list[11].let { if (it is Int) it.toLong() else it as Long? }
      val unloginPrice = __pigeon_list[12].let { if (it is Int) it.toLong() else it as Long? }
      val greenPrice = __pigeon_list[13].let { if (it is Int) it.toLong() else it as Long? }
      val goldPrice = __pigeon_list[14].let { if (it is Int) it.toLong() else it as Long? }
      val platinumPrice = __pigeon_list[15].let { if (it is Int) it.toLong() else it as Long? }
      val diamondPrice = __pigeon_list[16].let { if (it is Int) it.toLong() else it as Long? }
      // There is no Int branch here, unlike the Long fields, so a whole number that arrives as Int
      // throws ClassCastException rather than becoming a Double.
      val unloginPoint = __pigeon_list[17] as Double?
      val greenPoint = __pigeon_list[18] as Double?
      val goldPoint = __pigeon_list[19] as Double?
      val platinumPoint = __pigeon_list[20] as Double?
      val diamondPoint = __pigeon_list[21] as Double?
      return EvergageRecommendAttributes(name, grade, prefectureName, largeAreasName, roomMinCapacity, rating, imageUrl, price, greenRegularPrice, goldRegularPrice, platinumRegularPrice, diamondRegularPrice, unloginPrice, greenPrice, goldPrice, platinumPrice, diamondPrice, unloginPoint, greenPoint, goldPoint, platinumPoint, diamondPoint)
    }
  }
  /**
   * Positions here must match the indices in fromList, for example price at index 7 and
   * diamondPoint at 21.
   */
  fun toList(): List<Any?> {
    return listOf<Any?>(
      name,
      grade,
      prefectureName,
      largeAreasName,
      roomMinCapacity,
      rating,
      imageUrl,
      price,
      greenRegularPrice,
      goldRegularPrice,
      platinumRegularPrice,
      diamondRegularPrice,
      unloginPrice,
      greenPrice,
      goldPrice,
      platinumPrice,
      diamondPrice,
      unloginPoint,
      greenPoint,
      goldPoint,
      platinumPoint,
      diamondPoint,
    )
  }
}
