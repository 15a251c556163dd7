package n7;

/** Stand-in for the payment SDK's dependency n7.f_2 of a component (billing, plain): a named value. */
public final class f_2 {
    public final String name;

    public f_2(String name) {
        this.name = name;
    }
}
