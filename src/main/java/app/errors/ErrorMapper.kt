/*
 * Turns any Throwable plus an optional extra message into a flat string map with the same five
 * keys: error, error_type, error_stacktrace, error_message and code. The branch is chosen by the
 * runtime type of the exception. For HttpException and ApiError, fields of an attached body
 * override the exception's own message and code.
 */
package app.errors

import api.ApiError
import network.HttpException
import network.ServerException

fun Throwable.buildErrorMap(message: String?): Map<String, String?> = when (this) {
    is ServerException -> mapOf(
        "error" to this.kind,
        "error_type" to this.kind,
        "error_stacktrace" to this.stackTraceToString(),
        "error_message" to listOf(this.message, message).joinToString(separator = " "),
        "code" to null
    )
    is HttpException -> {
        val body = this.body
        val errorMessage = body?.message ?: this.message
        // Body fields win over the exception's own values: for example, a body with a null code
        // and a status of 404 gives code "404".
        val errorCode = body?.code ?: this.statusCode.toString()

        mapOf(
            "error" to this.kind,
            "error_type" to this.kind,
            "error_stacktrace" to this.stackTraceToString(),
            "error_message" to listOf(errorMessage, message).joinToString(separator = " "),
            "code" to errorCode
        )
    }
    is ApiError -> {
        val body = this.body
        val errorName = body?.type ?: this::class.java.simpleName
        val errorType = body?.type ?: this::class.java.simpleName
        val errorMessage = body?.message ?: this.message
        val errorCode = body?.code ?: this.code.toString()

        mapOf(
            "error" to errorName,
            "error_type" to errorType,
            "error_stacktrace" to this.stackTraceToString(),
            "error_message" to listOf(errorMessage?.take(100), message).joinToString(separator = " "),
            "code" to errorCode
        )
    }
    else -> {
        mapOf(
            "error" to this::class.java.simpleName,
            "error_type" to this::class.java.simpleName,
            "error_stacktrace" to this.stackTraceToString(),
            "error_message" to listOf(this.message?.take(100), message).joinToString(separator = " "),
            "code" to null
        )
    }
}
