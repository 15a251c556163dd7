package q6;

/** Stand-in for the payment SDK's repository (billing, plain): whether it is enabled. */
public final class d_2 {
    public final boolean enabled;

    public d_2(boolean enabled) {
        this.enabled = enabled;
    }
}
