package Ea;

/** Stand-in for the payment SDK's payment configuration (billing, plain): its publishable key. */
public final class u_2 {
    public final String publishableKey;

    public u_2(String publishableKey) {
        this.publishableKey = publishableKey;
    }
}
