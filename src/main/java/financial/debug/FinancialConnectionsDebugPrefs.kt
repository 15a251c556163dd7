/*
 * Exposes a debug switch that picks native or web financial connections. It reads a JSON string
 * stored under the key "json" in private shared preferences. The value is parsed again on every
 * read, so a later write to preferences takes effect without recreating this object.
 */
package financial.debug

import android.app.Application
import android.content.Context
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

class FinancialConnectionsDebugPrefs(context: Application) {
    private val prefs = context.getSharedPreferences("FINANCIAL_CONNECTIONS_DEBUG", Context.MODE_PRIVATE)

    // Reads the native/web override from the debug JSON stored in preferences; null when unset or unreadable.
    val isNativeOverrideEnabled: Boolean?
        get() = runCatching {
            // A non-primitive value makes jsonPrimitive throw, and runCatching turns that into
            // null. For example, {"financial_connections_override_native":"native"} gives true,
            // "web" gives false, and any other string gives null.
            prefs.getString("json", null)
                ?.let { json ->
                    Json
                        .Default
                        .decodeFromString(JsonObject.serializer(), json)
                        .get("financial_connections_override_native")
                        ?.let { it.jsonPrimitive }
                        ?.let { it.contentOrNull }
                        .let { override ->
                            when (override) {
                                "web" -> false
                                "native" -> true
                                else -> null
                            }
                        }
                }
        }.getOrNull()
}
