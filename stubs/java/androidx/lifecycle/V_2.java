package androidx.lifecycle;

/** Stand-in for the lifecycle library's lifecycle owner (not linked here, plain): a marker. */
public interface V_2 {
}
