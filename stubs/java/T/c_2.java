package T;

import kotlin.jvm.functions.Function2;

/** Stand-in for the UI toolkit's composable-lambda factory (plain): the lambda is used as it is; key and tracking are not kept. */
public final class c_2 {
    private c_2() {
    }

    public static Function2 c(int key, boolean tracked, Object block) {
        return (Function2) block;
    }
}
