/*
 * Exposes one shared factory whose get asks BankAccountModule.Companion for the enabled flag on
 * every call, so no value is cached here.
 */
package bankaccount;

public final class BooleanProvider implements dagger.internal.Factory {
  public static BooleanProvider create() {
    return Holder.instance();
  }

  public static boolean isEnabled() {
    return BankAccountModule.Companion.isEnabled();
  }

  @Override
  public Boolean get() {
    return isEnabled();
  }

  /**
   * The instance is created when Holder is first used, which happens on the first create call.
   */
  private abstract static class Holder {
    private static final BooleanProvider INSTANCE = new BooleanProvider();

    static BooleanProvider instance() {
      return INSTANCE;
    }
  }
}
