package z2;

/** Stand-in for the campaign SDK's campaign listener (see {@link e_2}). */
public interface b_2 {
    void a(a_2 campaign);
}
