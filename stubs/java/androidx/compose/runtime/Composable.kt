package androidx.compose.runtime

/** Stand-in for the UI toolkit's composable marker (Compose is not served here; a renderer, plain). */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.PROPERTY_GETTER)
annotation class Composable
