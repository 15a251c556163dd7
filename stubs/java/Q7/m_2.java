package Q7;

/** Stand-in for the payment SDK's card-number holder (billing, not served): {@code e()} gives the masked number. */
public final class m_2 {
    private final String number;

    public m_2(String number) {
        this.number = number;
    }

    /** Every digit but the last four as '*'. */
    public String e() {
        int keep = Math.max(0, number.length() - 4);
        return number.substring(0, keep).replaceAll("[0-9]", "*") + number.substring(keep);
    }
}
