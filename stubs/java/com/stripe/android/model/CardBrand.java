package com.stripe.android.model;

/** Stand-in for the payment SDK's card brand (billing, plain). */
public enum CardBrand {
    /**
     * Only three of the library's brands.
     */
    Visa,
    MasterCard,
    Unknown
}
