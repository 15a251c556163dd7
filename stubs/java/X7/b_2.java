package X7;

/** Stand-in for the payment SDK's bank-account collector (billing, plain): its analytics request. */
public final class b_2 {
    public final com.stripe.android.networking.a_2 request;

    public b_2(com.stripe.android.networking.a_2 request) {
        this.request = request;
    }
}
