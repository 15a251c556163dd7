/*
 * Supplies the set from BankAccountModule.Companion, throwing through
 * Preconditions.checkNotNullFromProvides if it comes back null.
 */
package bankaccount;

import java.util.Set;

public abstract class SetModule implements dagger.internal.Factory {

    public static Set provideSet(){
        return dagger.internal.Preconditions.checkNotNullFromProvides(BankAccountModule.Companion.provideSet());
    }
}
