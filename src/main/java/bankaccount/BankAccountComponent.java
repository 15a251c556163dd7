/*
 * Declares the entry point that creates the bank-account UI object, and a builder that takes the
 * application, payment configuration, lifecycle owner and analytics builder before build.
 */
package bankaccount;

import Ea.u_2;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;

public interface BankAccountComponent {
    com.stripe.android.payments.bankaccount.ui.b_2 createUi();

    public interface Builder {
        Builder application(Application application);

        Builder paymentConfiguration(u_2 paymentConfiguration);

        Builder lifecycleOwner(LifecycleOwner lifecycleOwner);

        Builder analyticsBuilder(Y7.a_2.a_3 analyticsBuilder);

        BankAccountComponent build();
    }
}
