package x6;

/** Stand-in for the payment SDK's token requester (billing, plain): its repository and key. */
public final class n_2 {
    public final q6.d_2 repository;
    public final ia.g_2 key;

    public n_2(q6.d_2 repository, ia.g_2 key) {
        this.repository = repository;
        this.key = key;
    }
}
