package androidx.compose.ui.res

/** Stand-in for the UI toolkit's painter of a drawable resource (plain): it keeps the resource id. */
data class ResourcePainter(val id: Int)

/**
 * Loads nothing, unlike Compose's.
 */
fun painterResource(id: Int): ResourcePainter = ResourcePainter(id)
