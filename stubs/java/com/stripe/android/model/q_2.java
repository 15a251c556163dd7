package com.stripe.android.model;

/** Stand-in for the payment SDK's payment method (billing, plain). */
public final class q_2 {
    private q_2() {
    }

    /** A card: brand {@code d} and last four digits {@code k}. */
    public static final class e_2 {
        public final CardBrand d;
        public final String k;

        public e_2(CardBrand brand, String lastFour) {
            this.d = brand;
            this.k = lastFour;
        }
    }
}
