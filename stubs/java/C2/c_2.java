package C2;

/** Stand-in for the campaign SDK's line item (see {@link z2.e_2}): a product and a quantity. */
public final class c_2 {
    public final e_2 product;
    public final int quantity;

    public c_2(e_2 product, int quantity) {
        this.product = product;
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        return quantity + " x " + product;
    }
}
