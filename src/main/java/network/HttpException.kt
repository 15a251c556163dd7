/*
 * Plain exception with read-only fields; Body is a data class, so equal message and code make
 * equal bodies.
 */
package network

/** A failed HTTP exchange: its kind, the HTTP status and the parsed error body, if any. */
class HttpException(
    val kind: String,
    val statusCode: Int,
    val body: Body? = null,
    message: String? = null
) : Exception(message) {
    data class Body(val message: String?, val code: String?)
}
