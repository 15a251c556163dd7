package t6;

/** Stand-in for the payment SDK's key factory (billing, plain): each get() makes a new key holder. */
public final class f_2 implements dagger.internal.Factory<ia.g_2> {
    public static f_2 a(d_2 module) {
        return new f_2();
    }

    @Override
    public ia.g_2 get() {
        return new ia.g_2();
    }
}
