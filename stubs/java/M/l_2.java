package M;

/** Stand-in for the UI toolkit's composer (plain): whether it skips ({@code t()}), and a record of skipped groups. */
public final class l_2 {
    private final boolean skipping;
    public int skippedGroups;

    public l_2(boolean skipping) {
        this.skipping = skipping;
    }

    /** Whether the composer is skipping. */
    public boolean t() {
        // The value is fixed at construction, unlike Compose's Composer, whose skipping follows
        // recomposition state.
        return skipping;
    }

    /** Skips to the end of the current group. */
    public void z() {
        skippedGroups++;
    }
}
