package M6;

/** Stand-in for the payment SDK's dependency M6.M_2 of a component (billing, plain): a named value. */
public final class M_2 {
    public final String name;

    public M_2(String name) {
        this.name = name;
    }
}
