package t6;

/** Stand-in for the payment SDK's fraud-detection module (billing, plain). */
public final class a_2 {
}
