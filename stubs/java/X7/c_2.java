package X7;

/** Stand-in for the payment SDK's bank-account factory (billing, plain): its analytics request. */
public final class c_2 {
    public final com.stripe.android.networking.a_2 request;

    public c_2(com.stripe.android.networking.a_2 request) {
        this.request = request;
    }
}
