package K7;

import androidx.compose.runtime.Emitted;

/** Stand-in for the payment SDK's Link signup field composable (billing, plain): records that it is shown. */
public final class g_2 {
    private g_2() {
    }

    public static void b(M.l_2 composer, int changed) {
        Emitted.NODES.add("LinkSignupField");
    }
}
