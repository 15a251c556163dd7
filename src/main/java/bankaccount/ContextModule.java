package bankaccount;

import android.app.Application;
import android.content.Context;

public abstract class ContextModule implements u9.e_2 {

  /**
   * Delegates to BankAccountModule.Companion and returns the result through u9.h_2.d.
   */
  public static Context provideContext(Application app){
      return u9.h_2.d(BankAccountModule.Companion.provideContext(app));
  }
}
