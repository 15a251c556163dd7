package com.stripe.android.networking;

import android.content.Context;
import java.util.Set;

/** Stand-in for the payment SDK's analytics request factory (billing, plain). */
public final class PaymentAnalyticsRequestFactory {
    public final Context context;
    public final qa.a_2 analytics;
    public final Set productUsage;

    public PaymentAnalyticsRequestFactory(Context context, qa.a_2 analytics, Set productUsage) {
        this.context = context;
        this.analytics = analytics;
        this.productUsage = productUsage;
    }
}
