package com.stripe.android.payments.bankaccount.ui;

/** Stand-in for the payment SDK's bank-account UI (billing, plain): what it was made with. */
public final class b_2 {
    public final Y7.a_2.a_3 analyticsBuilder;
    public final Ea.u_2 paymentConfiguration;
    public final X7.b_2 collector;
    public final X7.a_2 requester;
    public final X7.c_2 factory;
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final q6.d_2 repository;

    public b_2(Y7.a_2.a_3 analyticsBuilder, Ea.u_2 paymentConfiguration, X7.b_2 collector, X7.a_2 requester,
            X7.c_2 factory, androidx.lifecycle.LifecycleOwner lifecycleOwner, q6.d_2 repository) {
        this.analyticsBuilder = analyticsBuilder;
        this.paymentConfiguration = paymentConfiguration;
        this.collector = collector;
        this.requester = requester;
        this.factory = factory;
        this.lifecycleOwner = lifecycleOwner;
        this.repository = repository;
    }
}
