package X7;

/** Stand-in for the payment SDK's bank-account requester (billing, plain): its analytics request. */
public final class a_2 {
    public final com.stripe.android.networking.a_2 request;

    public a_2(com.stripe.android.networking.a_2 request) {
        this.request = request;
    }
}
