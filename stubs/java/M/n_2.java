package M;

import androidx.compose.runtime.Emitted;

/** Stand-in for the UI toolkit's composition tracing (plain): off unless {@link #tracing} is set; trace events are recorded. */
public final class n_2 {
    public static volatile boolean tracing;

    private n_2() {
    }

    public static boolean I() {
        return tracing;
    }

    public static void T(int key, int changed, int dirty, String info) {
        // Records even with tracing off and drops changed and dirty, unlike Compose's
        // traceEventStart.
        Emitted.NODES.add("traceStart " + key + " " + info);
    }

    public static void S() {
        Emitted.NODES.add("traceEnd");
    }
}
