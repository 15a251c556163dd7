package t6;

/** Stand-in for the payment SDK's network module (billing, plain). */
public final class d_2 {
}
