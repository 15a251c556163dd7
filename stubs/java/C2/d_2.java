package C2;

import java.util.List;

/** Stand-in for the campaign SDK's order (see {@link z2.e_2}): id, line items and total. */
public final class d_2 {
    public final String id;
    public final List<c_2> lines;
    public final double total;

    public d_2(String id, List<c_2> lines, double total) {
        this.id = id;
        this.lines = lines;
        this.total = total;
    }

    @Override
    public String toString() {
        return id + " " + lines + " total " + total;
    }
}
