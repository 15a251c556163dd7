package t6;

/** Stand-in for the payment SDK's repository factory (billing, plain): each get() makes a new repository. */
public final class c_2 implements dagger.internal.Factory<q6.d_2> {
    private final javax.inject.Provider<Boolean> enabled;

    private c_2(javax.inject.Provider<Boolean> enabled) {
        this.enabled = enabled;
    }

    public static c_2 a(a_2 module, javax.inject.Provider<Boolean> enabled) {
        return new c_2(enabled);
    }

    @Override
    public q6.d_2 get() {
        return new q6.d_2(enabled.get());
    }
}
