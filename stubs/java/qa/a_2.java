package qa;

/** Stand-in for the payment SDK's analytics (billing, plain): the product it reports for. */
public final class a_2 {
    public final String product;

    public a_2(String product) {
        this.product = product;
    }
}
