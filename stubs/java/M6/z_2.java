package M6;

/** Stand-in for the payment SDK's dependency M6.z_2 of a component (billing, plain): a named value. */
public final class z_2 {
    public final String name;

    public z_2(String name) {
        this.name = name;
    }
}
