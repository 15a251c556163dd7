/*
 * Namespace for two empty parameter types; the private constructor keeps the outer class from
 * being instantiated.
 */
package client;

/** Parameters an app may hand to the sign-in SDK's calls. */
public final class Params {
    private Params() {
    }

    /** Parameters of an authorization session. */
    public static final class Session {
    }

    /** Parameters of a token request. */
    public static final class Request {
    }
}
