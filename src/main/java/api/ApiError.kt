/*
 * An exception with the HTTP status, an optional parsed body and a message passed on to Exception.
 */
package api

/** An error answer of the API: its status code and, when the server sent one, its error body. */
class ApiError(
    val code: Int,
    val body: Body? = null,
    message: String? = null
) : Exception(message) {
    data class Body(val type: String?, val message: String?, val code: String?)
}
