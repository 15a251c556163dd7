package com.stripe.android.networking;

import android.content.Context;
import java.util.Set;

/** Stand-in for the payment SDK's analytics request (billing, plain): what it was made with. */
public final class a_2 {
    public final Context context;
    public final qa.a_2 analytics;
    public final ia.g_2 key;
    public final Set productUsage;
    public final PaymentAnalyticsRequestFactory requestFactory;
    public final x6.n_2 tokenRequester;
    public final q6.d_2 repository;

    public a_2(Context context, qa.a_2 analytics, ia.g_2 key, Set productUsage,
            PaymentAnalyticsRequestFactory requestFactory, x6.n_2 tokenRequester, q6.d_2 repository) {
        this.context = context;
        this.analytics = analytics;
        this.key = key;
        this.productUsage = productUsage;
        this.requestFactory = requestFactory;
        this.tokenRequester = tokenRequester;
        this.repository = repository;
    }
}
