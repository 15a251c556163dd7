package androidx.compose.runtime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the UI toolkit's record of what it was asked to show (it draws nothing): one line a node, oldest first. */
public final class Emitted {
    public static final List<String> NODES = Collections.synchronizedList(new ArrayList<String>());

    private Emitted() {
    }
}
