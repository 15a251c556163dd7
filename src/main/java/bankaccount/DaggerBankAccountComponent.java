/*
 * Wires the bank-account object graph by hand: a builder collects four required inputs, then a
 * component builds the UI object on demand. Two providers, for a key and a repository, are
 * memoized per component, so every object built from that component shares one instance of each.
 * Everything else, including context, analytics and request objects, is created afresh on each
 * call, so one createUi call builds three separate analytics request objects. The constructor sets
 * up both providers before any create method can run.
 */
package bankaccount;

import Ea.u_2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.stripe.android.networking.PaymentAnalyticsRequestFactory;

import x6.n_2;

public abstract class DaggerBankAccountComponent {
  public static BankAccountComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements BankAccountComponent.Builder {
    private Application application;

    private u_2 paymentConfiguration;

    private LifecycleOwner lifecycleOwner;

    private Y7.a_2.a_3 analyticsBuilder;

    @Override
    public BankAccountComponent build() {
      // Each input must have been set, so a missing one fails here and not later inside a create
      // method; the setters already reject null, so this catches only values never supplied.
      dagger.internal.Preconditions.checkBuilderRequirement(application, Application.class);
      dagger.internal.Preconditions.checkBuilderRequirement(paymentConfiguration, u_2.class);
      dagger.internal.Preconditions.checkBuilderRequirement(lifecycleOwner, LifecycleOwner.class);
      dagger.internal.Preconditions.checkBuilderRequirement(analyticsBuilder, Y7.a_2.a_3.class);
      // Both module objects are created fresh for each build and are used only while the providers
      // are set up.
      return new BankAccountComponentImpl(
          new t6.d_2(),
           new t6.a_2(),
          application,
          paymentConfiguration,
          lifecycleOwner,
          analyticsBuilder);
    }

    @Override
    public Builder application(Application application) {
      this.application = dagger.internal.Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder analyticsBuilder(Y7.a_2.a_3 analyticsBuilder) {
      this.analyticsBuilder = dagger.internal.Preconditions.checkNotNull(analyticsBuilder);
      return this;
    }

    @Override
    public Builder lifecycleOwner(LifecycleOwner lifecycleOwner) {
      this.lifecycleOwner = dagger.internal.Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }

    @Override
    public Builder paymentConfiguration(u_2 paymentConfiguration) {
      this.paymentConfiguration = dagger.internal.Preconditions.checkNotNull(paymentConfiguration);
      return this;
    }
  }

  private static final class BankAccountComponentImpl implements BankAccountComponent {
    private final Y7.a_2.a_3 analyticsBuilder;

    private final u_2 paymentConfiguration;

    private final Application application;

    private final LifecycleOwner lifecycleOwner;

    private final BankAccountComponentImpl component = this;

    /**
     * Memoized provider of the value cast to ia.g_2; it stays null until initialize runs.
     */
    private dagger.internal.Provider keyProvider;

    private dagger.internal.Provider repositoryProvider;

    private BankAccountComponentImpl(
             t6.d_2 networkModule,
             t6.a_2 fraudModule,
            Application application,
            u_2 paymentConfiguration,
            LifecycleOwner lifecycleOwner,
            Y7.a_2.a_3 analyticsBuilder) {
      this.analyticsBuilder = analyticsBuilder;
      this.paymentConfiguration = paymentConfiguration;
      this.application = application;
      this.lifecycleOwner = lifecycleOwner;
      // initialize runs last in the constructor, so both providers exist before createUi or any
      // helper can read them.
      initialize(networkModule, fraudModule, application, paymentConfiguration, lifecycleOwner, analyticsBuilder);
    }

    private void initialize(
            final t6.d_2 networkModule,
             t6.a_2 fraudModule,
            final Application application,
            final u_2 paymentConfiguration,
            final LifecycleOwner lifecycleOwner,
            final Y7.a_2.a_3 analyticsBuilder) {
      // With DoubleCheck, the first get creates the value and every later get returns that same
      // instance.
      this.keyProvider = dagger.internal.DoubleCheck.provider(t6.f_2.a(networkModule));
      // The repository is likewise built at most once per component, so createUi,
      // createTokenRequester and createAnalyticsRequest all receive the same instance.
      this.repositoryProvider = dagger.internal.DoubleCheck.provider(t6.c_2.a(fraudModule, BooleanProvider.create()));
    }

    @Override
    public com.stripe.android.payments.bankaccount.ui.b_2 createUi() {
      // Collector, requester and factory each call createAnalyticsRequest, so the UI object gets
      // three distinct request objects that share only the memoized key and repository.
      return new com.stripe.android.payments.bankaccount.ui.b_2(
          analyticsBuilder,
          paymentConfiguration,
          createCollector(),
          createBankAccountRequester(),
          createFactory(),
          lifecycleOwner,
          (q6.d_2) repositoryProvider.get());
    }

    /**
     * A new token requester is built on each call, but it is fed the memoized repository and key.
     */
    private n_2 createTokenRequester() {
      return new n_2((q6.d_2) repositoryProvider.get(), (ia.g_2) keyProvider.get());
    }

    private qa.a_2 createAnalytics() {
      return AnalyticsModule.provideAnalytics(analyticsBuilder);
    }

    private Context createContext() {
      return ContextModule.provideContext(application);
    }

    /**
     * Context, analytics and the set are requested here and again inside createRequestFactory, so
     * each request object triggers each provide method twice.
     */
    private com.stripe.android.networking.a_2 createAnalyticsRequest() {
      return new com.stripe.android.networking.a_2(
          createContext(),
          createAnalytics(),
          (ia.g_2) keyProvider.get(),
          SetModule.provideSet(),
          createRequestFactory(),
          createTokenRequester(),
          (q6.d_2) repositoryProvider.get());
    }

    /**
     * The three X7 wrappers differ only in type, and each wraps its own new request object.
     */
    private X7.a_2 createBankAccountRequester() {
      return new X7.a_2(createAnalyticsRequest());
    }

    private X7.b_2 createCollector() {
      return new X7.b_2(createAnalyticsRequest());
    }

    private X7.c_2 createFactory() {
      return new X7.c_2(createAnalyticsRequest());
    }

    private PaymentAnalyticsRequestFactory createRequestFactory() {
      return new PaymentAnalyticsRequestFactory(createContext(), createAnalytics(), SetModule.provideSet());
    }
  }
}
