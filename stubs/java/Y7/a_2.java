package Y7;

/** Stand-in for the payment SDK's analytics entry point (billing, plain). */
public final class a_2 {
    private a_2() {
    }

    /** The analytics builder: {@code a()} builds the analytics for its product. */
    public static final class a_3 {
        public final String product;

        public a_3(String product) {
            this.product = product;
        }

        public qa.a_2 a() {
            return new qa.a_2(product);
        }
    }
}
