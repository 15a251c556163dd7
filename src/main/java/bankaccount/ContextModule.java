package bankaccount;

import android.app.Application;
import android.content.Context;

public abstract class ContextModule implements dagger.internal.Factory {

  /**
   * Delegates to BankAccountModule.Companion and returns the result through Preconditions.checkNotNullFromProvides.
   */
  public static Context provideContext(Application app){
      return dagger.internal.Preconditions.checkNotNullFromProvides(BankAccountModule.Companion.provideContext(app));
  }
}
