package ia;

/** Stand-in for the payment SDK's API key holder (billing, plain). */
public final class g_2 {
}
