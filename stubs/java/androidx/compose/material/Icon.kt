package androidx.compose.material

import androidx.compose.runtime.Emitted
import androidx.compose.ui.res.ResourcePainter

/** Stand-in for the UI toolkit's icon (plain): records that an icon of the painter's drawable is shown. */
fun Icon(painter: ResourcePainter, contentDescription: String?) {
    // Takes no modifier or tint, unlike Compose's Icon.
    Emitted.NODES.add("Icon(drawable=" + painter.id + ", contentDescription=" + contentDescription + ")")
}
