package C2;

/** Stand-in for the campaign SDK's product (see {@link z2.e_2}): id, name {@code b}, price {@code n}. */
public final class e_2 {
    public final String id;
    public String b;
    public Double n;

    public e_2(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id + (b != null ? " " + b : "") + (n != null ? " @" + n : "");
    }
}
