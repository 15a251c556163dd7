package bankaccount;

public abstract class AnalyticsModule implements u9.e_2 {

    /**
     * Delegates to BankAccountModule.Companion and returns the result through u9.h_2.d.
     */
    public static qa.a_2 provideAnalytics(Y7.a_2.a_3 analyticsBuilder){
        return u9.h_2.d(BankAccountModule.Companion.provideAnalytics(analyticsBuilder));
    }
}
