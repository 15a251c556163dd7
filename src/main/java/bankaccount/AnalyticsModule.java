package bankaccount;

public abstract class AnalyticsModule implements dagger.internal.Factory {

    /**
     * Delegates to BankAccountModule.Companion and returns the result through Preconditions.checkNotNullFromProvides.
     */
    public static qa.a_2 provideAnalytics(Y7.a_2.a_3 analyticsBuilder){
        return dagger.internal.Preconditions.checkNotNullFromProvides(BankAccountModule.Companion.provideAnalytics(analyticsBuilder));
    }
}
