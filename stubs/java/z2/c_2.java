package z2;

/** Stand-in for the campaign SDK's screen handler (see {@link e_2}): tracking calls and campaign listeners. */
public final class c_2 {
    private final e_2 sdk;

    c_2(e_2 sdk) {
        this.sdk = sdk;
    }

    /** A campaign was shown. */
    public void h(a_2 campaign) {
        sdk.track("impression " + campaign.d());
    }

    public void a(String action) {
        sdk.track("action " + action);
    }

    /** Sets the listener of a target's campaigns. */
    public void b(b_2 listener, String target) {
        sdk.listen(listener, target);
    }

    public void f(C2.c_2 lineItem) {
        sdk.track("addToCart " + lineItem);
    }

    /** A campaign was clicked through. */
    public void e(a_2 campaign) {
        sdk.track("clickthrough " + campaign.d());
    }

    public void c(C2.e_2 product) {
        sdk.track("viewItem " + product);
    }

    public void g(C2.d_2 order) {
        sdk.track("purchase " + order);
    }
}
