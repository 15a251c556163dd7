package financial.debug

import Ra.a_2
import Ra.j_2
import Ra.v_2
import android.app.Application
import android.content.Context

class FinancialConnectionsDebugPrefs(context: Application) {
    private val prefs = context.getSharedPreferences("FINANCIAL_CONNECTIONS_DEBUG", Context.MODE_PRIVATE)

    // Reads the native/web override from the debug JSON stored in preferences; null when unset or unreadable.
    val isNativeOverrideEnabled: Boolean?
        get() = runCatching {
            // "web" maps to false and "native" to true; any other value or a missing key gives
            // null, as does any exception raised during parsing.
            prefs.getString("json", null)
                ?.let { json ->
                    a_2
                        .d
                        .d(v_2.Companion.serializer(), json)
                        .get("financial_connections_override_native")
                        ?.let { j_2.k(it) }
                        ?.let { j_2.f(it) }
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
