package network

/** A server-side failure of the given kind. */
class ServerException(val kind: String, message: String? = null) : Exception(message)
