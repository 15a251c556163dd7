package bankaccount;

import java.util.Set;

public abstract class SetModule implements u9.e_2 {

    /**
     * Called each time a request factory or analytics request is built, so the set is requested
     * again on every use.
     */
    public static Set provideSet(){
        return u9.h_2.d(BankAccountModule.Companion.provideSet());
    }
}
