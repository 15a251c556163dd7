/*
 * Maps six message classes to type codes 129 to 134 in both directions, so the same code must stay
 * paired with the same class in g and in p. p writes the code byte and then passes the object's
 * toList() back into p. g picks the class by its code and builds it with fromList from what f
 * returns for the buffer. Any other code or value goes to the superclass.
 */
package unnamed

import O9.p_2
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

// Serializes the message classes as a type byte followed by their field list.
object EvergageMessageCodec : p_2() {
  override fun g(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      // 129.toByte() is -127 as a signed byte, the same low 8 bits that stream.write(129) emits,
      // so codes above 127 match on the way back.
      129.toByte() -> {
        // If f does not yield a list, the as? cast gives null, fromList is skipped and g returns
        // null instead of throwing.
        return (f(buffer) as? List<*>)?.let {
          AuService.fromList(it)
        }
      }
      130.toByte() -> {
        return (f(buffer) as? List<*>)?.let {
          AuServicesResponse.fromList(it)
        }
      }
      131.toByte() -> {
        return (f(buffer) as? List<*>)?.let {
          EvergageRecommend.fromList(it)
        }
      }
      132.toByte() -> {
        return (f(buffer) as? List<*>)?.let {
          EvergageRecommendItem.fromList(it)
        }
      }
      133.toByte() -> {
        return (f(buffer) as? List<*>)?.let {
          EvergageRecommendAttributes.fromList(it)
        }
      }
      134.toByte() -> {
        return (f(buffer) as? List<*>)?.let {
          EvergagePopupContent.fromList(it)
        }
      }
      else -> super.g(type, buffer)
    }
  }

  override fun p(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is AuService -> {
        stream.write(129)
        // The recursive call writes the field list after the code byte, so nested objects such as
        // the attributes inside an item get their own code byte the same way.
        p(stream, value.toList())
      }
      is AuServicesResponse -> {
        stream.write(130)
        p(stream, value.toList())
      }
      is EvergageRecommend -> {
        stream.write(131)
        p(stream, value.toList())
      }
      is EvergageRecommendItem -> {
        stream.write(132)
        p(stream, value.toList())
      }
      is EvergageRecommendAttributes -> {
        stream.write(133)
        p(stream, value.toList())
      }
      is EvergagePopupContent -> {
        stream.write(134)
        p(stream, value.toList())
      }
      else -> super.p(stream, value)
    }
  }
}
